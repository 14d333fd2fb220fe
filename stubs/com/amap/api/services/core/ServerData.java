// Stand-in for Gaode's server (not an SDK class): reads the stand-in's JSON tables and matches cities.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ServerData {
    private ServerData() {
    }

    /** A JSON array shipped beside the given class (one object per line in the file). */
    public static JSONArray load(Class<?> near, String name) {
        try (InputStream in = near.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing table " + name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("bad table " + name, e);
        }
    }

    /**
     * Whether a query's city (name with or without 市, or a 6-digit adcode of the city or its
     * province) names the given city; an empty query matches every city.
     */
    public static boolean cityMatches(String query, String cityName, String adCode) {
        if (query == null || query.trim().isEmpty()) return true;
        String q = query.trim();
        if (q.matches("\\d{6}") && adCode != null && adCode.matches("\\d{6}")) {
            int n = Math.min(level(q), level(adCode));
            return q.regionMatches(0, adCode, 0, n);
        }
        return strip(q).equals(strip(cityName));
    }

    /** Significant digits of an adcode: 2 for a province, 4 for a city, 6 for a district. */
    private static int level(String adCode) {
        return adCode.endsWith("0000") ? 2 : adCode.endsWith("00") ? 4 : 6;
    }

    private static String strip(String s) {
        s = s == null ? "" : s.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }
}
