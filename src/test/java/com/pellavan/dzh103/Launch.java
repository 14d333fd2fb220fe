/*
 * Walks one user-visible run from the splash screen through the four main tabs. It replaces the
 * BackendServer that startServer may have started with one on the fixed port 8765. It points
 * backend.url and the proxy port there; the proxy host set in the base class still applies. After
 * the privacy agreement it advances the clock eight seconds and follows the splash to
 * MainActivity. Each tab then gets about a second of looper runs before its capture.
 */
package com.pellavan.dzh103;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.ui.MainActivity;
import com.pellavan.dzh103.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

/**
 * The program's start (README): the server stand-in on 127.0.0.1:8765, then the launcher
 * activity as a user meets it. Prints each screen's texts and writes its PNG to target/screens.
 */
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class Launch extends AppTestBase {
    /**
     * The path is relative to the working directory; it is created before the first capture.
     */
    private final File dir = new File("target/screens");

    @Test
    public void run() throws Exception {
        // Stopped first so that only the fixed-port instance serves this run.
        BackendServer.stop();
        BackendServer.start(8765);
        System.setProperty("backend.url", "http://127.0.0.1:8765/");
        System.setProperty("http.proxyPort", "8765");
        giveLocation(39.9087, 116.3975, "北京");
        dir.mkdirs();
        Activity splash = launch(SplashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("1-privacy", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.btnAgree).performClick();
        show("2-splash", splash.getWindow().getDecorView());
        // Advances the main looper's clock 8 s so the splash's delayed work runs; follow then
        // builds the activity it started.
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        MainActivity main = (MainActivity) follow(splash);
        int[] tabs = {R.id.tabHome, R.id.tabMap, R.id.tabNear, R.id.tabMine};
        String[] names = {"3-home", "4-map", "5-near", "6-mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Twenty rounds of idling with 50 ms sleeps give background loads about one second to
            // post their results before the capture.
            for (int k = 0; k < 20; k++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            show(names[i], main.getWindow().getDecorView());
        }
    }

    /** Texts of the views on screen (pages the pager keeps aside are left out). */
    private static void shown(View view, StringBuilder sb) {
        // isShown requires the view and every ancestor to be visible and attached.
        // getGlobalVisibleRect returns false for a view lying wholly outside the window.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            sb.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                shown(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private void show(String name, View root) throws Exception {
        System.out.println("=== " + name + " ===");
        StringBuilder sb = new StringBuilder();
        shown(root, sb);
        System.out.print(sb);
        // A root that is not yet laid out reports size 0, and Bitmap.createBitmap rejects sizes of
        // 0 or less, so 1080x1920 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so that areas the views leave undrawn do not stay transparent in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
