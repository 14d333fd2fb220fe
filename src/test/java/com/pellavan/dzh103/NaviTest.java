/*
 * Starts the drive or walk navigation screen the same way the app does, through a host activity's
 * recorded intent. It then attaches to the shared AMapNavi a dynamic-proxy listener that writes
 * the name of each callback into calls. Tests wait for names such as onStartNavi or
 * onCalculateRouteFailure, then check the calculated path, the toast, or what teardown posts and
 * leaves behind. freshNavi destroys the shared instance before each test, so paths and listeners
 * from an earlier test are gone.
 */
package com.pellavan.dzh103;

import static com.pellavan.dzh103.PathLineTest.poi;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.ui.GPSNaviActivity;
import com.pellavan.dzh103.ui.WalkRouteCalculateActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class NaviTest extends AppTestBase {
    /**
     * Callback names in the order they arrive; JUnit builds a new test instance for each test, so
     * the list starts out empty every time.
     */
    final List<String> calls = new ArrayList<>();

    @Before
    public void freshNavi() {
        AMapNavi.destroy();
    }

    /** Starts the screen as the app does and records what the shared navi tells its listeners. */
    ActivityController<? extends Activity> open(boolean walk, PoiBean end) throws Exception {
        PoiBean start = poi("天安门", 39.9087, 116.3975);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (walk) WalkRouteCalculateActivity.startWalkRoute(host, start, end);
        else GPSNaviActivity.startAc(host, start, end);
        // The host only records the intent; building the screen class from that intent runs the
        // screen as the app would start it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<?> cls = walk ? WalkRouteCalculateActivity.class : GPSNaviActivity.class;
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
        // The proxy records every method name it receives. equals is answered by identity and
        // hashCode by a constant 7, so the listener can be stored and matched in collections;
        // other methods return null.
        AMapNavi.getInstance(app()).addAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AMapNaviListener.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return m.getName().equals("equals") ? (Object) (p == a[0]) : m.getName().equals("hashCode") ? (Object) 7 : null;
                }));
        // Advances the main looper by one second of fake time so the screen's posted start-up work
        // runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return c;
    }

    @Test
    public void driveRouteCalculatedAndNavigationStarted() throws Exception {
        open(false, poi("国贸", 39.9085, 116.458));
        waitFor(() -> calls.contains("onStartNavi"));
        int length = AMapNavi.getInstance(app()).getNaviPath().getAllLength();
        // The drive from 天安门 to 国贸 must measure between 5000 and 5400 and must yield exactly one
        // path.
        assertTrue(length > 5000 && length < 5400);
        assertEquals(1, AMapNavi.getInstance(app()).getNaviPaths().size());
    }

    @Test
    public void walkRouteCalculatedAndNavigationStarted() throws Exception {
        open(true, poi("王府井", 39.908, 116.4115));
        waitFor(() -> calls.contains("onStartNavi"));
        int length = AMapNavi.getInstance(app()).getNaviPath().getAllLength();
        assertTrue(length > 1100 && length < 1300);
        // The walk must take more time than half its length, using integer division; for a length
        // of 1200 the time must exceed 600.
        assertTrue(AMapNavi.getInstance(app()).getNaviPath().getAllTime() > length / 2);
    }

    @Test
    public void failedRouteShowsMessageAndDoesNotStart() throws Exception {
        // An end point at 0, 0 is expected to make route calculation fail.
        open(true, poi("无坐标", 0, 0));
        waitFor(() -> calls.contains("onCalculateRouteFailure"));
        // Idles so the toast posted after the failure is shown before it is read.
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("终点错误"));
        assertFalse(calls.contains("onStartNavi"));
    }

    @Test
    public void cancelClosesAndHandsNaviBack() throws Exception {
        ActivityController<? extends Activity> c = open(false, poi("国贸", 39.9085, 116.458));
        waitFor(() -> calls.contains("onStartNavi"));
        ViewGroup naviView = c.get().findViewById(R.id.navi_view);
        // Clicking the navi view's first child is expected to finish the screen.
        naviView.getChildAt(0).performClick();
        assertTrue(c.get().isFinishing());
        // The sink is registered only around teardown, so it counts only events posted while the
        // screen pauses, stops and is destroyed; exactly one is expected, and afterwards the
        // shared navi holds no paths.
        Sink sink = new Sink();
        org.greenrobot.eventbus.EventBus.getDefault().register(sink);
        c.pause().stop().destroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(sink);
        assertEquals(1, sink.events);
        assertTrue(AMapNavi.getInstance(app()).getNaviPaths().isEmpty());
    }

    /**
     * Public and static so that EventBus can find and call its subscriber method.
     */
    public static class Sink {
        int events;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.pellavan.dzh103.model.MapNaviDestroyEvent e) {
            events++;
        }
    }
}
