// Stand-in for the Baidu panorama SDK's street-view lookup (com.baidu.lbsapi.panoramaview.PanoramaRequest):
// asks the street-view service's "qsdata" query over HTTP (the JVM's http.proxyHost/http.proxyPort apply).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Looks up whether a street panorama exists near a BD-09 point. The point is projected to
 * spherical Mercator metres (x = R·lng, y = R·ln tan(45° + lat/2), R = 6378137) and sent as
 * http://sv.map.baidu.com/?qt=qsdata&x=X&y=Y&action=1 (whole metres); the answer
 * {"content":[{"ID":"..."}]} names the panorama, an empty or missing content means none.
 */
public class PanoramaRequest {
    private static final double R = 6378137.0;
    private static PanoramaRequest instance;

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    /** The lookup's answer: the panorama id, empty when there is none. */
    public static class PanoInfo {
        private final String pid;

        PanoInfo(String pid) {
            this.pid = pid == null ? "" : pid;
        }

        public boolean hasStreetPano() {
            return !pid.isEmpty();
        }
    }

    /** Blocks until the lookup answered (at most 5 s); the network work runs on its own thread. */
    public PanoInfo getPanoramaInfoByLatLon(double lng, double lat) {
        long x = (long) (R * Math.toRadians(lng));
        long y = (long) (R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
        String url = "http://sv.map.baidu.com/?qt=qsdata&x=" + x + "&y=" + y + "&action=1";
        String[] pid = {""};
        Thread t = new Thread(() -> pid[0] = lookup(url));
        t.start();
        try {
            t.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new PanoInfo(pid[0]);
    }

    private static String lookup(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONArray content = new JSONObject(out.toString("UTF-8")).optJSONArray("content");
                JSONObject first = content == null ? null : content.optJSONObject(0);
                return first == null ? "" : first.optString("ID");
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
