// Stand-in for the AMap search SDK (Gaode's server): searches the POI table pois.json shipped beside it.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServerData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PoiSearch {
    /** Category words that name a type by another word (Gaode files food under 餐饮). */
    private static final String[][] ALIASES = {{"美食", "餐饮"}, {"公交站", "公交车站"}};
    private static JSONArray table;

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Searches now and answers onPoiSearched on the main looper: 1000 with a page, or 1901 for no keyword. */
    public void searchPOIAsyn() {
        // The table is searched on the calling thread and only the answer is posted, whereas the
        // SDK makes its server request off the calling thread.
        final Query q = query;
        final SearchBound b = bound;
        final PoiResult result;
        final int code;
        if (q == null || (empty(q.getQueryString()) && empty(q.getCategory()))) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            result = search(q, b);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onPoiSearched(result, code);
        });
    }

    private static PoiResult search(Query q, SearchBound b) {
        List<PoiItem> hits = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        JSONArray rows = table();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject o = rows.optJSONObject(i);
            // Ids follow the table's order, which is kept stable.
            PoiItem p = new PoiItem(String.format(Locale.ROOT, "B000%06d", i + 1), new LatLonPoint(o.optDouble("lat"), o.optDouble("lng")), o.optString("name"), o.optString("addr"));
            p.setTypeDes(o.optString("type"));
            p.setTypeCode(o.optString("code"));
            p.setCityName(o.optString("city"));
            p.setAdCode(o.optString("adcode"));
            p.setTel(o.optString("tel"));
            // Keyword and category are each matched as one whole string in this stub; the SDK's
            // category also takes several types joined by |.
            if (!matches(p, q.getQueryString()) || (!empty(q.getCategory()) && !matches(p, q.getCategory()))) continue;
            if (b != null) {
                LatLonPoint c = b.getCenter(), pt = p.getLatLonPoint();
                p.setDistance(Math.round(AMapUtils.calculateLineDistance(new LatLng(c.getLatitude(), c.getLongitude()), new LatLng(pt.getLatitude(), pt.getLongitude()))));
                if (p.getDistance() > b.getRange()) continue;
            }
            if (!ServerData.cityMatches(q.getCity(), p.getCityName(), p.getAdCode())) {
                otherCities.add(p.getCityName());
                continue;
            }
            hits.add(p);
        }
        if (b != null && b.isDistanceSort()) hits.sort((x, y) -> Integer.compare(x.getDistance(), y.getDistance()));
        int size = Math.max(1, q.getPageSize());
        int page = Math.max(1, q.getPageNum());
        int from = Math.min(hits.size(), (page - 1) * size);
        List<PoiItem> pageItems = new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + size)));
        List<String> suggestions = hits.isEmpty() ? new ArrayList<>(otherCities) : new ArrayList<>();
        return new PoiResult(q, pageItems, (hits.size() + size - 1) / size, suggestions);
    }

    private static boolean matches(PoiItem p, String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        if (k.isEmpty()) return true;
        for (String[] a : ALIASES) if (a[0].equals(k) && p.getTypeDes().contains(a[1])) return true;
        return p.getTitle().contains(k) || p.getTypeDes().contains(k) || p.getTypeCode().equals(k);
    }

    private static synchronized JSONArray table() {
        if (table == null) table = ServerData.load(PoiSearch.class, "pois.json");
        return table;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * Never called in this stub, which has no id search; the SDK calls it for searchPOIIdAsyn.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** keyword, category (type words or code, may be empty) and city (name or adcode, empty = all). */
    public static class Query {
        private final String queryString, category, city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return queryString; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageSize() { return pageSize; }
        /** Pages count from 1. */
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageNum() { return pageNum; }
    }

    /** A circle: centre and radius in metres; isDistanceSort orders hits nearest first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return range; }
        public boolean isDistanceSort() { return distanceSort; }
    }
}
