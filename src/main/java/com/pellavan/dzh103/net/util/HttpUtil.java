package com.pellavan.dzh103.net.util;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pellavan.dzh103.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP with HttpURLConnection: call it off the main thread. api(...) talks to the app's
 * backend, whose base URL is the system property "backend.url" if set, else the manifest
 * meta-data BACKEND_URL.
 */
public class HttpUtil {
    private static final int TIMEOUT = 10000;

    public static String getJson(String url) throws IOException {
        return request(url, null);
    }

    public static String postJson(String url, String json) throws IOException {
        return request(url, json == null ? "{}" : json);
    }

    private static String request(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(TIMEOUT);
            c.setReadTimeout(TIMEOUT);
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in == null) throw new IOException("HTTP " + code);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            if (code >= 400) throw new IOException("HTTP " + code);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** The backend's base URL, ending in "/". */
    public static String baseUrl() {
        String url = System.getProperty("backend.url");
        if (TextUtils.isEmpty(url)) url = PublicUtil.metadata(MyApplication.getInstance(), "BACKEND_URL");
        if (url == null) url = "";
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Calls a backend path (GET when body is null, else POST of body as JSON) and answers the
     * reply {"code":0|n,"msg":..,"data":..}; an unreadable reply throws IOException.
     */
    public static JsonObject api(String path, Object body) throws IOException {
        String url = baseUrl() + path;
        String text = body == null ? getJson(url) : postJson(url, GsonUtil.toJson(body));
        JsonObject o = GsonUtil.fromJson(text, JsonObject.class);
        if (o == null) throw new IOException("bad reply");
        return o;
    }

    public static boolean isOk(JsonObject o) {
        return o.has("code") && o.get("code").getAsInt() == 0;
    }

    public static String msg(JsonObject o) {
        return o.has("msg") && !o.get("msg").isJsonNull() ? o.get("msg").getAsString() : "";
    }
}
