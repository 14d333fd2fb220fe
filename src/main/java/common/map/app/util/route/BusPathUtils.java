package common.map.app.util.route;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.BusRouteModel;
import com.pellavan.dzh103.model.BusStepModel;
import com.pellavan.dzh103.model.BusType;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts and chips of bus plans, unit formatting of routes, and what the route overlays share.
 */
public class BusPathUtils {

    /**
     * One chip per ridden line, in order; the bracketed part of a line name is left out
     * ("1路(火车站--机场)" gives "1路"). Lines whose type names 地铁 are subways.
     */
    public static List<BusRouteModel> getRouteModels(BusPath busPath) {
        List<BusRouteModel> models = new ArrayList<>();
        for (BusStep step : busPath.getSteps()) {
            RouteBusLineItem line = step.getBusLine();
            if (line == null) {
                continue;
            }
            String name = line.getBusLineName() == null ? "" : line.getBusLineName();
            int bracket = name.indexOf('(');
            if (bracket > 0) {
                name = name.substring(0, bracket);
            }
            String type = line.getBusLineType();
            models.add(new BusRouteModel(name, type != null && type.contains("地铁") ? BusType.subway : BusType.bus));
        }
        return models;
    }

    /**
     * Stops ridden ("5站", each ride counts its passed stations and the one it alights at, as the
     * bus-plan details do), whole distance, duration and "步行" walking distance.
     */
    public static BusStepModel getStepModel(BusPath busPath) {
        int stations = 0;
        for (BusStep step : busPath.getSteps()) {
            if (step.getBusLine() != null) {
                stations += step.getBusLine().getPassStationNum() + 1;
            }
        }
        return new BusStepModel(stations + "站", formatDistance((int) busPath.getDistance()),
                formatDuration((int) busPath.getDuration()), "步行" + formatDistance((int) busPath.getWalkDistance()));
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static void addStartEndMarkers(AMap aMap, LatLng start, LatLng end) {
        aMap.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    /**
     * Moves the camera so that every point is visible.
     */
    public static void zoomTo(AMap aMap, List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    public static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> list = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                list.add(toLatLng(point));
            }
        }
        return list;
    }

    /**
     * Seconds as "2小时5分钟", "12分钟" or "40秒".
     */
    public static String formatDuration(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * Metres as "12公里", "1.5公里" or "800米".
     */
    public static String formatDistance(int length) {
        if (length >= 10000) {
            return length / 1000 + "公里";
        }
        if (length >= 1000) {
            return String.format(java.util.Locale.US, "%.1f公里", length / 1000f);
        }
        return length + "米";
    }
}
