/*
 * Opens a scenic spot's page in an in-app WebView. startMe passes the whole ScenicSpotVO as a
 * Serializable extra. initView reads it back, sets the spot's name as the title and loads its URL
 * with JavaScript and DOM storage turned on.
 */
package com.pellavan.dzh103.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivityWeb42Binding;
import com.pellavan.dzh103.net.common.vo.ScenicSpotVO;

/**
 * A scenic spot's page (street view or panorama) in a WebView, titled with the spot's name.
 */
public class WebActivity42 extends BaseActivity<ActivityWeb42Binding> {

    public static void startMe(Activity activity, ScenicSpotVO spot) {
        Intent intent = new Intent(activity, WebActivity42.class);
        intent.putExtra("spot", spot);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web42;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarEnable(false).fitsSystemWindows(true).init();
        // A missing extra closes the screen at once instead of showing an empty page.
        ScenicSpotVO spot = (ScenicSpotVO) getIntent().getSerializableExtra("spot");
        if (spot == null) {
            finish();
            return;
        }
        viewBinding.tvTitle.setText(spot.getName());
        // A WebView has both JavaScript and DOM storage off by default, and scripted pages need
        // them.
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        viewBinding.webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page rather than in an outside browser.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(spot.getUrl());
    }
}
