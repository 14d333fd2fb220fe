/*
 * Tests SplashActivity's first-run consent and later-run auto-login, and MainActivity's tabs, back
 * dialog and buttons. State is set through SharePreferenceUtils and CacheUtils before launch and
 * read back afterwards. Where the splash triggers a login, settle waits for AutoLoginEvent before
 * asserting. The move to the main screen is checked by advancing the looper eight seconds and
 * reading the next started intent. Main-screen tests mostly launch with consent and a location
 * from giveLocation, and check a button only by the intent it starts.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.HistoryConfig;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.*;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class LaunchAndMainTest extends AppTestBase {
    /**
     * A missing key counts as no consent; the cast expects a Boolean stored under the key.
     */
    private static boolean consent() {
        return (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
    }

    @Test
    public void firstRunAgreeStoresConsentAndOpensMain() {
        // After agreeing, CacheUtils.getNumbers must return this 3, which shows the agree path
        // fetched the config from BackendServer.
        BackendServer.setConfig("free_numbers", 3);
        Activity splash = launch(SplashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("同意"));
        // settle waits for an AutoLoginEvent, so the agree click must lead to a LoginNet call;
        // otherwise this times out after 10 s.
        settle(() -> privacy.findViewById(R.id.btnAgree).performClick());
        assertTrue(consent());
        assertFalse(privacy.isShowing());
        assertEquals(3, CacheUtils.getNumbers());
        // Advances 8 s so the splash's delayed start of the next screen runs before it is
        // followed.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(texts(main).contains("首页"));
    }

    @Test
    public void disagreeClosesWithoutConsent() {
        Activity splash = launch(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDisagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(consent());
        // The 8-second advance shows that no delayed start is pending after disagreeing.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * With consent and stored credentials for "demo", the splash skips the dialog and logs in
     * during launch, so launch runs inside settle. The one-element array carries the activity out
     * of the lambda, which can capture only effectively final locals.
     */
    private static Activity laterRun(String password) {
        SharePreferenceUtils.put("isReadPrivacy", true);
        CacheUtils.setUserPassword("demo", password);
        Activity[] splash = new Activity[1];
        settle(() -> splash[0] = launch(SplashActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        return splash[0];
    }

    private static void goesToMain(Activity splash) {
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunSkipsDialogAndLogsIn() {
        Activity splash = laterRun("123456");
        assertEquals("demo", CacheUtils.getLoginData().getUserName());
        goesToMain(splash);
    }

    @Test
    public void failedAutoLoginWarnsAndGoesOn() {
        // A wrong password fails the login: the splash shows the init failure text and the login
        // data has no user name, yet the app still goes on to MainActivity.
        Activity splash = laterRun("wrong");
        assertTrue(texts(splash).contains("初始化失败"));
        assertNull(CacheUtils.getLoginData().getUserName());
        goesToMain(splash);
    }

    private MainActivity main() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        giveLocation(39.9087, 116.3975, "北京");
        return launch(MainActivity.class);
    }

    /**
     * Clicks one tab, then checks the icon resource and label colour of any tab. A call can
     * therefore show that a previous tab was switched off. The on colour is #9aaccf and the off
     * colour is #333333.
     */
    private static void tab(MainActivity m, int tab, int icon, int label, int res, boolean on) {
        m.findViewById(tab).performClick();
        assertEquals(res, shadowOf(((ImageView) m.findViewById(icon)).getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor(on ? "#9aaccf" : "#333333"), ((android.widget.TextView) m.findViewById(label)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchIconsColoursAndMapPanel() {
        MainActivity m = main();
        View panel = m.findViewById(R.id.mapPanel);
        // Before any tab click the bottom sheet starts hidden and mapPanel is gone.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(m.findViewById(R.id.design_bottom_sheet)).getState());
        assertEquals(View.GONE, panel.getVisibility());
        // The map tab is pager page 1, and the panel shows only while it is selected. The next
        // call clicks the near tab and checks that the map icon turned off.
        tab(m, R.id.tabMap, R.id.ivTabMap, R.id.tvTabMap, R.mipmap.main_icon_main_select, true);
        idle();
        assertEquals(1, m.viewBinding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, panel.getVisibility());
        tab(m, R.id.tabNear, R.id.ivTabMap, R.id.tvTabMap, R.mipmap.main_icon_main_nor, false);
        idle();
        assertEquals(View.GONE, panel.getVisibility());
        tab(m, R.id.tabNear, R.id.ivTabNear, R.id.tvTabNear, R.mipmap.mainicon_near, true);
        tab(m, R.id.tabMine, R.id.ivTabMine, R.id.tvTabMine, R.mipmap.main_icon_main_2, true);
        tab(m, R.id.tabMine, R.id.ivTabHome, R.id.tvTabHome, R.mipmap.mainicon0_n, false);
        tab(m, R.id.tabHome, R.id.ivTabHome, R.id.tvTabHome, R.mipmap.mainicon0_s, true);
        assertEquals(0, m.viewBinding.viewPager.getCurrentItem());
    }

    @Test
    public void backAsksThenFinishes() {
        MainActivity m = main();
        // Back does not finish at once; it shows the dialog tagged "CollectDialog", and only that
        // dialog's OK finishes the activity.
        m.onBackPressed();
        idle();
        DialogFragment d = (DialogFragment) m.getSupportFragmentManager().findFragmentByTag("CollectDialog");
        assertTrue(texts(d.getDialog().getWindow().getDecorView()).contains("是否退出APP？"));
        assertFalse(m.isFinishing());
        d.getDialog().findViewById(R.id.clickOk).performClick();
        assertTrue(m.isFinishing());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each click's intent is checked on
     * its own and an old one cannot satisfy a later click.
     */
    private static Intent click(MainActivity m, int id) {
        m.findViewById(id).performClick();
        idle();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /**
     * The default is -9 so that a missing extra matches none of the expected values, which range
     * from -1 to 2.
     */
    private static void opens(Intent i, Class<?> cls, String extra, int value) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        if (extra != null) assertEquals(value, i.getIntExtra(extra, -9));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity m = main();
        opens(click(m, R.id.searchBar), SearchActivity.class, null, 0);
        opens(click(m, R.id.btnRouteTypeZero), PathLineActivity.class, "index", 0);
        opens(click(m, R.id.btnRouteTypeOne), PathLineActivity.class, "index", 1);
        opens(click(m, R.id.btnRouteTypeOneAlt), PathLineActivity.class, "index", 1);
        opens(click(m, R.id.btnRouteTypeTwo), PathLineActivity.class, "index", 2);
        opens(click(m, R.id.btnSubwayBusFirst), SubwayBusWebViewActivity.class, "type", 1);
        opens(click(m, R.id.btnSubwayBusSecond), SubwayBusWebViewActivity.class, "type", 2);
        // With no home saved, the label shows the set-home text, and btnGoHome opens
        // LineDetailsActivity with flag 1, the same as btnEditHome.
        assertEquals("设置家", m.viewBinding.tvHome.getText().toString());
        opens(click(m, R.id.btnGoHome), LineDetailsActivity.class, "flag", 1);
        opens(click(m, R.id.btnGoCompany), LineDetailsActivity.class, "flag", 2);
        opens(click(m, R.id.btnEditHome), LineDetailsActivity.class, "flag", 1);
        opens(click(m, R.id.btnMore), MoreActivity.class, null, 0);
    }

    @Test
    public void savedHomeRoutesFromCurrentPosition() {
        PoiBean home = new PoiBean();
        home.setName("家");
        HistoryConfig.setHomePoi(home);
        MainActivity m = main();
        assertEquals("回家", m.viewBinding.tvHome.getText().toString());
        assertEquals("设置公司", m.viewBinding.tvCompany.getText().toString());
        // With a home saved, routing needs a city on the current POI. An empty city gives a toast
        // and starts nothing. With the city set, it opens PathLineActivity with index -1 and the
        // home as "endPoi".
        MyApplication.getInstance().currentPoi.setCity("");
        m.findViewById(R.id.btnGoHome).performClick();
        assertEquals("请检查定位权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());
        MyApplication.getInstance().currentPoi.setCity("北京");
        Intent i = click(m, R.id.btnGoHome);
        opens(i, PathLineActivity.class, "index", -1);
        assertEquals("家", ((PoiBean) i.getParcelableExtra("endPoi")).getName());
    }

    @Test
    public void withoutConsentOrPermissionNothingOpens() {
        // Launched without main()'s consent and location setup, so the route and search clicks
        // start nothing.
        MainActivity m = launch(MainActivity.class);
        m.findViewById(R.id.btnRouteTypeZero).performClick();
        m.findViewById(R.id.searchBar).performClick();
        idle();
        assertNull(shadowOf(m).getNextStartedActivity());
        // With consent but no permission, the subway button shows a permission dialog.
        // android.R.id.button2 is the negative button, and pressing it starts nothing.
        SharePreferenceUtils.put("isReadPrivacy", true);
        m.findViewById(R.id.btnSubwayBusFirst).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("权限申请"));
        ask.findViewById(android.R.id.button2).performClick();
        idle();
        assertNull(shadowOf(m).getNextStartedActivity());
    }
}
