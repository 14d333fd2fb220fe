/*
 * Tests the settings, share and more-tools screens and the paid-use gate in front of the tools.
 * Values set on BackendServer reach the app when config() reloads them or at the next login, so
 * each test sets server values before reloading. Started screens are read from the activity shadow
 * or the application shadow. The share QR code is recovered from the Glide request and decoded
 * with ZXing.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CompoundButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.dialog.DialogVipHint;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.InterfaceManager;
import com.pellavan.dzh103.net.util.PublicUtil;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.*;

import java.lang.reflect.Field;

import org.junit.Test;

import server.BackendServer;

public class ToolsTest extends AppTestBase {
    /**
     * Reloads the server configuration into the app through loadConfigs. Tests change
     * BackendServer values first and then call this.
     */
    static void config() {
        settle(InterfaceManager.LoginNet::loadConfigs);
    }

    static void login() {
        // Resets the cached login data to an empty object so each login starts from fresh data.
        CacheUtils.setLoginData(new com.pellavan.dzh103.net.common.vo.LoginVO());
        login("demo", "123456");
    }

    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Null means nothing was started, and the gate checks rely on that.
        return i == null ? shadowOf(app()).getNextStartedActivity() : i;
    }

    static String nextName(Activity a) {
        Intent i = next(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The text of the QR code the screen asked Glide to show. */
    static String qr(android.widget.ImageView iv) throws Exception {
        waitFor(() -> iv.getDrawable() != null);
        // Glide keeps its request in this view tag. The request's private model field holds the
        // Bitmap passed to load, and it is read by reflection.
        Object req = iv.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field f = req.getClass().getDeclaredField("model");
        f.setAccessible(true);
        Bitmap b = (Bitmap) f.get(req);
        // RGBLuminanceSource takes packed ARGB pixels, which getPixels fills row by row with a
        // stride equal to the width. decode throws if it finds no QR code.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void settingsKeptAfterRestart() {
        SettingActivity s = launch(SettingActivity.class);
        int[] rows = {R.id.lay_traffic, R.id.lay_zoom, R.id.lay_rotate, R.id.lay_overlook};
        int[] sws = {R.id.switch_traffic, R.id.switch_zoom, R.id.switch_rotate, R.id.switch_overlook};
        boolean[] before = new boolean[4];
        // Records each switch's state, then taps its row, which flips the switch.
        for (int i = 0; i < 4; i++) {
            before[i] = ((CompoundButton) s.findViewById(sws[i])).isChecked();
            s.findViewById(rows[i]).performClick();
        }
        // Tapping the zoom switch itself flips it back. After the restart, zoom (index 1) should
        // match its first value and the other three should be inverted, which shows that every
        // change was saved.
        s.findViewById(R.id.switch_zoom).performClick();
        s.finish();
        SettingActivity again = launch(SettingActivity.class);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1 ? before[i] : !before[i], ((CompoundButton) again.findViewById(sws[i])).isChecked());
        }
        again.findViewById(R.id.lay_share_app).performClick();
        assertEquals(ShareAppActivity.class.getName(), nextName(again));
        again.findViewById(R.id.lay_about_me).performClick();
        assertEquals(AboutMeActivity.class.getName(), nextName(again));
    }

    @Test
    public void shareAppQrAndSheet() throws Exception {
        BackendServer.setConfig("app_download_url", "http://127.0.0.1/dl/app.apk");
        config();
        ShareAppActivity a = launch(ShareAppActivity.class);
        // The QR code and the share text both carry the configured download URL, and the share is
        // sent through a chooser wrapping the send intent.
        assertEquals("http://127.0.0.1/dl/app.apk", qr(a.findViewById(R.id.ivQrCode)));
        a.findViewById(R.id.btnShare).performClick();
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/dl/app.apk"));
    }

    @Test
    public void shareAppWithoutUrlUsesAppName() throws Exception {
        // With an empty download URL, both the QR code and the share text fall back to the app
        // name and contain no link.
        BackendServer.setConfig("app_download_url", "");
        config();
        ShareAppActivity a = launch(ShareAppActivity.class);
        String name = PublicUtil.getAppName(a);
        assertEquals(name, qr(a.findViewById(R.id.ivQrCode)));
        a.findViewById(R.id.btnShare).performClick();
        String text = ((Intent) next(a).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(name) && !text.contains("http"));
    }

    static MoreActivity more() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        // Consent and a location are given so the tools that need location are not blocked.
        giveLocation(30.2590, 120.1512, "杭州");
        return launch(MoreActivity.class);
    }

    @Test
    public void moreToolsOpenTheirScreens() {
        config();
        MoreActivity m = more();
        // These three tiles start route planning with index 0, 1 and 2 in that order. Other tiles
        // start agreement pages of type 1 and 2 and the radar, satellite and route screens.
        int[] ids = {R.id.h, R.id.g, R.id.d};
        for (int i = 0; i < 3; i++) {
            m.findViewById(ids[i]).performClick();
            Intent in = next(m);
            assertEquals(PathLineActivity.class.getName(), in.getComponent().getClassName());
            assertEquals(new int[]{0, 1, 2}[i], in.getIntExtra("index", -1));
        }
        m.findViewById(R.id.j).performClick();
        assertEquals(1, next(m).getIntExtra("type", 0));
        m.findViewById(R.id.f).performClick();
        assertEquals(2, next(m).getIntExtra("type", 0));
        // one free use (free_numbers 1), then the gate asks for a login
        m.findViewById(R.id.i).performClick();
        assertEquals(RadarActivity.class.getName(), nextName(m));
        m.findViewById(R.id.i).performClick();
        assertEquals(Login2Activity.class.getName(), nextName(m));
        m.findViewById(R.id.k).performClick();
        assertEquals(WeiXingInfoActivity.class.getName(), nextName(m));
        m.findViewById(R.id.c).performClick();
        assertEquals(PathLineActivity.class.getName(), nextName(m));
    }

    @Test
    public void gateRules() {
        // With no free uses and a logged-in, unpaid account, each of the three gated tiles shows
        // the VIP hint dialog and starts nothing.
        BackendServer.setConfig("free_numbers", 0);
        login();
        MoreActivity m = more();
        // logged in, unpaid, no free uses: the VIP hint, nothing opens
        for (int id : new int[]{R.id.i, R.id.k, R.id.c}) {
            m.findViewById(id).performClick();
            idle();
            DialogVipHint hint = (DialogVipHint) m.getSupportFragmentManager().findFragmentByTag("DialogVipHint");
            hint.dismiss();
            idle();
            assertNull(nextName(m));
        }
        // first use free (first_free) only once per tool
        BackendServer.setConfig("first_free", true);
        login();
        m.findViewById(R.id.k).performClick();
        assertEquals(WeiXingInfoActivity.class.getName(), nextName(m));
        m.findViewById(R.id.k).performClick();
        assertNull(nextName(m));
        // pay not needed: always open; a VIP account: always open
        BackendServer.setConfig("need_pay", false);
        login();
        m.findViewById(R.id.k).performClick();
        assertEquals(WeiXingInfoActivity.class.getName(), nextName(m));
        BackendServer.setConfig("need_pay", true);
        BackendServer.setVip("demo", true);
        login();
        assertTrue(CacheUtils.getLoginData().isVip());
        for (int i = 0; i < 3; i++) {
            m.findViewById(R.id.i).performClick();
            assertEquals(RadarActivity.class.getName(), nextName(m));
        }
        // without the privacy consent the tools needing location do nothing
        SharePreferenceUtils.put("isReadPrivacy", false);
        m.findViewById(R.id.i).performClick();
        assertNull(nextName(m));
    }
}
