/*
 * Shows the app's download link as a QR code and opens a share dialog. The QR content comes from
 * the cached login config key app_download_url, with the app name as the fallback default. The
 * share button chooses between two ShareDialogs variants depending on whether that URL is empty.
 */
package com.pellavan.dzh103.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import common.util.DimenUtils;
import b.appkit.main.utils.ShareDialogs;
import b.appkit.main.utils.UrlUtils;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivityShareAppBinding;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.util.PublicUtil;
import com.pellavan.dzh103.view.GlideRectRound;

public class ShareAppActivity extends BaseActivity<ActivityShareAppBinding> {
    private void showShareDialog() {
        // An empty or missing app_download_url selects the share variant without a link, so
        // nothing points to a blank URL.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", ""))) {
            ShareDialogs.shareWithoutDownloadUrl(this);
        } else {
            ShareDialogs.shareWithDownloadUrl(this);
        }
    }


    private void onShareClick(View v) {
        showShareDialog();
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//黑色
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .init();
        setTitle("分享应用");

        // The QR bitmap is built at 100dp by 100dp, converted to pixels, and shown with corners
        // rounded by 12. Without a configured download URL, getConfig returns the app name, so the
        // code encodes that name instead.
        Glide.with(this)
                .load(UrlUtils.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)),
                        DimenUtils.dpToPx(100.0F), DimenUtils.dpToPx(100.0F), null))
                .transform(new GlideRectRound(this, 12))
                .into(viewBinding.ivQrCode);
        viewBinding.btnShare.setOnClickListener((View v) -> {
            onShareClick(v);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_app;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showBanner(viewBinding.adLinearLayout, this);
    }
}
