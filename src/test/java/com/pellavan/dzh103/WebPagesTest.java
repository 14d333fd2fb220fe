/*
 * Drives, under Robolectric, two flows: the subway and bus page of SubwayBusWebViewActivity, and
 * the street-view path from LineDetailsActivity into PanoramaActivity. Each test sets the shared
 * current position with here() or puts a PoiBean in the intent, then starts the activity. It then
 * checks the URL the WebView last loaded, the title, toasts, the retry view, dialogs and the
 * JavaScript bridge. Failures are forced by pointing the backend.url or http.proxyPort system
 * property at port 1 on the local host. Each is put back in a finally block, so later steps see
 * the previous value again.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.CityBean;
import com.pellavan.dzh103.model.CityCodeBean;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.util.GsonUtil;
import com.pellavan.dzh103.ui.LineDetailsActivity;
import com.pellavan.dzh103.ui.PanoramaActivity;
import com.pellavan.dzh103.ui.SubwayBusWebViewActivity;
import com.pellavan.dzh103.ui.SubwayBusWebViewActivity.SubwayJsBridge;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WebPagesTest extends AppTestBase {
    /**
     * These are the panorama ids the lookups are expected to give for the positions used below.
     * The tests only compare URL endings with them.
     */
    static final String TIANANMEN_PID = "09002200011601080908265428P", BUND_PID = "09002200011601090911482461Q";

    /**
     * Writes into the application's one currentPoi object in place, so every screen opened or
     * refreshed after the call reads these values. Its name and other fields are left as they
     * were.
     */
    static void here(double lat, double lng, String city, String adcode) {
        PoiBean p = MyApplication.getInstance().currentPoi;
        p.setLatitude(lat);
        p.setLongitude(lng);
        p.setCity(city);
        p.setAdcode(adcode);
    }

    static SubwayBusWebViewActivity open(int type) {
        Intent i = new Intent(app(), SubwayBusWebViewActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SubwayBusWebViewActivity.class, i).setup().get();
    }

    /**
     * Null stands for "no page yet". It is returned when the container is empty or its first child
     * is some other view; only child 0 is looked at.
     */
    static WebView web(Activity a, int parent) {
        ViewGroup g = a.findViewById(parent);
        return g.getChildCount() > 0 && g.getChildAt(0) instanceof WebView ? (WebView) g.getChildAt(0) : null;
    }

    static String url(Activity a, int parent) {
        WebView w = web(a, parent);
        return w == null ? null : shadowOf(w).getLastLoadedUrl();
    }

    /** Opens the change-city list and picks the city at the position. */
    static void pickCity(Activity a, int position) {
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_city));
        // The cast holds only if the menu action really opened the city list as an AlertDialog; a
        // screen that only toasts leaves no such dialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, position, position);
        idle();
    }

    /** Seen last by the subway city list's subscribers: the screen's is queued by then. */
    public static class ListArrived {
        volatile boolean done;

        /**
         * Priority -1 runs this after subscribers of the default priority 0 in the same thread
         * mode. With the default POSTING mode it runs on whichever thread posts the list, so done
         * is volatile for the test thread that reads it.
         */
        @Subscribe(priority = -1)
        public void on(CityCodeBean list) {
            done = true;
        }
    }

    static SubwayJsBridge bridge(Activity a) {
        // Gets the object the page registered under the JavaScript name "Android". The cast holds
        // only if that object is a SubwayJsBridge.
        return (SubwayJsBridge) shadowOf(web(a, R.id.webContainer)).getJavascriptInterface("Android");
    }

    @Test
    public void busPageCityRefreshAndBack() {
        // Adcode 330106 in 杭州市 comes out as city id 004 in the URL below, and the coordinates pass
        // through unchanged.
        here(30.259, 120.1512, "杭州市", "330106");
        SubwayBusWebViewActivity a = open(SubwayBusWebViewActivity.TYPE_BUS);
        waitFor(() -> web(a, R.id.webContainer) != null);
        String first = url(a, R.id.webContainer);
        assertTrue(first, first.contains("cityName=杭州&cityId=004&supportSubway=1&cityVersion=0&lat=30.259&lng=120.1512"));
        assertEquals("杭州公交", a.getTitle().toString());
        // w is the view from the first load. The history and Back checks at the end read its
        // shadow, so they hold only while the screen keeps this view across the reloads below.
        WebView w = web(a, R.id.webContainer);
        shadowOf(w).pushEntryToHistory(first);
        // Row 1 of the city list is 广州 (id 040). The URL and title switch to it even though the
        // position is still in 杭州.
        pickCity(a, 1);
        assertTrue(url(a, R.id.webContainer).contains("cityName=广州&cityId=040"));
        assertEquals("广州公交", a.getTitle().toString());
        here(23.129, 113.264, "广州市", "440104");
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh_location));
        String third = url(a, R.id.webContainer);
        assertTrue(third.contains("cityName=广州&cityId=040") && third.contains("lat=23.129&lng=113.264"));
        // With two entries in the shadow's history, the first Back goes back inside the page and
        // is counted once. The second Back has nothing left to go back to, so it finishes the
        // activity.
        shadowOf(w).pushEntryToHistory(third);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void busRetryAfterFailure() {
        here(30.259, 120.1512, "杭州市", "330106");
        String good = System.getProperty("backend.url");
        // Port 1 on the local host refuses connections, so the city-list request fails and the
        // retry view and the toast appear.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        SubwayBusWebViewActivity a;
        try {
            a = open(SubwayBusWebViewActivity.TYPE_BUS);
            View retry = a.findViewById(R.id.retryView);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals("获取数据失败，请重试！", ShadowToast.getTextOfLatestToast());
            assertNull(web(a, R.id.webContainer));
            // no city list: change city asks for it again instead of listing
            a.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_city));
            assertEquals("获取数据失败，请检查网络连接！", ShadowToast.getTextOfLatestToast());
            waitFor(() -> "获取数据失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
            // an empty city list is no list either: the failure is told again
            int toasts = ShadowToast.shownToastCount();
            // An empty allRealtimeCity array is posted as if it were a fetched list. The screen
            // must treat it as a failure: one more toast, the retry view still shown and no page.
            EventBus.getDefault().post(GsonUtil.fromJson("{\"data\":{\"allRealtimeCity\":[]}}", CityBean.class));
            idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertNull(web(a, R.id.webContainer));
        } finally {
            // Put back before the retry click below, so that request goes to the backend the test
            // started with.
            System.setProperty("backend.url", good);
        }
        a.findViewById(R.id.retryView).performClick();
        waitFor(() -> web(a, R.id.webContainer) != null);
        assertEquals(View.GONE, a.findViewById(R.id.retryView).getVisibility());
        assertTrue(url(a, R.id.webContainer).contains("cityName=杭州"));
        pickCity(a, 1);
        assertEquals("广州公交", a.getTitle().toString());
    }

    @Test
    public void subwayPageBridgeAndChangeCity() {
        here(30.259, 120.1512, "杭州市", "330106");
        String good = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        // Registered before open() so the delivery of the failed list cannot be missed, and
        // unregistered in the finally block.
        ListArrived failed = new ListArrived();
        EventBus.getDefault().register(failed);
        SubwayBusWebViewActivity a;
        try {
            a = open(SubwayBusWebViewActivity.TYPE_SUBWAY);
            waitFor(() -> failed.done);
        } finally {
            System.setProperty("backend.url", good);
            EventBus.getDefault().unregister(failed);
        }
        idle();
        // the list failed: change city asks for it again instead of an empty dialog
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_city));
        assertEquals("获取数据失败，请检查网络连接！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("file:///android_asset/subway.html", url(a, R.id.webContainer));
        assertEquals("杭州市地铁路线", a.getTitle().toString());
        SubwayJsBridge b = bridge(a);
        // 3301 is the first four digits of adcode 330106. The position is given as
        // "longitude,latitude", and isCenter is true while the shown city is the position's own
        // city.
        assertEquals(3301, b.getCode());
        assertEquals("120.1512,30.259", b.getPosition());
        assertTrue(b.isCenter());
        // Each pass asks for the city list again through the menu. It stops once a list dialog
        // appears, because the refetch from the working backend finishes in its own time.
        waitFor(() -> {
            a.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_city));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // The bridge is read again after the change of city. The position stays the current one,
        // while the code, the centring and the title follow the picked city, which is 上海.
        b = bridge(a);
        assertEquals(3100, b.getCode());
        assertEquals("120.1512,30.259", b.getPosition());
        assertFalse(b.isCenter());
        assertEquals("上海地铁路线", a.getTitle().toString());
    }

    @Test
    public void busAndSubwayCityRules() {
        // no position yet: the subway page falls back to code 1100 and a plain title
        SubwayBusWebViewActivity s = open(SubwayBusWebViewActivity.TYPE_SUBWAY);
        assertEquals(1100, bridge(s).getCode());
        assertEquals("地铁路线", s.getTitle().toString());
        // a city without real-time bus: nothing loads until one is picked
        here(29.65, 91.13, "拉萨市", "540102");
        SubwayBusWebViewActivity a = open(SubwayBusWebViewActivity.TYPE_BUS);
        waitFor(() -> {
            a.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_city));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        assertNull(web(a, R.id.webContainer));
        assertEquals(View.GONE, a.findViewById(R.id.retryView).getVisibility());
        assertEquals("深圳公交", a.getTitle().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertTrue(url(a, R.id.webContainer).contains("cityName=北京&cityId=027"));
    }

    static PoiBean place(double lat, double lng) {
        PoiBean p = new PoiBean();
        p.setName("地点");
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    static LineDetailsActivity details(PoiBean poi) {
        Intent i = new Intent(app(), LineDetailsActivity.class).putExtra("endPoi", poi).putExtra("str", "北京");
        return Robolectric.buildActivity(LineDetailsActivity.class, i).setup().get();
    }

    static PanoramaActivity panorama(PoiBean poi) {
        Intent i = new Intent(app(), PanoramaActivity.class).putExtra("poi", poi);
        return Robolectric.buildActivity(PanoramaActivity.class, i).setup().get();
    }

    @Test
    public void streetViewOfAPlace() {
        // 外滩 as the map gives it (GCJ-02), looked up in Baidu's BD-09 as the panorama table is
        LineDetailsActivity d = details(place(31.24, 121.4905));
        // the lookup answers off the main thread
        waitFor(() -> {
            // Each pass clicks again until Robolectric records a started activity.
            // peekNextStartedActivity leaves that activity recorded rather than taking it.
            d.findViewById(R.id.street_view_button).performClick();
            return shadowOf(d).peekNextStartedActivity() != null;
        });
        Activity p = follow(d);
        assertTrue(p instanceof PanoramaActivity);
        waitFor(() -> web(p, R.id.web_layout) != null);
        assertTrue(url(p, R.id.web_layout).endsWith("&pid=" + BUND_PID));
        assertEquals(View.GONE, p.findViewById(R.id.loadingText).getVisibility());
        // There is no panorama near 35.0, 100.0. The button shows a toast and starts nothing,
        // which getNextStartedActivity confirms.
        LineDetailsActivity none = details(place(35.0, 100.0));
        none.findViewById(R.id.street_view_button).performClick();
        assertEquals("暂无街景", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void streetViewRules() {
        // a place without coordinates: the current position is looked up as it is, unconverted (converting it would miss by ~1.1 km)
        here(39.9150, 116.4039, "北京市", "110101");
        // A place at 0, 0 counts as having no coordinates, so the lookup uses the currentPoi set
        // just above.
        PanoramaActivity zero = panorama(place(0, 0));
        waitFor(() -> web(zero, R.id.web_layout) != null);
        assertTrue(url(zero, R.id.web_layout).endsWith("&pid=" + TIANANMEN_PID));
        // a few km from any panorama: the page opens with an empty id
        PanoramaActivity far = panorama(place(39.9087 + 0.02, 116.3975 + 0.02));
        waitFor(() -> web(far, R.id.web_layout) != null);
        assertTrue(url(far, R.id.web_layout).endsWith("&pid="));
        // the lookup fails: the page opens with an empty id instead of loading for ever
        System.setProperty("http.proxyPort", "1");
        try {
            PanoramaActivity failed = panorama(place(31.24, 121.4905));
            waitFor(() -> web(failed, R.id.web_layout) != null);
            assertTrue(url(failed, R.id.web_layout).endsWith("&pid="));
            assertEquals(View.GONE, failed.findViewById(R.id.loadingText).getVisibility());
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        // With no active network, the screen shows 网络未连接 and creates no WebView. The test does not
        // undo this, because Robolectric resets shadow state between tests.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PanoramaActivity off = panorama(place(39.9027, 116.3910));
        assertEquals("网络未连接", ((TextView) off.findViewById(R.id.loadingText)).getText().toString());
        assertNull(web(off, R.id.web_layout));
        // With no poi extra at all, the screen finishes during setup.
        assertTrue(panorama(null).isFinishing());
    }
}
