/*
 * Drives the feedback, agreement, splash-privacy and about screens under Robolectric and checks
 * what each one shows or starts. The feedback tests type into the content box, then read the
 * counter text, the latest toast and whether the screen is finishing. The agreement tests follow
 * the WebView's last loaded URL back to the bundled asset and check its heading.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.ui.AboutMeActivity;
import com.pellavan.dzh103.ui.HttpPrivacy2Activity;
import com.pellavan.dzh103.ui.OpinionActivity;
import com.pellavan.dzh103.ui.SplashActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppTestBase {
    @Test
    public void feedbackCountsChecksAndCloses() {
        OpinionActivity a = launch(OpinionActivity.class);
        EditText et = a.findViewById(R.id.etContent);
        et.setText("很好用");
        // Three typed characters give "3/200", so the counter shows the character count against a
        // limit of 200.
        assertTrue(texts(a).contains("3/200"));
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackBlankRejectedAndLongCut() {
        OpinionActivity a = launch(OpinionActivity.class);
        EditText et = a.findViewById(R.id.etContent);
        // Whitespace-only text is treated as empty: the submit shows a prompt toast and the screen
        // stays open.
        et.setText("   ");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Builds 250 copies of one character; the box keeps 200 of them and the counter reads
        // "200/200".
        et.setText(new String(new char[250]).replace('\0', '字'));
        assertEquals(200, et.getText().length());
        assertTrue(texts(a).contains("200/200"));
    }

    /**
     * Opens the agreement screen with the given type extra and checks its title. It then strips
     * the asset-URL prefix from the WebView's last URL so AssetManager can open the relative path,
     * and returns the file as UTF-8 text for the heading checks.
     */
    private static String page(int type, String title) throws Exception {
        Intent i = new Intent(app(), HttpPrivacy2Activity.class).putExtra("type", type);
        Activity a = Robolectric.buildActivity(HttpPrivacy2Activity.class, i).setup().get();
        assertTrue(texts(a).contains(title));
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = app().getAssets().open(url.replace("file:///android_asset/", ""))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void agreementsShowTheirPages() throws Exception {
        assertTrue(page(1, "用户协议").contains("<h1>用户协议"));
        assertTrue(page(2, "隐私政策").contains("<h1>隐私政策"));
        // The splash screen's privacy dialog links to the same page. Tapping the policy link
        // starts a screen with type 2, and the dialog stays showing.
        Activity splash = launch(SplashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent i = shadowOf(splash).getNextStartedActivity();
        assertEquals(2, i.getIntExtra("type", 0));
        assertTrue(privacy.isShowing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        String t = texts(launch(AboutMeActivity.class));
        assertTrue(t, t.contains("北斗导航") && t.contains("版本号：1.0.0"));
    }
}
