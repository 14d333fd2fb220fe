// Stand-in for the AMap search SDK (Gaode's server): straight walks, and transit plans from buslines.json.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServerData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    static final double WALK_SPEED = 1.2, BUS_SPEED = 4.5, SUBWAY_SPEED = 9.0;
    static final int MAX_WALK_TO_STOP = 1500, MAX_WALK = 100000;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private static JSONArray lines;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** One straight walk; farther than 100 km answers 3003 with no result. */
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        // Gives one straight step from start to end, whereas the SDK's server plans a walk along
        // roads in several steps.
        LatLonPoint from = query.getFromAndTo().getFrom(), to = query.getFromAndTo().getTo();
        WalkRouteResult result = null;
        int code = AMapException.CODE_AMAP_ROUTE_FAIL;
        if (distance(from, to) <= MAX_WALK) {
            List<WalkPath> paths = new ArrayList<>();
            paths.add(walk(new WalkPath(), from, to, "到达终点"));
            result = new WalkRouteResult(from, to, paths);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final WalkRouteResult r = result;
        final int c = code;
        final OnRouteSearchListener l = listener;
        post(() -> l.onWalkRouteSearched(r, c));
    }

    /**
     * Every line of the query's city whose stops pass within 1500 m of both ends gives one plan:
     * walk to the nearest stop, ride (in the direction that reaches the other end), walk on.
     * Plans are ordered by duration; no line gives an empty list.
     */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        // The plans are built on the calling thread and only the answer is posted; the SDK queries
        // its server off the calling thread.
        final BusRouteResult r = busPlans(query);
        final OnRouteSearchListener l = listener;
        post(() -> l.onBusRouteSearched(r, AMapException.CODE_AMAP_SUCCESS));
    }

    /**
     * Each plan here rides exactly one line with no change of line, while the SDK's transit plans
     * may hold several rides, railway or taxi steps.
     */
    static BusRouteResult busPlans(BusRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom(), to = query.getFromAndTo().getTo();
        List<BusPath> paths = new ArrayList<>();
        JSONArray table = lines();
        for (int i = 0; i < table.length(); i++) {
            JSONObject line = table.optJSONObject(i);
            if (!ServerData.cityMatches(query.getCity(), line.optString("city"), line.optString("adcode"))) continue;
            JSONArray stops = line.optJSONArray("stops");
            List<BusStationItem> st = new ArrayList<>();
            for (int k = 0; k < stops.length(); k++) {
                JSONArray s = stops.optJSONArray(k);
                st.add(new BusStationItem(s.optString(0), new LatLonPoint(s.optDouble(1), s.optDouble(2))));
            }
            int board = nearest(st, from), alight = nearest(st, to);
            if (board < 0 || alight < 0 || board == alight) continue;
            if (board > alight) {
                Collections.reverse(st);
                board = st.size() - 1 - board;
                alight = st.size() - 1 - alight;
            }
            paths.add(plan(line, st, board, alight, from, to));
        }
        paths.sort((a, b) -> Long.compare(a.getDuration(), b.getDuration()));
        return new BusRouteResult(from, to, paths);
    }

    private static BusPath plan(JSONObject line, List<BusStationItem> st, int board, int alight, LatLonPoint from, LatLonPoint to) {
        boolean subway = line.optString("type").contains("地铁");
        RouteBusLineItem ride = new RouteBusLineItem();
        ride.busLineName = line.optString("name") + "(" + st.get(0) + "--" + st.get(st.size() - 1) + ")";
        ride.busLineType = line.optString("type");
        ride.departureBusStation = st.get(board);
        ride.arrivalBusStation = st.get(alight);
        for (int k = board; k <= alight; k++) {
            if (k > board && k < alight) ride.passStations.add(st.get(k));
            ride.polyline.add(st.get(k).getLatLonPoint());
            if (k > board) ride.distance += distance(st.get(k - 1).getLatLonPoint(), st.get(k).getLatLonPoint());
        }
        ride.duration = Math.round(ride.distance / (subway ? SUBWAY_SPEED : BUS_SPEED));

        BusStep first = new BusStep();
        first.walk = (RouteBusWalkItem) walk(new RouteBusWalkItem(), from, ride.departureBusStation.getLatLonPoint(), "到达" + ride.departureBusStation);
        first.busLines.add(ride);
        BusStep last = new BusStep();
        last.walk = (RouteBusWalkItem) walk(new RouteBusWalkItem(), ride.arrivalBusStation.getLatLonPoint(), to, "到达终点");
        List<BusStep> steps = new ArrayList<>();
        steps.add(first);
        steps.add(last);

        BusPath path = new BusPath();
        path.setSteps(steps);
        path.setWalkDistance(first.walk.distance + last.walk.distance);
        path.setBusDistance(ride.distance);
        path.setDistance(path.getWalkDistance() + ride.distance);
        path.setDuration(first.walk.duration + (long) ride.duration + last.walk.duration);
        // Flat 2 yuan by bus; subway 3 yuan for 6 km, 1 more for each 10 km begun after that.
        path.setCost(subway ? 3 + (float) Math.ceil(Math.max(0, ride.distance - 6000) / 10000) : 2);
        return path;
    }

    /** Fills a walk of one straight step from a to b. */
    private static WalkPath walk(WalkPath path, LatLonPoint a, LatLonPoint b, String arrive) {
        WalkStep step = new WalkStep();
        step.distance = Math.round(distance(a, b));
        step.duration = Math.round(step.distance / WALK_SPEED);
        step.instruction = "向" + DIRECTIONS[(int) Math.round(bearing(a, b) / 45) % 8] + "步行" + (int) step.distance + "米" + arrive;
        step.polyline.add(a);
        step.polyline.add(b);
        path.steps.add(step);
        path.distance = step.distance;
        path.duration = (long) step.duration;
        return path;
    }

    private static int nearest(List<BusStationItem> stops, LatLonPoint p) {
        int best = -1;
        double bestD = MAX_WALK_TO_STOP;
        for (int k = 0; k < stops.size(); k++) {
            double d = distance(stops.get(k).getLatLonPoint(), p);
            if (d <= bestD) {
                bestD = d;
                best = k;
            }
        }
        return best;
    }

    static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** Initial bearing from a to b, degrees clockwise from north. */
    private static double bearing(LatLonPoint a, LatLonPoint b) {
        double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
        double dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double deg = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2), Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
        return (deg + 360) % 360;
    }

    private static synchronized JSONArray lines() {
        if (lines == null) lines = ServerData.load(RouteSearch.class, "buslines.json");
        return lines;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);
        /**
         * Never called in this stub, which has no calculateDriveRouteAsyn or
         * calculateRideRouteAsyn; the SDK offers both.
         */
        void onDriveRouteSearched(DriveRouteResult result, int rCode);
        void onWalkRouteSearched(WalkRouteResult result, int rCode);
        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    /** city is a name or adcode; mode and nightFlag make no difference here (plans are ordered by duration). */
    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final String city;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.city = city;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public String getCity() { return city; }
    }
}
