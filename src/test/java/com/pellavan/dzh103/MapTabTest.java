/*
 * Tests the map tab of the main screen: each test opens MainActivity with the privacy flag set,
 * switches to the map tab, finds the MapFragment among the fragments and clicks its controls by
 * view id. Checks cover the AMap camera, traffic, map type, tilt and rotate gestures, the stored
 * settings, the city event on EventBus and the intents started next. openMap fills the controller,
 * main and map fields that click and layer use, so every test calls it before any click. CityHeard
 * records the city carried by the CitySetEvent it receives.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.CitySetEvent;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.model.SettingConfig;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.MainActivity;
import com.pellavan.dzh103.ui.MapFragment;
import com.pellavan.dzh103.ui.PathLineActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MapTabTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MapFragment map;

    /**
     * If no MapFragment is found, map keeps its previous value, which is null in a new test
     * instance, and the first click fails.
     */
    private MapFragment openMap() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tabMap).performClick();
        // Idling lets the tab switch's fragment transaction commit before the fragments are
        // scanned.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapFragment) map = (MapFragment) f;
        }
        return map;
    }

    private void click(int id) {
        map.requireView().findViewById(id).performClick();
        // Runs the main-looper work posted by the click before the test asserts on its effects.
        idle();
    }

    public static class CityHeard {
        /**
         * volatile because an EventBus subscriber with the default POSTING mode runs on whichever
         * thread posts, and the test reads the field from its own thread.
         */
        volatile String city;

        @Subscribe
        public void on(CitySetEvent e) {
            city = e.getCity();
        }
    }

    @Test
    public void firstFixCentresMapCachesAndTellsNearTab() {
        giveLocation(31.2304, 121.4737, "上海");
        // a new user grants location only when 定位 asks for it
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openMap();
        CityHeard heard = new CityHeard();
        EventBus.getDefault().register(heard);
        // The my-location layer stays off until permission has been granted.
        assertFalse(map.map.isMyLocationEnabled());
        click(R.id.c);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Robolectric records the permission request instead of prompting, so the test grants the
        // requested permissions and delivers the result itself; new int[n] is all zeros, which
        // equals PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(req.requestedPermissions);
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
        PoiBean me = MyApplication.getInstance().currentPoi;
        // The exact double comparison holds because the faked fix's latitude, 31.2304, is expected
        // to arrive unchanged.
        waitFor(() -> me.getLatitude() == 31.2304);
        assertEquals("我的位置", me.getName());
        assertEquals("上海", me.getCity());
        // The latitude is cached as the string "31.2304".
        assertEquals("31.2304", SharePreferenceUtils.get("latitude", ""));
        assertEquals("上海", CacheUtils.getCity2());
        // the first city found is told to the screens
        assertEquals("上海", heard.city);
        // After the first fix, the camera is at zoom 17 and centred on the fix's longitude of
        // 121.4737.
        assertEquals(17f, map.map.getCameraPosition().zoom, 0.01);
        assertEquals(121.4737, map.map.getCameraPosition().target.longitude, 1e-6);
        assertTrue(map.map.isMyLocationEnabled());
        TextView city = main.nearFragment.requireView().findViewById(R.id.tvCitys);
        assertEquals("上海", city.getText().toString());
        // my location brings the camera back; the route button starts from my position
        map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 8));
        click(R.id.c);
        assertEquals(31.2304, map.map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(17f, map.map.getCameraPosition().zoom, 0.01);
        click(R.id.a);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PathLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("我的位置", ((PoiBean) next.getParcelableExtra("startPoi")).getName());
        // The default of -1 makes a missing index extra fail this check instead of passing as 0.
        assertEquals(0, next.getIntExtra("index", -1));
    }

    @Test
    public void failedFixShowsCodeAndInfo() {
        // Permissions are granted up front and no location is given in this test, so the first fix
        // is expected to fail.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openMap();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is passed as the assertion message, so a mismatch shows what was actually
        // displayed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
                .startsWith("定位失败," + AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP + ": 定位失败"));
        // A failed fix leaves the current place's latitude at 0.
        assertEquals(0, MyApplication.getInstance().currentPoi.getLatitude(), 0);
    }

    @Test
    public void zoomStaysWithinBounds() {
        openMap();
        AMap m = map.map;
        float start = m.getCameraPosition().zoom;
        click(R.id.b);
        // One click on id b raises the zoom by exactly 1 from where the camera started.
        assertEquals(start + 1, m.getCameraPosition().zoom, 0.01);
        // Thirty more clicks go past any zoom range the map has, so the zoom must stop at the
        // maximum level; thirty clicks on id d must likewise stop at the minimum.
        for (int i = 0; i < 30; i++) click(R.id.b);
        assertEquals(m.getMaxZoomLevel(), m.getCameraPosition().zoom, 0.01);
        for (int i = 0; i < 30; i++) click(R.id.d);
        assertEquals(m.getMinZoomLevel(), m.getCameraPosition().zoom, 0.01);
    }

    @Test
    public void trafficToggleIsKeptAndReapplied() {
        openMap();
        assertFalse(map.map.isTrafficEnabled());
        click(R.id.f);
        assertTrue(map.map.isTrafficEnabled());
        assertTrue(SettingConfig.isTrafficEnable());
        // Pausing and resuming checks that the stored traffic choice is applied again when the
        // screen resumes.
        controller.pause().resume();
        assertTrue(map.map.isTrafficEnabled());
        click(R.id.f);
        assertFalse(SettingConfig.isTrafficEnable());
    }

    /**
     * The click on id e is expected to add a DialogFragment tagged MapLayerDialog to the
     * fragment's child manager; if it is missing, the cast succeeds on null and the next call
     * throws.
     */
    private void layer(int id) {
        click(R.id.e);
        Fragment d = map.getChildFragmentManager().findFragmentByTag("MapLayerDialog");
        ((DialogFragment) d).getDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void layersDialogChoicesAreStoredAndApplied() {
        giveLocation(39.9087, 116.3975, "北京");
        openMap();
        // Each layer call opens the dialog afresh, so the steps below run in order against
        // settings the earlier steps stored.
        layer(R.id.lin3);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.map.getMapType());
        layer(R.id.lin2);
        assertEquals(1, SettingConfig.getMapTagOverLook());
        // The first lin2 choice stores 1 and tilts the camera to 45 degrees; choosing lin2 again
        // later returns the tilt to 0.
        assertEquals(45f, map.map.getCameraPosition().tilt, 0.01);
        layer(R.id.showRoadNet);
        assertTrue(map.map.isTrafficEnabled());
        layer(R.id.showMapRote);
        // Compared with the stored setting rather than a fixed value, because the rotate state a
        // test starts with comes from the stored setting, and the second toggle must then flip it.
        assertEquals(SettingConfig.isRotateEnable(), map.map.getUiSettings().isRotateGesturesEnabled());
        boolean rotate = SettingConfig.isRotateEnable();
        layer(R.id.showMapRote);
        assertEquals(!rotate, map.map.getUiSettings().isRotateGesturesEnabled());
        layer(R.id.lin2);
        assertEquals(0f, map.map.getCameraPosition().tilt, 0.01);
        layer(R.id.lin1);
        assertEquals(AMap.MAP_TYPE_NORMAL, map.map.getMapType());
    }
}
