/*
 * Shows the app's name and its version on the about screen, whose layout BaseActivity binds from
 * initContentView.
 */
package com.pellavan.dzh103.ui;

import android.os.Bundle;

import lib.common.app.util.AppUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivityAboutMeBinding;

/**
 * The app's name and version.
 */
public class AboutMeActivity extends BaseActivity<ActivityAboutMeBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        super.initView();
        // Dark status bar text over a white bar, fitted to the system windows.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarEnable(false).fitsSystemWindows(true).init();
        viewBinding.tvAppName.setText(R.string.app_name);
        // The version name fills the about_version format string.
        viewBinding.tvVersion.setText(getString(R.string.about_version, AppUtils.getVersionName(this)));
    }
}
