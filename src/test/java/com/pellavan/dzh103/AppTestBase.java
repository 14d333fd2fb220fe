package com.pellavan.dzh103;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.pellavan.dzh103.net.InterfaceManager;
import com.pellavan.dzh103.net.event.AutoLoginEvent;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

/** Runs the app in Robolectric against the server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.CityGeocoder.class)
public abstract class AppTestBase {
    protected static int port;

    /** Every Geocoder answers with the address giveLocation set (Robolectric's keeps one per instance). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return answer;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        if (port == 0) {
            port = BackendServer.start(0);
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + port + "/");
        // the Baidu lookups go through the proxy to the stand-in; loopback stays direct
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** EventBus outlives a test; its main-thread poster may wait on a looper message the reset dropped. */
    @Before
    public void reset() throws Exception {
        BackendServer.reset();
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    protected static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Creates, starts and resumes an activity. */
    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that the given one asked for last. */
    protected static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Seen last by the login event's subscribers: the main-thread ones are queued by then. */
    public static class LoginDone {
        volatile boolean done;

        @Subscribe(priority = -1)
        public void on(AutoLoginEvent e) {
            done = true;
        }
    }

    protected static void login(String user, String pwd) {
        settle(() -> InterfaceManager.LoginNet.login(user, pwd));
    }

    /** Runs a LoginNet call and waits until the screens have had its AutoLoginEvent. */
    protected static void settle(Runnable call) {
        LoginDone d = new LoginDone();
        EventBus.getDefault().register(d);
        call.run();
        waitFor(() -> d.done);
        EventBus.getDefault().unregister(d);
        idle();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every shown TextView below the view, one a line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Grants location and gives the device a fix in the named city. */
    protected static void giveLocation(double lat, double lng, String city) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setLocality(city);
        address.setAdminArea(city);
        address.setAddressLine(0, city + "市");
        CityGeocoder.answer = Collections.singletonList(address);
    }
}
