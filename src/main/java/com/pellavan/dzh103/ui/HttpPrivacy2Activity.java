/*
 * Shows one of two HTML pages bundled in the app's assets in a WebView. startIntent stores the
 * chosen type as an int extra, and initView reads it back to pick both the title and the asset
 * URL. Any value other than PROTOCOL, including a missing extra, shows the user agreement.
 */
package com.pellavan.dzh103.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivityHttpPrivacy2Binding;

/**
 * The user agreement (type 1) or the privacy policy (type 2), pages shipped in the assets.
 */
public class HttpPrivacy2Activity extends BaseActivity<ActivityHttpPrivacy2Binding> {
    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;
    private static final String USER_AGREEMENT_URL = "file:///android_asset/user_agreement.html";
    private static final String PRIVACY_URL = "file:///android_asset/user_agreement_and_privacy.html";

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, HttpPrivacy2Activity.class);
        intent.putExtra("type", type);
        // A context that is not an Activity, such as an application context, has no task to start
        // into, so FLAG_ACTIVITY_NEW_TASK is needed in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_http_privacy2;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarEnable(false).fitsSystemWindows(true).init();
        boolean privacy = getIntent().getIntExtra("type", USER_AGREEMENT) == PROTOCOL;
        viewBinding.tvTitle.setText(privacy ? R.string.me_privacy_policy : R.string.me_user_agreement);
        // The title and the page come from the same flag, so they always match each other.
        viewBinding.webView.loadUrl(privacy ? PRIVACY_URL : USER_AGREEMENT_URL);
    }
}
