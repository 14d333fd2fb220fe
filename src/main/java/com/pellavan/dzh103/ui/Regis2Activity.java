/*
 * Registration form that checks the account, password, verify code and agreement box locally, then
 * sends the account and password through NetManager.regis. The network answer is moved to the UI
 * thread. A null result shows a failure toast; any other result posts EventRegister, shows success
 * and closes the screen.
 */
package com.pellavan.dzh103.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import lib.base.app.util.InputCheckUtil;
import lib.core.app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivityGisterBinding;
import com.pellavan.dzh103.net.NetManager;
import com.pellavan.dzh103.net.event.EventRegister;

import org.greenrobot.eventbus.EventBus;

public class Regis2Activity extends BaseActivity<ActivityGisterBinding> {
    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Tapping anywhere on the row flips the box, not just tapping the box itself.
     */
    private void onAgreeToggleClick(View view) {
        viewBinding.agreeCheckBox.setChecked(!viewBinding.agreeCheckBox.isChecked());
    }

    /**
     * The verify code only takes part in the local check; only the account and password go to
     * NetManager.regis. The progress shown here is hidden in onRegisterResult.
     */
    private void register(String loginAccount, String loginPass, String verifyCode) {
        if (InputCheckUtil.checkRegister(loginAccount, loginPass, verifyCode, viewBinding.agreeCheckBox, this)) {
            showProgress();

            NetManager.regis(loginAccount, loginPass, (result, message) -> onRegisterCallback(result, message));
        }
    }

    private void openUserAgreement(View view) {
        HttpPrivacy2Activity.startIntent(this, HttpPrivacy2Activity.USER_AGREEMENT);
    }

    private void openPrivacyPolicy(View view) {
        HttpPrivacy2Activity.startIntent(this, HttpPrivacy2Activity.PROTOCOL);
    }

    private void onRegisterClick(View view) {
        // Each field is trimmed before checking, so surrounding spaces never reach the server.
        register(viewBinding.accountEdit.getText().toString().trim(),
            viewBinding.passwordEdit.getText().toString().trim(),
            viewBinding.verifyCodeEdit.getText().toString().trim());
    }

    /**
     * A null result means failure: the server message is shown if it is non-empty, otherwise a
     * fixed text. The progress is hidden first in both cases.
     */
    private void onRegisterResult(String result, String message) {
        hideProgress();

        if (result == null) {
            ToastUtils.show(Regis2Activity.this, TextUtils.isEmpty(message) ? "注册失败" : message);
        } else {
            // Other screens learn of the new account through this event before this one finishes.
            EventBus.getDefault()
               .post(new EventRegister(result, message));

            ToastUtils.show(Regis2Activity.this, R.string.register_success);
            finish();
        }
    }

    /**
     * The network callback may arrive on another thread, so it is moved to the UI thread before
     * views are touched.
     */
    private void onRegisterCallback(String result, String message) {
        runOnUiThread(() -> onRegisterResult(result, message));
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gister;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }


    @Override
    public void initView() {
        super.initView();

        ImmersionBar
            .with(this)
            .statusBarDarkFont(true)
            .navigationBarEnable(false)
            .fitsSystemWindows(false)
            .init();

        viewBinding.backButton.setOnClickListener(view -> onBackClick(view));
        viewBinding.closeButton.setOnClickListener(view -> onCloseClick(view));
        viewBinding.agreeLayout.setOnClickListener(view -> onAgreeToggleClick(view));
        viewBinding.userAgreementText.setOnClickListener(view -> openUserAgreement(view));
        viewBinding.privacyPolicyText.setOnClickListener(view -> openPrivacyPolicy(view));
        viewBinding.registerButton.setOnClickListener(view -> onRegisterClick(view));
    }

    /* ===============生命周期================== */


    @Override
    public void onResume() {
        super.onResume();

        // The banner is shown in adLayout again on every resume.
        adControl.showBanner(viewBinding.adLayout, this);
    }

    /**
     * 注册接口回调
     */
    public interface RegisterCallback {
        /**
         * 注册结果
         *
         * @param accountId 注册成功时非空，失败时为null
         * @param errorMsg  提示信息
         */
        void onResult(String accountId, String errorMsg);
    }
}
