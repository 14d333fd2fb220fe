/*
 * Checks the typed account and password, sends the network login and waits for the AutoLoginEvent
 * that answers it. On success the screen closes; on failure it shows the server's message. The
 * waiting flag ties the request to its answer, because the same event type is also posted for
 * other reasons and reaches every subscribed screen. onLoginEvent is an EventBus subscriber that
 * runs on the main thread.
 */
package com.pellavan.dzh103.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import lib.core.app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivityLogin2Binding;
import com.pellavan.dzh103.net.InterfaceManager.LoginNet;
import com.pellavan.dzh103.net.event.AutoLoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login with account and password. The answer comes as AutoLoginEvent, which every other screen
 * hears too and refreshes by; success closes this screen, failure shows the server's message.
 */
public class Login2Activity extends BaseActivity<ActivityLogin2Binding> {
    /** True while this screen's own login request is out (AutoLoginEvent also answers loadConfigs). */
    private boolean waiting;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login2;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarEnable(false).fitsSystemWindows(true).init();
        viewBinding.btnLogin.setOnClickListener(v -> login());
        viewBinding.tvRegister.setOnClickListener(v -> startActivity(new Intent(this, Regis2Activity.class)));
        viewBinding.tvUserAgreement.setOnClickListener(v -> HttpPrivacy2Activity.startIntent(this, HttpPrivacy2Activity.USER_AGREEMENT));
        viewBinding.tvPrivacy.setOnClickListener(v -> HttpPrivacy2Activity.startIntent(this, HttpPrivacy2Activity.PROTOCOL));
    }

    private void login() {
        // Both fields are trimmed, so input made only of spaces counts as empty and is rejected
        // with the matching hint. The password that is sent is trimmed as well.
        String account = viewBinding.etAccount.getText().toString().trim();
        String password = viewBinding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(this, getString(R.string.account_hint));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, getString(R.string.password_hint));
            return;
        }
        // Set before the request goes out. onLoginEvent ignores every event that arrives while
        // this flag is false.
        waiting = true;
        showProgress();
        LoginNet.login(account, password);
    }

    /**
     * Running on the main thread lets this method touch views and finish the activity. The first
     * event after a request clears the flag, so any later event with no new request does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AutoLoginEvent event) {
        if (!waiting) {
            return;
        }
        waiting = false;
        hideProgress();
        if (event.isSuccess()) {
            ToastUtils.show(this, R.string.login_success);
            finish();
        } else {
            // A null or empty server message falls back to a fixed failure text.
            ToastUtils.show(this, TextUtils.isEmpty(event.getMsg()) ? "登录失败" : event.getMsg());
        }
    }
}
