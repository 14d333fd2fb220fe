/*
 * Drives the account screen: it shows whether a user is logged in and whether they have VIP
 * status, and it opens the feedback, agreement, settings, logout, account deregistration and
 * upgrade entries. refreshUserInfo is the one place that sets the login-dependent views. It runs
 * from initListeners and onResume, after logout, and from the EventBus subscribers for the
 * deregistration result, auto-login and payment events. Deregistration runs in this order:
 * DialogZhuXiao collects a reason, confirmDeleteAccount asks for confirmation through PublicDialog
 * type 5, and then LoginNet.logoutAccount is called. The result comes back as a DeleteUserEvent on
 * the main thread.
 */
package com.pellavan.dzh103.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import lib.core.app.dialog.VipDialog;
import lib.core.app.util.ToastUtils;

import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.CircleDialog;
import com.pellavan.dzh103.databinding.FragmentMeBinding;
import com.pellavan.dzh103.dialog.DialogZhuXiao;
import com.pellavan.dzh103.dialog.PublicDialog;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.InterfaceManager.LoginNet;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.net.event.AutoLoginEvent;
import com.pellavan.dzh103.net.event.DeleteUserEvent;
import com.pellavan.dzh103.net.event.PayEvent;
import com.pellavan.dzh103.net.event.PayResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }
    /**
     * Bound to clickSet in initListeners rather than going through the shared onClick switch.
     */
    private void openSettings(View view) {
        startActivity(new Intent(requireActivity(), SettingActivity.class));
    }

    /**
     * Runs from the positive button of the logout confirmation built in onClick. It clears the
     * cached login first, so the following refreshUserInfo sees an empty user name and draws the
     * logged-out state.
     */
    private boolean onLogoutClick(View view) {
        CacheUtils.exitLogin();
        refreshUserInfo();
        return true;
    }

    /**
     * reason is the text typed in the deregistration dialog. Empty input stops here with a toast,
     * and no request is sent.
     */
    private void confirmDeleteAccount(String reason) {
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show(requireActivity(), "请输入内容");
            return;
        }
        // This is a second confirmation with dialog type 5. The value its callback receives is
        // ignored; the earlier reason is what gets sent. The loading indicator shown here is
        // dismissed in onDeleteUserEvent.
        PublicDialog publicDialog = PublicDialog.newInstance(5);
        publicDialog.setCallBack(ignored -> {
            showProgress();
            LoginNet.logoutAccount(reason);
        });
        publicDialog.show(getChildFragmentManager(), "PublicDialog");
    }

    /**
     * The text passed by the dialog callback is not used; the login page opens the same way
     * whatever it contains.
     */
    private void openLoginPage(String text) {
        startActivity(new Intent(requireActivity(), Login2Activity.class));
    }

    /**
     * Logged in means the cached user name is non-empty, and VIP means BEIDOU can be used.
     * The upgrade entry is hidden only for logged-in VIP users.
     */
    public final void refreshUserInfo() {
        // Read once so the label text, the label colour and the upgrade entry all agree. For
        // example, a logged-in user for whom canUse returns false gets the ordinary-user label in
        // #ff5da5fe, and the upgrade entry stays visible.
        boolean vip = CacheUtils.canUse(FeatureEnum.BEIDOU);
        if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            this.viewBinding.clickOutLogin.setVisibility(View.VISIBLE);
            this.viewBinding.tvName.setText("用户ID: " + CacheUtils.getUserPassword().getUserName());
            this.viewBinding.tvLoginHeaderStatue.setVisibility(View.VISIBLE);
            this.viewBinding.tvLoginHeaderStatue.setText(vip ? "VIP用户" : "普通用户");
            this.viewBinding.tvLoginHeaderStatue.setTextColor(Color.parseColor(vip ? "#F34B4B" : "#ff5da5fe"));
            this.viewBinding.clickLogOut.setVisibility(View.VISIBLE);
            this.viewBinding.linLoginNotVip.setVisibility(vip ? View.GONE : View.VISIBLE);
            // Returning here keeps the logged-out block below from overwriting what was just set.
            return;
        }
        // Logged-out state: the upgrade entry is shown, the two account entries become INVISIBLE
        // so they keep their layout space, and the status label is GONE.
        this.viewBinding.linLoginNotVip.setVisibility(View.VISIBLE);
        this.viewBinding.clickOutLogin.setVisibility(View.INVISIBLE);
        this.viewBinding.clickLogOut.setVisibility(View.INVISIBLE);
        this.viewBinding.tvLoginHeaderStatue.setVisibility(View.GONE);
        this.viewBinding.tvName.setText("您还未登录");
    }

    /**
     * Receives the result of the request sent in confirmDeleteAccount. hideProgress runs before
     * any check, so the indicator closes even for a null event or a failure. A failure shows the
     * event's message and leaves the views unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteUserEvent(DeleteUserEvent event) {
        hideProgress();
        if (event != null) {
            if (!event.isSuccess()) {
                Toast.makeText(this.context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.context, "注销成功", Toast.LENGTH_SHORT).show();
            refreshUserInfo();
        }
    }

    /**
     * Only a successful auto-login redraws the views; a failed or null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        if (event != null && event.isSuccess()) {
            refreshUserInfo();
        }
    }

    /**
     * Handles every view registered with this in initListeners. linBtnShouCangDian and clickSet
     * have their own listeners and never reach this method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardFeekClick:
                startActivity(new Intent(requireActivity(), OpinionActivity.class));
                return;
            case R.id.clickHttp:
                HttpPrivacy2Activity.startIntent(requireActivity(), HttpPrivacy2Activity.USER_AGREEMENT);
                return;
            // clickLogOut starts deregistration: the dialog hands the typed reason to
            // confirmDeleteAccount, which validates it.
            case R.id.clickLogOut:
                DialogZhuXiao dialogZhuXiao = DialogZhuXiao.newInstance();
                dialogZhuXiao.setCallBack(reason -> confirmDeleteAccount(reason));
                dialogZhuXiao.show(getChildFragmentManager(), "DialogZhuXiao");
                return;
            // Confirmation before logout. The negative button has no listener, so only the
            // positive button reaches onLogoutClick.
            case R.id.clickOutLogin:
                CircleDialog.Builder builder = new CircleDialog.Builder();
                builder.setTitle("提示");
                builder.configTitle(params -> params.isShowBottomDivider = true);
                builder.setWidth(0.6F);
                builder.setText("是否退出登录状态");
                builder.setNegative("暂不", null);
                builder.setPositive("退出", view1 -> onLogoutClick(view1));
                builder.show(getChildFragmentManager());
                return;
            case R.id.clickPrivacy:
                HttpPrivacy2Activity.startIntent(requireActivity(), HttpPrivacy2Activity.PROTOCOL);
                return;
            // A logged-out tap on the avatar or the status label opens login; a logged-in tap does
            // nothing.
            case R.id.imgAlg3:
            case R.id.tvLoginHeaderStatue:
                if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    startActivity(new Intent(requireActivity(), Login2Activity.class));
                    return;
                }
                return;
            // Logged-in users get the VIP purchase dialog. Logged-out users first see PublicDialog
            // type 4, whose callback leads to the login page.
            case R.id.linLoginNotVip:
                if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    new VipDialog(requireActivity()) {
                    }.show();
                    return;
                }
                PublicDialog publicDialog = PublicDialog.newInstance(4);
                publicDialog.setCallBack(text -> openLoginPage(text));
                publicDialog.show(getChildFragmentManager(), "PublicDialog");
                return;
            default:
                return;
        }
    }

    /**
     * Redraws on every resume, so logins or purchases made in other screens show up when the user
     * returns, then asks adControl for a banner in adLinearLayout.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        adControl.showBanner(this.viewBinding.adLinearLayout, requireActivity());
    }

    /**
     * Any exception thrown while handling the event, including one from a null event, is caught
     * and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        try {
            if (event.isSucceed()) {
                refreshUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        try {
            if (event != null && event.isSuccess()) {
                refreshUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers all click handlers, then draws the initial login state.
     */
    @Override
    public void initListeners() {
        this.viewBinding.linBtnShouCangDian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectActivity.startAc(MyFragment.this.requireActivity());
            }
        });
        this.viewBinding.clickLogOut.setOnClickListener(this);
        this.viewBinding.clickOutLogin.setOnClickListener(this);
        this.viewBinding.cardFeekClick.setOnClickListener(this);
        this.viewBinding.clickPrivacy.setOnClickListener(this);
        this.viewBinding.clickHttp.setOnClickListener(this);
        this.viewBinding.tvLoginHeaderStatue.setOnClickListener(this);
        this.viewBinding.imgAlg3.setOnClickListener(this);
        this.viewBinding.linLoginNotVip.setOnClickListener(this);
        this.viewBinding.clickSet.setOnClickListener(view -> openSettings(view));
        refreshUserInfo();
    }
}
