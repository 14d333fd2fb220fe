/*
 * Exercises the route-planning screen end to end: searching an end point, switching between drive,
 * walk and bus plans, swapping the ends, route history, and the paid-use gate in front of
 * navigation. Each test opens the screen through its static start method from a bare host
 * activity. Because search and route results arrive later, the tests poll until panels become
 * visible. Shared helpers find views by id, click a view inside a list row built straight from the
 * adapter, and fetch the next started intent from either the activity or the application.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNavi;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.model.RouteHistoryBean;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.net.InterfaceManager;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.GPSNaviActivity;
import com.pellavan.dzh103.ui.LineDetailsActivity;
import com.pellavan.dzh103.ui.Login2Activity;
import com.pellavan.dzh103.ui.PathLineActivity;
import com.pellavan.dzh103.ui.WalkRouteCalculateActivity;
import com.pellavan.dzh103.ui.adapter.RouteDetailsAdapter;
import com.pellavan.dzh103.ui.adapter.WalkDetailsAdapter;

import common.app.base.util.HistoryUtils;
import lib.core.app.dialog.VipDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class PathLineTest extends AppTestBase {
    /**
     * Three fixed places used as start and end points. TAM to GM yields drive, walk and bus plans,
     * while TAM to YHY is the pair the bus test expects to have no line.
     */
    static final PoiBean TAM = poi("天安门西", 39.9073, 116.3913), GM = poi("国贸商城", 39.9097, 116.4582), YHY = poi("颐和园", 39.9999, 116.2755);

    @Before
    public void setUp() {
        // Clears the AMapNavi singleton so that a navigation instance from an earlier test is not
        // reused.
        AMapNavi.destroy();
        giveLocation(39.9087, 116.3975, "北京市");
        // Marks the privacy notice as read before any screen starts.
        SharePreferenceUtils.put("isReadPrivacy", true);
    }

    /**
     * Every point gets the same city, so city-based search and bus planning stay within one city.
     */
    static PoiBean poi(String name, double lat, double lng) {
        PoiBean p = new PoiBean();
        p.setName(name);
        p.setLatitude(lat);
        p.setLongitude(lng);
        p.setCity("北京市");
        return p;
    }

    /**
     * A plain host activity is needed because startAc starts from an activity. A null end leaves
     * the end box empty. The index chooses the tab the screen opens on; the bus test below relies
     * on 1 opening the bus plans.
     */
    static PathLineActivity open(PoiBean start, PoiBean end, int index) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PathLineActivity.startAc(host, start, end, index);
        return (PathLineActivity) follow(host);
    }

    static View v(Activity a, int id) {
        return a.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitShown(Activity a, int id) {
        waitFor(() -> v(a, id).getVisibility() == View.VISIBLE);
    }

    /** Clicks the view id inside row pos of a list, as the row's own view. */
    static void clickRow(ListView list, int pos, int id) {
        // Passing a null convert view makes the adapter inflate a fresh row, so the click reaches
        // the listener the adapter sets in getView rather than any row already on screen.
        list.getAdapter().getView(pos, null, list).findViewById(id).performClick();
    }

    static Intent started(Activity a) {
        // A start can go through the activity or through the application context, so both shadows
        // are checked. The result is null when neither has a pending intent, and the gate tests
        // use that to prove nothing opened.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(app()).getNextStartedActivity();
    }

    static void okDialog(FragmentActivity a, String tag) {
        // The first idle lets the transaction that shows the dialog commit, so findFragmentByTag
        // can find it. The second idle runs whatever the OK click posts.
        idle();
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(R.id.clickOk).performClick();
        idle();
    }

    static void login() {
        login("demo", "123456");
    }

    @Test
    public void planRouteByDriveWalkAndBusThenSwap() {
        PathLineActivity a = open(TAM, null, -1);
        // With no home saved, the shortcut reads "设置家"; the last test shows it reads "回家" once a
        // home is set.
        assertEquals("设置家", text(a, R.id.tv_home));
        ((TextView) v(a, R.id.et_end)).setText("国贸商城");
        // Typing in the end box starts a search. Clicking the first hit sets the end point and
        // plans a drive.
        waitShown(a, R.id.layout_search_result);
        clickRow(a.findViewById(R.id.lv_search_result), 0, R.id.rootSearchHistory);
        waitShown(a, R.id.layout_bottom_sheet);
        assertTrue(text(a, R.id.tv_distance1).contains("公里"));
        // A single drive plan leaves the second route card hidden, and its step list has at least
        // three entries.
        assertEquals(View.GONE, v(a, R.id.layout_route2).getVisibility());
        assertTrue(((RecyclerView) v(a, R.id.rv_route_details)).getAdapter().getItemCount() >= 3);
        v(a, R.id.layout_tab_walk).performClick();
        waitShown(a, R.id.layout_bottom_sheet);
        assertTrue(text(a, R.id.tv_time1).contains("小时") || text(a, R.id.tv_time1).contains("分钟"));
        RecyclerView steps = a.findViewById(R.id.rv_route_details);
        assertTrue(steps.getAdapter() instanceof WalkDetailsAdapter);
        // back to drive: the list shows the drive's steps again, not the walk's
        v(a, R.id.layout_tab_drive).performClick();
        waitFor(() -> steps.getAdapter() instanceof RouteDetailsAdapter);
        // the second drive calculation goes from the one start to the one end again
        assertEquals(1, a.sList.size());
        assertEquals(1, a.eList.size());
        // Bus plans appear as list rows. Swapping the ends swaps the two box texts and plans
        // again. Tapping a plan row starts line details with the chosen path as the busPath
        // parcelable.
        v(a, R.id.layout_tab_bus).performClick();
        waitShown(a, R.id.layout_bus_route);
        ListView plans = a.findViewById(R.id.rv_bus_route);
        assertTrue(plans.getAdapter().getCount() >= 1);
        v(a, R.id.iv_switch).performClick();
        assertEquals("国贸商城", text(a, R.id.et_start));
        assertEquals("天安门西", text(a, R.id.et_end));
        waitShown(a, R.id.layout_bus_route);
        clickRow(plans, 0, R.id.relRootClick);
        Intent details = started(a);
        assertEquals(LineDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertNotNull(details.getParcelableExtra("busPath"));
    }

    @Test
    public void busTabOpensBeforeLocationIsGranted() {
        // Location permission is denied, yet the bus list still fills. Both ends are given
        // directly, and index 1 opens the bus tab.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PathLineActivity a = open(TAM, GM, 1);
        waitShown(a, R.id.layout_bus_route);
        assertTrue(((ListView) a.findViewById(R.id.rv_bus_route)).getAdapter().getCount() >= 1);
    }

    @Test
    public void taiwanSearchShowsItsResults() {
        PathLineActivity a = open(TAM, null, -1);
        // The city is changed to 台湾 after the screen has opened, and the search still returns
        // 台北101, so the city is read when the search runs. The history panel is hidden while
        // results show.
        MyApplication.getInstance().currentPoi.setCity("台湾");
        ((TextView) v(a, R.id.et_end)).setText("台北");
        waitShown(a, R.id.layout_search_result);
        ListView list = a.findViewById(R.id.lv_search_result);
        assertEquals("台北101", ((PoiBean) list.getAdapter().getItem(0)).getName());
        assertEquals(View.GONE, v(a, R.id.layout_history).getVisibility());
    }

    @Test
    public void busPlanNeedsALineNearBothEnds() {
        PathLineActivity a = open(TAM, YHY, -1);
        waitShown(a, R.id.layout_bottom_sheet);
        v(a, R.id.layout_tab_bus).performClick();
        waitShown(a, R.id.layout_no_line);
        assertEquals(View.GONE, v(a, R.id.layout_bus_route).getVisibility());
    }

    @Test
    public void routeHistoryAddDedupeOpenDeleteClear() throws Exception {
        // Adds TAM→GM, then GM→YHY, then TAM→GM again. The repeat is merged, which leaves two
        // rows.
        for (PoiBean[] r : new PoiBean[][]{{TAM, GM}, {GM, YHY}, {TAM, GM}}) {
            RouteHistoryBean b = new RouteHistoryBean();
            b.setNameStart(r[0].getName());
            b.setLatStart(r[0].getLatitude());
            b.setLngStart(r[0].getLongitude());
            b.setNameEnd(r[1].getName());
            b.setLatEnd(r[1].getLatitude());
            b.setLngEnd(r[1].getLongitude());
            HistoryUtils.addRouteHistory(b);
        }
        PathLineActivity a = open(TAM, null, -1);
        ListView list = a.findViewById(R.id.lv_history);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("国贸商城"));
        // After row 1 is deleted, tapping the remaining row fills the end with 国贸商城. So the merged
        // TAM→GM entry was at row 0, and the GM→YHY entry was the one removed.
        clickRow(list, 1, R.id.btn_close);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, HistoryUtils.getRouteHistory().size());
        clickRow(list, 0, R.id.itemView);
        assertEquals("国贸商城", text(a, R.id.et_end));
        waitShown(a, R.id.layout_bottom_sheet);
        // The end box is cleared before the clear-history tap. The clear waits for OK in the
        // dialog tagged CollectDialog, after which both the stored history and the list are empty.
        v(a, R.id.iv_clear_end).performClick();
        v(a, R.id.tv_clear_history).performClick();
        okDialog(a, "CollectDialog");
        assertTrue(HistoryUtils.getRouteHistory().isEmpty());
        assertEquals(View.VISIBLE, v(a, R.id.layout_no_history).getVisibility());
    }

    @Test
    public void navigationGateFreeUsesThenVipOffer() {
        // With two free uses configured, a logged-out tap goes to login. After login, two taps
        // start GPS navigation, and the third starts nothing and shows the VIP dialog instead.
        BackendServer.setConfig("free_numbers", 2);
        PathLineActivity a = open(TAM, GM, -1);
        waitShown(a, R.id.layout_bottom_sheet);
        v(a, R.id.btn_navigate).performClick();
        assertEquals(Login2Activity.class.getName(), started(a).getComponent().getClassName());
        login();
        for (int i = 0; i < 2; i++) {
            v(a, R.id.btn_navigate).performClick();
            assertEquals(GPSNaviActivity.class.getName(), started(a).getComponent().getClassName());
        }
        v(a, R.id.btn_navigate).performClick();
        assertNull(started(a));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        // Marking the account VIP is not enough on its own; the second login is what makes canUse
        // report BEIDOU as usable and lets navigation start again.
        BackendServer.setVip("demo", true);
        login();
        assertTrue(CacheUtils.canUse(FeatureEnum.BEIDOU));
        v(a, R.id.btn_navigate).performClick();
        assertEquals(GPSNaviActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void walkNavigationGate() {
        // Logging in before opening lets the first walk navigation start at once, with two free
        // uses configured.
        BackendServer.setConfig("free_numbers", 2);
        login();
        PathLineActivity a = open(TAM, GM, -1);
        waitShown(a, R.id.layout_bottom_sheet);
        v(a, R.id.layout_tab_walk).performClick();
        waitShown(a, R.id.layout_bottom_sheet);
        v(a, R.id.btn_navigate).performClick();
        assertEquals(WalkRouteCalculateActivity.class.getName(), started(a).getComponent().getClassName());
        // a walk navigation counts twice against the free uses
        v(a, R.id.btn_navigate).performClick();
        assertNull(started(a));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    @Test
    public void homeShortcutPlansFromCurrentPosition() {
        // With no home saved, the shortcut starts the line details screen instead of planning a
        // route.
        PathLineActivity a = open(TAM, null, -1);
        v(a, R.id.layout_home).performClick();
        assertEquals(LineDetailsActivity.class.getName(), started(a).getComponent().getClassName());
        // Once a home is saved, a newly opened screen labels the shortcut "回家", and tapping it
        // plans a route to the home.
        com.pellavan.dzh103.model.HistoryConfig.setHomePoi(GM);
        a = open(TAM, null, -1);
        assertEquals("回家", text(a, R.id.tv_home));
        // The tap needs a current position, so the test waits until the latitude is no longer
        // zero.
        waitFor(() -> MyApplication.getInstance().currentPoi.getLatitude() != 0);
        v(a, R.id.layout_home).performClick();
        assertEquals("国贸商城", text(a, R.id.et_end));
        waitShown(a, R.id.layout_bottom_sheet);
        // The collect button starts the collect screen, which is named by a string here.
        v(a, R.id.btn_collect).performClick();
        assertEquals("com.pellavan.dzh103.ui.CollectActivity", started(a).getComponent().getClassName());
    }
}
