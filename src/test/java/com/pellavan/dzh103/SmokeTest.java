package com.pellavan.dzh103;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.ui.MainActivity;
import com.pellavan.dzh103.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class SmokeTest extends AppTestBase {
    @Test
    public void launch() {
        Activity splash = launch(SplashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btnAgree).performClick();
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        System.out.println(texts(main));
    }
}
