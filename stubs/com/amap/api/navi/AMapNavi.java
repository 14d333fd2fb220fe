// Stand-in for the AMap navi SDK (device): plans straight drive/walk routes and reports them to its listeners.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteGuideGroup;
import com.amap.api.navi.model.AMapNaviRouteGuideSegment;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callbacks all come on the main looper: onInitNaviSuccess to each listener INIT_MS after it is
 * added (the SDK's init takes a moment, so a screen adding it in onCreate is resumed by then);
 * onCalculateRouteSuccess(int[]) then onCalculateRouteSuccess(AMapCalcRouteResult) (or the two
 * failure forms) after a calculation; onStartNavi(type) after startNavi.
 */
public class AMapNavi {
    /** strategyConvert flags; MULTIPLE_ROUTES asks for three routes instead of one. */
    static final int AVOID_CONGESTION = 1, AVOID_HIGHWAY = 2, AVOID_COST = 4, PRIORITY_HIGHWAY = 8, MULTIPLE_ROUTES = 16;
    static final double DRIVE_SPEED = 11.0, WALK_SPEED = 1.2;
    static final long INIT_MS = 100;
    private static AMapNavi instance;
    private static int nextRouteId = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int selectedRouteId = -1;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    /** Drops the instance with its listeners and routes; callbacks still queued are not delivered. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
            instance.paths.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.postDelayed(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        }, INIT_MS);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Main road / side road notices never come from a straight route. */
    public void addParallelRoadListener(ParallelRoadListener listener) {
    }

    public void setUseInnerVoice(boolean useInnerVoice, boolean callBackText) {
    }

    /** Flags to a strategy number; asking to avoid and to prefer highways at once gives -1. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) return -1;
        return (avoidCongestion ? AVOID_CONGESTION : 0) | (avoidHighway ? AVOID_HIGHWAY : 0) | (avoidCost ? AVOID_COST : 0)
                | (prioritiseHighway ? PRIORITY_HIGHWAY : 0) | (multipleRoute ? MULTIPLE_ROUTES : 0);
    }

    /** Drives from the last point of from to the last point of to, through the way points. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) return false;
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(from.size() - 1));
        if (wayPoints != null) points.addAll(wayPoints);
        points.add(to.get(to.size() - 1));
        calculate(points, strategy, false);
        return true;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) return false;
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        calculate(points, 0, true);
        return true;
    }

    private void calculate(List<NaviLatLng> points, int strategy, boolean walk) {
        int type = walk ? 1 : 0;
        if (!valid(points.get(0)) || !valid(points.get(points.size() - 1))) {
            boolean start = !valid(points.get(0));
            int code = start ? 3 : 6;
            AMapCalcRouteResult r = new AMapCalcRouteResult(code, null, type, start ? "起点错误" : "终点错误",
                    (start ? "起点" : "终点") + "坐标无效: " + points.get(start ? 0 : points.size() - 1));
            deliver(l -> {
                l.onCalculateRouteFailure(code);
                l.onCalculateRouteFailure(r);
            });
            return;
        }
        paths.clear();
        int routes = !walk && (strategy & MULTIPLE_ROUTES) != 0 ? 3 : 1;
        int[] ids = new int[routes];
        for (int i = 0; i < routes; i++) {
            List<NaviLatLng> coords = new ArrayList<>(points);
            if (i > 0) coords.add(1, detour(points.get(0), points.get(points.size() - 1), i == 1 ? 0.15 : -0.15));
            ids[i] = nextRouteId++;
            paths.put(ids[i], path(coords, walk));
        }
        selectedRouteId = ids[0];
        AMapCalcRouteResult r = new AMapCalcRouteResult(1, ids, type, "成功", "");
        deliver(l -> {
            l.onCalculateRouteSuccess(ids);
            l.onCalculateRouteSuccess(r);
        });
    }

    /** Straight legs between the points, at a fixed speed, with one instruction per leg. */
    private static AMapNaviPath path(List<NaviLatLng> coords, boolean walk) {
        double speed = walk ? WALK_SPEED : DRIVE_SPEED;
        int length = 0;
        List<AMapNaviRouteGuideSegment> segments = new ArrayList<>();
        segments.add(new AMapNaviRouteGuideSegment("从起点出发"));
        for (int i = 1; i < coords.size(); i++) {
            NaviLatLng a = coords.get(i - 1), b = coords.get(i);
            int leg = Math.round(AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude())));
            length += leg;
            segments.add(new AMapNaviRouteGuideSegment((walk ? "步行" : "行驶") + (leg < 1000 ? leg + "米" : String.format("%.1f公里", leg / 1000.0))));
        }
        segments.add(new AMapNaviRouteGuideSegment("到达目的地"));
        int time = (int) Math.round(length / speed);
        List<AMapNaviRouteGuideGroup> groups = new ArrayList<>();
        groups.add(new AMapNaviRouteGuideGroup("起点到终点", segments));
        return new AMapNaviPath(coords, length, time, groups);
    }

    /** A point beside the midpoint of a-b, off by share of the a-b span, so alternatives differ. */
    private static NaviLatLng detour(NaviLatLng a, NaviLatLng b, double share) {
        double dLat = b.getLatitude() - a.getLatitude(), dLng = b.getLongitude() - a.getLongitude();
        return new NaviLatLng((a.getLatitude() + b.getLatitude()) / 2 - dLng * share, (a.getLongitude() + b.getLongitude()) / 2 + dLat * share);
    }

    private static boolean valid(NaviLatLng p) {
        return p != null && p.getLatitude() != 0 && p.getLongitude() != 0 && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<>(paths);
    }

    /** The selected route (the first of the last calculation unless selectRouteId chose another). */
    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) return false;
        selectedRouteId = id;
        return true;
    }

    /** Starts on the selected route; false when there is none. */
    public boolean startNavi(int naviType) {
        if (getNaviPath() == null) return false;
        navigating = true;
        deliver(l -> l.onStartNavi(naviType));
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    private interface Callback {
        void call(AMapNaviListener l);
    }

    /** Posts to the listeners registered now, skipping any removed before its turn. */
    private void deliver(Callback c) {
        List<AMapNaviListener> now = new ArrayList<>(listeners);
        handler.post(() -> {
            for (AMapNaviListener l : now) if (listeners.contains(l)) c.call(l);
        });
    }
}
