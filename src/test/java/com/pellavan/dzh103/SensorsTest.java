/*
 * Covers the radar and satellite screens: the position readout, satellite counts and sky plot,
 * compass text from a rotation-vector sensor, and the permission and location-service branches of
 * the satellite list. Satellite data is fed through Robolectric's LocationManager shadow as a
 * GnssStatus built from flat groups of six numbers. Headings go through the SensorManager shadow
 * as rotation-vector events. The main looper is idled after each event so the screens' posted
 * updates run before their text is read.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.RadarActivity;
import com.pellavan.dzh103.ui.WeiXingInfoActivity;
import com.pellavan.dzh103.view.SatelliteInfo;
import com.pellavan.dzh103.view.SatelliteView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class SensorsTest extends AppTestBase {
    /**
     * Each group of six floats holds the constellation, satellite id, signal in dB-Hz, elevation,
     * azimuth and a used-in-fix flag, where any value above zero counts as used. Ephemeris and
     * almanac are always set, while carrier frequency and baseband signal are left out. An input
     * length that is not a multiple of six throws ArrayIndexOutOfBoundsException.
     */
    static GnssStatus status(float... s) {
        GnssStatus.Builder b = new GnssStatus.Builder();
        for (int i = 0; i < s.length; i += 6) {
            b.addSatellite((int) s[i], (int) s[i + 1], s[i + 2], s[i + 3], s[i + 4], true, true, s[i + 5] > 0, false, 0, false, 0);
        }
        return b.build();
    }

    static LocationManager lm() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    static SensorManager sm() {
        return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
    }

    /** A rotation-vector reading of the phone turned to the heading (degrees clockwise from north). */
    static void heading(Sensor rot, double deg) {
        // Builds a unit quaternion for a rotation about the z axis. For 90 degrees, half is -π/4,
        // giving {0, 0, -0.7071, 0.7071}. The minus sign makes the screen read the heading as deg
        // clockwise.
        double half = Math.toRadians(-deg) / 2;
        shadowOf(sm()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rot).setTimestamp(1)
                .setValues(new float[]{0, 0, (float) Math.sin(half), (float) Math.cos(half)}).build());
        idle();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void radarShowsHeadingSatellitesAndFix() {
        // Consent and a location are both given so the screen can start its location client.
        SharePreferenceUtils.put("isReadPrivacy", true);
        giveLocation(39.9087, 116.3975, "北京");
        Sensor rot = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sm()).addSensor(rot);
        ActivityController<RadarActivity> c = Robolectric.buildActivity(RadarActivity.class).setup();
        RadarActivity r = c.get();
        waitFor(() -> text(r, R.id.latitudeText).length() > 0);
        // The latitude 39.9087 gives 39°; 0.9087×60 = 54.522 gives 54'; and 0.522×60 = 31.32". The
        // longitude 116.3975 gives 23' and 0.85×60 = 51.0".
        assertEquals("39°54'31.32\"", text(r, R.id.latitudeText));
        assertEquals("116°23'51.0\"", text(r, R.id.longitudeText));
        assertEquals("10M", text(r, R.id.accuracyText));
        // Three satellites are sent and two are flagged as used, so the count reads used over
        // total, "2/3", and the sky plot ends up holding two.
        shadowOf(lm()).sendGnssStatus(status(GnssStatus.CONSTELLATION_BEIDOU, 7, 40, 50, 90, 1,
                GnssStatus.CONSTELLATION_GPS, 12, 30, 20, 180, 1, GnssStatus.CONSTELLATION_GALILEO, 3, 20, 10, 270, 0));
        idle();
        assertEquals("2/3", text(r, R.id.satelliteCountText));
        heading(rot, 90);
        assertEquals("90°E", text(r, R.id.directionText));
        SatelliteView plot = r.findViewById(R.id.radarView);
        assertEquals(2, plot.getSatelliteList().size());
        assertEquals(90f, plot.getDegree(), 0.5f);
        // closed: the location client stops, later fixes reach nothing
        c.pause().stop().destroy();
        // After the screen is destroyed, a new position and 30 seconds of looper time still leave
        // the old readout in place.
        giveLocation(31.2304, 121.4737, "上海");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("39°54'31.32\"", text(r, R.id.latitudeText));
    }

    @Test
    public void skyPlotPutsTheZenithAtTheCentreAndTheHorizonAtTheRim() {
        // Satellite-type drawing is turned off. A 400×400 layout then sets the radius to 180, so
        // the first satellite lands at the centre (200, 200) and the second on the right rim at
        // 200 + 180 = 380.
        SatelliteView plot = new SatelliteView(app());
        plot.setHaveSatelliteType(false);
        plot.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        plot.layout(0, 0, 400, 400);
        plot.setData(0, Arrays.asList(new SatelliteInfo(90, 0), new SatelliteInfo(0, 90)));
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        plot.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Exactly two circles are recorded, one per satellite, so indices 0 and 1 follow the list
        // order.
        assertEquals(2, drawn.getCirclePaintHistoryCount());
        // radius = half the side less 20 px
        assertEquals(200, drawn.getDrawnCircle(0).centerX, 1);
        assertEquals(200, drawn.getDrawnCircle(0).centerY, 1);
        assertEquals(380, drawn.getDrawnCircle(1).centerX, 1);
        assertEquals(200, drawn.getDrawnCircle(1).centerY, 1);
    }

    @Test
    public void compassSectorsAndSmallTurns() {
        Sensor rot = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sm()).addSensor(rot);
        RadarActivity r = launch(RadarActivity.class);
        // The sample headings sit on both sides of the sector edges: 67 is still NE while 68 is E,
        // 247 is SW while 250 is W, 292 is still W while 300 is NW, and 350 wraps back to N.
        double[] deg = {10, 67, 68, 157, 200, 247, 250, 292, 300, 350};
        String[] want = {"10°N", "67°NE", "68°E", "157°SE", "200°S", "247°SW", "250°W", "292°W", "300°NW", "350°N"};
        for (int i = 0; i < deg.length; i++) {
            heading(rot, deg[i]);
            assertEquals(want[i], text(r, R.id.directionText));
        }
        // A 0.3-degree turn leaves the text at "350°N".
        heading(rot, 350.3);
        assertEquals("350°N", text(r, R.id.directionText));
    }

    @Test
    public void radarWithoutPermissionAsksAndShowsNoFix() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        // Location permission is not granted. The screen shows a toast asking for it, the latitude
        // stays empty and the count reads "0/0".
        RadarActivity r = launch(RadarActivity.class);
        assertEquals("请打开定位使用权限，否则无法使用功能", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(r, R.id.latitudeText));
        assertEquals("0/0", text(r, R.id.satelliteCountText));
    }

    @Test
    public void satellitesTipPermissionRowsAndPlot() {
        // With the GPS provider enabled, the tap on the view held as get leads to a permission
        // request, not the turn-on prompt seen in the next test.
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WeiXingInfoActivity w = launch(WeiXingInfoActivity.class);
        idle();
        // The first visit shows an explanation dialog tagged CircleDialog, which is dismissed
        // before the permission flow.
        DialogFragment tip = (DialogFragment) w.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        assertTrue(texts(tip.getDialog().getWindow().getDecorView()).contains("卫星数据说明"));
        tip.dismiss();
        idle();
        View get = w.findViewById(R.id.d);
        get.performClick();
        idle();
        ShadowActivity.PermissionsRequest req = shadowOf(w).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(req.requestedPermissions);
        // The permissions are granted on the application shadow, and the request is answered with
        // a zero-filled array, which means PERMISSION_GRANTED for every entry. After that the view
        // held as get is hidden.
        w.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
        idle();
        assertEquals(View.GONE, get.getVisibility());
        shadowOf(lm()).sendGnssStatus(status(GnssStatus.CONSTELLATION_GPS, 12, 35.46f, 45, 120.5f, 1,
                GnssStatus.CONSTELLATION_GLONASS, 9, 0, 30, 10, 0, GnssStatus.CONSTELLATION_BEIDOU, 30, 40.04f, 60.3f, 200, 1,
                GnssStatus.CONSTELLATION_GALILEO, 5, 22, 15, 300, 0, GnssStatus.CONSTELLATION_SBAS, 131, 22, 15, 300, 0,
                GnssStatus.CONSTELLATION_UNKNOWN, 1, 22, 15, 300, 0));
        idle();
        // Six satellites are sent, but the unknown constellation is dropped. That leaves five
        // rows, ordered BeiDou, GPS, GLONASS, Galileo, SBAS instead of in input order.
        ViewGroup rows = w.findViewById(R.id.c);
        // the SBAS satellite 131 (WAAS) is listed under the American flag
        assertEquals(5, rows.getChildCount());
        int[] flags = {R.drawable.china_national_flag, R.drawable.america_national_flag, R.drawable.russia_national_flag,
                R.drawable.european_union_national_flag, R.drawable.america_national_flag};
        // Each row shows the signal to one decimal, then elevation and azimuth: 40.04 becomes
        // "40.0" and 35.46 becomes "35.5". The GLONASS entry has zero signal and shows only
        // elevation and azimuth.
        String[] want = {"40.0\n60.3°\n200°\n", "35.5\n45°\n120.5°\n", "30°\n10°\n", "22.0\n15°\n300°\n", "22.0\n15°\n300°\n"};
        for (int i = 0; i < 5; i++) {
            View row = rows.getChildAt(i);
            assertEquals(flags[i], shadowOf(((ImageView) row.findViewById(R.id.ivNationalFlag)).getDrawable()).getCreatedFromResId());
            assertEquals(want[i], texts(row));
        }
        assertEquals(5, ((SatelliteView) w.findViewById(R.id.f)).getSatelliteList().size());
        w.finish();
        // On a second visit there is no explanation dialog and the view held as get stays hidden,
        // so both states carry over between launches.
        WeiXingInfoActivity again = launch(WeiXingInfoActivity.class);
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("CircleDialog"));
        assertEquals(View.GONE, again.findViewById(R.id.d).getVisibility());
    }

    @Test
    public void satellitePermissionBranches() {
        // The first-visit flag is preset to false before launch, and the GPS provider is off.
        SharePreferenceUtils.put("IS_FIRST_SATELLITE_STATUS", false);
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        WeiXingInfoActivity w = launch(WeiXingInfoActivity.class);
        // location service off: asks to turn it on
        w.findViewById(R.id.d).performClick();
        idle();
        DialogFragment d = (DialogFragment) w.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        assertTrue(texts(d.getDialog().getWindow().getDecorView()).contains("请打开手机定位服务"));
        d.dismiss();
        idle();
        // denied for good: the next tap explains before asking again
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        w.findViewById(R.id.d).performClick();
        idle();
        ShadowActivity.PermissionsRequest req = shadowOf(w).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED, so both permissions are refused. The screen then stores true
        // under "only", and the next tap opens a dialog asking for location permission while the
        // view stays visible.
        w.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{-1, -1});
        idle();
        assertEquals(true, SharePreferenceUtils.get("only", false));
        w.findViewById(R.id.d).performClick();
        idle();
        d = (DialogFragment) w.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        assertTrue(texts(d.getDialog().getWindow().getDecorView()).contains("请授予应用位置权限"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.d).getVisibility());
    }
}
