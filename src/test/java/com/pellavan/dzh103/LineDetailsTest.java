/*
 * Drives the line-details screen in Robolectric in two launch forms: one given a place and a city
 * name, one given only an integer flag. Each form is started from a bare host activity, and the
 * activity that follow returns for that host is used as the screen. Tests then click its buttons,
 * search, pick result rows, and check toasts, stored favourites, the stored home place, map
 * markers and overlays, and the next started activity. setUp runs before each test and resets the
 * shared navigation, fakes a Beijing location and marks the privacy notice as read, so every
 * screen starts from the same state.
 */
package com.pellavan.dzh103;

import static com.pellavan.dzh103.PathLineTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.HistoryConfig;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.GPSNaviActivity;
import com.pellavan.dzh103.ui.LineDetailsActivity;
import com.pellavan.dzh103.ui.Login2Activity;
import com.pellavan.dzh103.ui.PanoramaActivity;
import com.pellavan.dzh103.ui.PathLineActivity;
import com.pellavan.dzh103.view.LoadMoreListView;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LineDetailsTest extends AppTestBase {
    @Before
    public void setUp() {
        // Discards the process-wide navigation instance an earlier test may have left, so routes
        // and listeners from that test do not carry over.
        AMapNavi.destroy();
        giveLocation(39.9087, 116.3975, "北京市");
        // Set before any screen is built, so every screen in these tests starts with the flag
        // already true.
        SharePreferenceUtils.put("isReadPrivacy", true);
    }

    /**
     * Uses the same city name that setUp passes with the faked location.
     */
    static LineDetailsActivity poiMode(PoiBean p) {
        return poiMode(p, "北京市");
    }

    static LineDetailsActivity poiMode(PoiBean p, String city) {
        // The details screen is started from a plain host activity, and the activity that follow
        // returns is cast to the details screen; any other class would make the cast throw
        // ClassCastException.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LineDetailsActivity.startAc(host, p, city);
        return (LineDetailsActivity) follow(host);
    }

    /**
     * In the flag form, as the tag-mode test shows for flag 1, picking a result and pressing the
     * set-address button stores that place as the home place.
     */
    static LineDetailsActivity tagMode(int flag) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LineDetailsActivity.startAc(host, flag);
        return (LineDetailsActivity) follow(host);
    }

    /** Searches the keyword on the screen and waits for its results. */
    static void search(LineDetailsActivity a, String keyword) {
        ((TextView) v(a, R.id.search_edit)).setText(keyword);
        // Waiting for the result layout to be shown lets callers read or click the result list as
        // soon as this method returns.
        v(a, R.id.search_button).performClick();
        waitShown(a, R.id.search_result_layout);
    }

    static String cls(Activity a) {
        // Reads the class name from the intent that started returns for the screen, so tests can
        // compare it with SomeActivity.class.getName().
        return started(a).getComponent().getClassName();
    }

    @Test
    public void poiModeMarkerFavouriteStreetViewRouteAndNavigation() {
        LineDetailsActivity a = poiMode(GM);
        assertEquals("国贸商城", text(a, R.id.poi_name_text));
        // Exactly one marker is expected: the place passed in at launch.
        assertEquals(1, ((MapView) v(a, R.id.map_view)).getMap().getMapScreenMarkers().size());
        v(a, R.id.collect_button).performClick();
        // Confirming the dialog tagged CollectDialog is what stores the place as a favourite under
        // index 0, as the next two checks show.
        okDialog(a, "CollectDialog");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(HistoryConfig.isContainerFavorite(GM, 0));
        v(a, R.id.street_view_button).performClick();
        assertEquals("暂无街景", ShadowToast.getTextOfLatestToast());
        v(a, R.id.navigate_button).performClick();
        // Without a logged-in user, the navigate button opens the login screen instead of
        // navigation.
        assertEquals(Login2Activity.class.getName(), cls(a));
        login("demo", "123456");
        // Navigation is tried again only after the current place has a city, meaning the location
        // fix has arrived.
        waitFor(() -> !TextUtils.isEmpty(MyApplication.getInstance().currentPoi.getCity()));
        v(a, R.id.navigate_button).performClick();
        // a second tap before the answer: the route still goes from one start to one end
        v(a, R.id.navigate_button).performClick();
        // Two quick taps must still leave one start and one end; if the second tap added points
        // again, each list would hold 2.
        assertEquals(1, a.sList.size());
        assertEquals(1, a.eList.size());
        // The screen finishes itself once navigation has been handed off, and only then is the
        // started class checked.
        waitFor(() -> a.isFinishing());
        assertEquals(GPSNaviActivity.class.getName(), cls(a));
        // A fresh screen is needed because the first one is already finishing.
        LineDetailsActivity b = poiMode(GM);
        v(b, R.id.route_button).performClick();
        assertEquals(PathLineActivity.class.getName(), cls(b));
        assertTrue(b.isFinishing());
    }

    @Test
    public void tagModeSearchPickSetHomeHistoryClear() {
        LineDetailsActivity a = tagMode(1);
        waitFor(() -> !TextUtils.isEmpty(MyApplication.getInstance().currentPoi.getCity()));
        search(a, "国贸商城");
        // Clicks the view rootSearchHistory inside row 0 of the result list.
        clickRow(a.findViewById(R.id.result_list), 0, R.id.rootSearchHistory);
        assertEquals("国贸商城", text(a, R.id.selected_poi_name_text));
        v(a, R.id.set_address_button).performClick();
        assertTrue(a.isFinishing());
        assertEquals("国贸商城", HistoryConfig.getHomePoi().getName());
        // Reopening with the same flag should list the picked place once in the history.
        LineDetailsActivity b = tagMode(1);
        ListView history = b.findViewById(R.id.history_list);
        assertEquals(1, history.getAdapter().getCount());
        // Clearing and confirming removes the history and also the stored home place, and the
        // empty view is then shown.
        v(b, R.id.clear_history_button).performClick();
        okDialog(b, "CollectDialog");
        assertNull(HistoryConfig.getHomePoi());
        assertEquals(android.view.View.VISIBLE, v(b, R.id.empty_history_view).getVisibility());
    }

    @Test
    public void busPlanModeShowsChipsSummaryStepsAndOverlay() {
        // Begins on the route-plan screen opened by PathLineTest.open; the first bus plan's row
        // click then opens the details screen in its bus-plan form.
        PathLineActivity p = open(TAM, GM, -1);
        waitShown(p, R.id.layout_bottom_sheet);
        v(p, R.id.layout_tab_bus).performClick();
        waitShown(p, R.id.layout_bus_route);
        clickRow(p.findViewById(R.id.rv_bus_route), 0, R.id.relRootClick);
        Activity a = follow(p);
        assertTrue(((ViewGroup) v(a, R.id.route_name_layout)).getChildCount() >= 1);
        // The summary must read as a stop count with 站, a bar, then a fare with 元; for example
        // "12站 | 3元 约40分钟" matches.
        assertTrue(text(a, R.id.route_summary_text).matches("\\d+站 \\| .*元 .*"));
        assertTrue(((RecyclerView) v(a, R.id.step_recycler)).getAdapter().getItemCount() >= 4);
        // one ride: the plan and its steps count the same stops
        String stops = text(a, R.id.route_summary_text).split(" ")[0];
        assertTrue(texts(v(a, R.id.step_recycler)).contains("（" + stops + "）"));
        // The route overlay is checked as at least one polyline on the map.
        assertFalse(((MapView) v(a, R.id.map_view)).getMap().getPolylines().isEmpty());
    }

    @Test
    public void searchResultsLoadTheNextPage() {
        LineDetailsActivity a = poiMode(GM);
        search(a, "服务");
        LoadMoreListView list = a.findViewById(R.id.result_list);
        // The first page of results holds exactly 20 rows.
        assertEquals(20, list.getAdapter().getCount());
        list.setSelection(19);
        // measure(0, 0) measures with UNSPECIFIED specs, and the 100000-pixel-high layout puts row
        // 19 on screen, so the idle scroll state then finds the list scrolled to its end.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Passes once a second page has been appended after the first 20 rows.
        waitFor(() -> list.getAdapter().getCount() > 20);
    }

    @Test
    public void taiwanSearchShowsItsResults() {
        // Opens with 台湾 as the city, so the search runs in that region; the first result must be
        // 台北101 and the empty view must stay hidden.
        LineDetailsActivity a = poiMode(GM, "台湾");
        search(a, "台北");
        ListView list = a.findViewById(R.id.result_list);
        assertEquals("台北101", ((PoiBean) list.getAdapter().getItem(0)).getName());
        assertEquals(android.view.View.GONE, v(a, R.id.empty_view).getVisibility());
    }

    @Test
    public void anotherPickedPlaceHasItsOwnFavouriteAndStreetView() {
        // The place is already a favourite before the screen opens, so the first collect tap shows
        // 已收藏 and needs no dialog.
        HistoryConfig.addFavorite(GM, 0);
        LineDetailsActivity a = poiMode(GM, "上海市");
        v(a, R.id.collect_button).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        search(a, "外滩");
        // Picking 外滩 replaces the shown place; its favourite state is its own, so collecting it
        // asks for the dialog again.
        clickRow(a.findViewById(R.id.result_list), 0, R.id.rootSearchHistory);
        assertEquals("外滩", text(a, R.id.poi_name_text));
        v(a, R.id.collect_button).performClick();
        okDialog(a, "CollectDialog");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // 外滩 has a panorama, 国贸商城 has none
        waitFor(() -> {
            v(a, R.id.street_view_button).performClick();
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        assertEquals(PanoramaActivity.class.getName(), cls(a));
    }

    @Test
    public void poiModeOpensWithoutWaitingForTheStreetViewLookup() throws Exception {
        poiMode(GM); // classes loaded: what is timed below is the screen's own start
        // a street-view server that takes the call and never answers (the lookup gives up after 3 s)
        try (ServerSocket silent = new ServerSocket(0)) {
            // Points the http.proxyPort property at the silent socket for the timed start only.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            long start = System.nanoTime();
            poiMode(GM);
            // The 2500 ms limit sits under the 3 s lookup timeout, so a start that waited for the
            // lookup would fail this check.
            assertTrue(System.nanoTime() - start < TimeUnit.MILLISECONDS.toNanos(2500));
        } finally {
            // Restores the proxy port from the base class's port field, even when the check above
            // fails.
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
    }
}
