/*
 * Tests the near and home tabs of the main screen against a test backend whose address comes from
 * the backend.url system property and whose settings BackendServer sets. It covers country chips,
 * spot paging, opening spots in the web screen, the VIP and login dialogs, the search shortcuts,
 * load-more after a failed request, and answers that arrive after the screen is destroyed. Tests
 * that change backend.url or the uncaught-exception handler restore both in finally blocks. The
 * helpers find tab fragments, read a dialog's view by tag and click list items.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.InterfaceManager.LoginNet;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.ui.DataLisFragment42;
import com.pellavan.dzh103.ui.Login2Activity;
import com.pellavan.dzh103.ui.MainActivity;
import com.pellavan.dzh103.ui.NearFragment;
import com.pellavan.dzh103.ui.SearchActivity;
import com.pellavan.dzh103.ui.WebActivity42;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

/** Jobs 4 (near tab) and 5 (home tab). */
public class NearAndHomeTest extends AppTestBase {

    private NearFragment openNear(MainActivity main) {
        main.findViewById(R.id.tabNear).performClick();
        NearFragment near = main.nearFragment;
        // Waits until the near list has rows, so callers can click them at once.
        waitFor(() -> near.adapter != null && near.adapter.getItemCount() > 0);
        return near;
    }

    private static DataLisFragment42 home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataLisFragment42) return (DataLisFragment42) f;
        }
        // Fails the test when the home fragment is not among the fragments.
        throw new AssertionError("no home tab");
    }

    static View dialogView(Fragment host, String tag) {
        idle();
        DialogFragment d = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        // Returns null when no dialog with the tag is shown, so a test can also check that a
        // dialog is absent.
        return d == null || !d.isAdded() ? null : d.requireView();
    }

    static void clickItem(RecyclerView list, int position) {
        // Scrolling and idling first lays the row out; findViewHolderForAdapterPosition returns
        // null for a row that has no view.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void nearTabCountriesSpotsPagingAndFreeSpot() {
        MainActivity main = launch(MainActivity.class);
        NearFragment near = openNear(main);
        idle();
        // Four countries in this order, with the first one selected.
        assertEquals("中国\n日本\n法国\n美国\n", texts(near.viewBinding.recyclerCountries));
        assertTrue(near.viewBinding.recyclerCountries.getChildAt(0).isSelected());
        assertFalse(near.viewBinding.recyclerCountries.getChildAt(1).isSelected());
        // The first page holds 20 spots; one load-more brings the total to 22, and a further
        // autoLoadMore is refused, so paging stops after that short page.
        assertEquals(20, near.adapter.getItemCount());
        assertTrue(texts(near.viewBinding.recyclerSpots).startsWith("故宫\nVIP\n天坛\n"));
        near.viewBinding.refreshLayout.autoLoadMore();
        waitFor(() -> near.adapter.getItemCount() == 22);
        idle();
        assertFalse(near.viewBinding.refreshLayout.autoLoadMore());
        clickItem(near.viewBinding.recyclerSpots, 0);
        Activity web = follow(main);
        assertTrue(web instanceof WebActivity42);
        assertTrue(texts(web).contains("故宫"));
        // another country's tab replaces the list from its page 0
        near.viewBinding.recyclerCountries.getChildAt(2).performClick();
        // The third country's list holds 2 spots, and its chip becomes the selected one.
        waitFor(() -> near.adapter.getItemCount() == 2);
        assertTrue(near.viewBinding.recyclerCountries.getChildAt(2).isSelected());
    }

    @Test
    public void answersReachingClosedTabsAreDropped() throws Exception {
        // A copy-on-write list, because the handler may add crashes from other threads while the
        // test reads the list.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        String good = System.getProperty("backend.url");
        // a backend that takes the calls and answers none until the screen is gone
        ServerSocket held = new ServerSocket(0);
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + held.getLocalPort() + "/");
            // Requests from the near tab go to the held socket and stay unanswered while the
            // screen is torn down.
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            c.get().findViewById(R.id.tabNear).performClick();
            idle();
            c.pause().stop().destroy();
            // Closing the socket only after destroy makes the pending calls fail once the screen
            // is gone; the one-second sleep gives those failures time to arrive, and no uncaught
            // exception may be recorded.
            held.close();
            Thread.sleep(1000);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Closing a ServerSocket that is already closed has no effect, so this also covers an
            // early failure.
            held.close();
            System.setProperty("backend.url", good);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void homeLoadMoreEndsWhenItsRequestFails() {
        String good = System.getProperty("backend.url");
        // Points the backend at port 1 on the local host, where nothing is expected to listen, so
        // requests fail.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        try {
            MainActivity main = launch(MainActivity.class);
            DataLisFragment42 h = home(main);
            RefreshLayout more = h.viewBinding.refreshLayout;
            // true means a load-more request has started.
            assertTrue(more.autoLoadMore());
            waitFor(() -> {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // Passes once loading has ended with the state back to None and pageIndex still at
                // 1, so the failed page did not advance the index.
                return h.pageIndex == 1 && more.getState() == RefreshState.None;
            });
        } finally {
            System.setProperty("backend.url", good);
        }
    }

    @Test
    public void nearVipSpotAsksLoginThenOffersVip() {
        MainActivity main = launch(MainActivity.class);
        NearFragment near = openNear(main);
        // Row 1 is the VIP spot; before login it shows the VIP hint and starts no activity.
        clickItem(near.viewBinding.recyclerSpots, 1);
        assertTrue(texts(dialogView(near, "DialogVipHint")).contains("请先解锁VIP会员"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        dialogView(near, "DialogVipHint").findViewById(R.id.goPuy).performClick();
        // The VIP hint's pay button leads to a login hint, and its OK button opens the login
        // screen.
        dialogView(near, "DialogLogHintNew").findViewById(R.id.clickOk).performClick();
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("demo", "123456");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickItem(near.viewBinding.recyclerSpots, 1);
        dialogView(near, "DialogVipHint").findViewById(R.id.goPuy).performClick();
        // After login, the same pay button shows a payment dialog containing 立即支付, again without
        // starting an activity.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("立即支付"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nearShortcutsAndSearchBoxOpenSearch() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = launch(MainActivity.class);
        NearFragment near = openNear(main);
        View[] buttons = {near.viewBinding.foodClick, near.viewBinding.scenicClick, near.viewBinding.hotelClick,
                near.viewBinding.hospitalClick, near.viewBinding.bankClick, near.viewBinding.mallClick,
                near.viewBinding.supermarketClick, near.viewBinding.parkingClick, near.viewBinding.searchClick};
        // Each shortcut must open SearchActivity with its matching word as the str extra; the
        // search box passes an empty string.
        String[] words = {"美食", "景点", "酒店", "医院", "银行", "商场", "超市", "停车场", ""};
        for (int i = 0; i < buttons.length; i++) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            buttons[i].performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(words[i], intent.getStringExtra("str"));
        }
    }

    @Test
    public void homeTabListsPanoramasWithVipGate() {
        MainActivity main = launch(MainActivity.class);
        DataLisFragment42 h = home(main);
        waitFor(() -> h.adapter != null && h.adapter.getItemCount() > 0);
        idle();
        // The home list is of type 3 and holds exactly three panoramas, the first marked VIP, with
        // no further page to load.
        assertEquals(3, h.type);
        assertEquals(3, h.adapter.getItemCount());
        assertEquals("VIP\n长城全景\n西湖全景\n桂林山水全景\n", texts(h.viewBinding.dataList));
        assertFalse(h.viewBinding.refreshLayout.autoLoadMore());
        clickItem(h.viewBinding.dataList, 0);
        dialogView(h, "DialogVipHint").findViewById(R.id.goPuy).performClick();
        // Without login, the VIP item's pay button leads to a login hint containing 是否立即登录, and no
        // activity starts.
        assertTrue(texts(dialogView(h, "DialogLogHintNew")).contains("是否立即登录"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // A non-VIP item opens the web screen with its name.
        clickItem(h.viewBinding.dataList, 1);
        Activity web = follow(main);
        assertTrue(texts(web).contains("西湖全景"));
    }

    @Test
    public void vipSpotOpensWhenPayNotNeededOrUserIsVip() {
        BackendServer.setConfig("need_pay", false);
        // settle runs loadConfigs so that the cached need_pay flag reads false before the screen
        // opens.
        settle(LoginNet::loadConfigs);
        assertFalse(CacheUtils.isNeedPay());
        MainActivity main = launch(MainActivity.class);
        NearFragment near = openNear(main);
        clickItem(near.viewBinding.recyclerSpots, 1);
        // With paying not needed, the VIP spot opens straight into the web screen.
        assertTrue(texts(follow(main)).contains("天坛"));
        BackendServer.setConfig("need_pay", true);
        BackendServer.setVip("demo", true);
        login("demo", "123456");
        // After logging in as a VIP user, paying is needed again but the feature is allowed, so
        // the home tab's VIP item must also open directly.
        assertTrue(CacheUtils.isNeedPay() && CacheUtils.canUse(FeatureEnum.BEIDOU));
        main.findViewById(R.id.tabHome).performClick();
        DataLisFragment42 home = home(main);
        waitFor(() -> home.adapter.getItemCount() == 3);
        clickItem(home.viewBinding.dataList, 0);
        assertTrue(texts(follow(main)).contains("长城全景"));
    }
}
