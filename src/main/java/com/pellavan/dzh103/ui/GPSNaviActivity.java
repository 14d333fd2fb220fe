package com.pellavan.dzh103.ui;

import android.content.Context;
import android.content.Intent;

import com.amap.api.navi.model.NaviLatLng;
import com.pellavan.dzh103.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Driving navigation between two POIs, as WalkRouteCalculateActivity does walking: the same
 * screen, navi view, start once the route is ready, failure message and teardown (which hands
 * the navi back with MapNaviDestroyEvent); only the route is a drive route, planned with the
 * strategy of the planning screens (one route, the one they showed).
 */
public class GPSNaviActivity extends WalkRouteCalculateActivity {

    /**
     * Both POIs must be non-null; the extras are the ones WalkRouteCalculateActivity reads.
     */
    public static void startAc(Context context, PoiBean startPoi, PoiBean endPoi) {
        Intent intent = new Intent(context, GPSNaviActivity.class);
        intent.putExtra("startPoi", startPoi);
        intent.putExtra("endPoi", endPoi);
        context.startActivity(intent);
    }

    @Override
    public void onInitNaviSuccess() {
        if (resumed) {
            List<NaviLatLng> from = new ArrayList<>();
            List<NaviLatLng> to = new ArrayList<>();
            from.add(new NaviLatLng(startPoi.getLatitude(), startPoi.getLongitude()));
            to.add(new NaviLatLng(endPoi.getLatitude(), endPoi.getLongitude()));
            int strategy = navi.strategyConvert(true, false, false, false, false);
            navi.calculateDriveRoute(from, to, new ArrayList<NaviLatLng>(), strategy);
        }
    }
}
