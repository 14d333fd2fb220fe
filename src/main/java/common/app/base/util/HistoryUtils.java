/*
 * Keeps the route history as one JSON string in a private SharedPreferences file. getRouteHistory
 * parses that string into beans. clearCollect serialises a whole list and overwrites the stored
 * string. addRouteHistory and removeRouteHistory read the list, filter it by start and end names,
 * and write it back through clearCollect.
 */
package common.app.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.model.RouteHistoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Route history, newest first, kept as a JSON array in SharedPreferences.
 */
public class HistoryUtils {
    private static final String PREFS = "route_history";
    private static final String KEY = "routes";

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static List<RouteHistoryBean> getRouteHistory() throws JSONException {
        // With nothing stored, the default "[]" gives an empty list. Stored text that is not a
        // JSON array of objects throws JSONException.
        JSONArray array = new JSONArray(prefs().getString(KEY, "[]"));
        List<RouteHistoryBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            RouteHistoryBean bean = new RouteHistoryBean();
            // Missing fields do not throw: optString gives "", optDouble gives NaN and optLong
            // gives 0.
            bean.setNameStart(o.optString("nameStart"));
            bean.setLatStart(o.optDouble("latStart"));
            bean.setLngStart(o.optDouble("lngStart"));
            bean.setNameEnd(o.optString("nameEnd"));
            bean.setLatEnd(o.optDouble("latEnd"));
            bean.setLngEnd(o.optDouble("lngEnd"));
            bean.setTime(o.optLong("time"));
            list.add(bean);
        }
        return list;
    }

    /**
     * Replaces the stored history with list (null or empty clears it).
     */
    public static void clearCollect(List<RouteHistoryBean> list) throws JSONException {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (RouteHistoryBean bean : list) {
                // JSONObject.put throws JSONException for a NaN or infinite double, so a bean
                // holding such a coordinate makes the whole write fail, and nothing is stored.
                array.put(new JSONObject()
                        .put("nameStart", bean.getNameStart())
                        .put("latStart", bean.getLatStart())
                        .put("lngStart", bean.getLngStart())
                        .put("nameEnd", bean.getNameEnd())
                        .put("latEnd", bean.getLatEnd())
                        .put("lngEnd", bean.getLngEnd())
                        .put("time", bean.getTime()));
            }
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // an immediate getRouteHistory sees the new list.
        prefs().edit().putString(KEY, array.toString()).apply();
    }

    private static boolean sameRoute(RouteHistoryBean a, RouteHistoryBean b) {
        // String.valueOf turns a null name into "null", so two null names count as equal. Times
        // and coordinates are not compared.
        return String.valueOf(a.getNameStart()).equals(String.valueOf(b.getNameStart()))
                && String.valueOf(a.getNameEnd()).equals(String.valueOf(b.getNameEnd()));
    }

    /**
     * Puts bean in front; an older entry with the same start and end names is dropped.
     */
    public static void addRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistory();
        List<RouteHistoryBean> kept = new ArrayList<>();
        // The new bean always comes first; for example, stored [B, A] plus a new A gives [A, B].
        kept.add(bean);
        for (RouteHistoryBean old : list) {
            if (!sameRoute(old, bean)) {
                kept.add(old);
            }
        }
        clearCollect(kept);
    }

    /**
     * Removes the entries with bean's start and end names.
     */
    public static void removeRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> kept = new ArrayList<>();
        for (RouteHistoryBean old : getRouteHistory()) {
            if (!sameRoute(old, bean)) {
                kept.add(old);
            }
        }
        clearCollect(kept);
    }
}
