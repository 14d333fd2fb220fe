/*
 * Launch screen. It asks for privacy consent once, then starts the SDKs, logs in and shows a
 * splash ad before opening MainActivity. Consent is kept in the isReadPrivacy preference, and
 * initAll runs only after it is given. Every route to MainActivity goes through handler: message 1
 * is a one-second jump from jumpDelay, and message 2 is a seven-second fallback timeout. The ad
 * listener cancels, re-arms or triggers these messages depending on whether the ad was shown,
 * clicked, closed or failed.
 */
package com.pellavan.dzh103.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import b.adsdk.core.AppState;
import b.adsdk.core.config.AppChannel;
import b.adsdk.core.support.AdListener;
import b.adsdk.core.support.RoundTransform;
import b.appkit.main.dialog.PrivacyDialog;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivitySplLaunchBinding;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.InterfaceManager.LoginNet;
import com.pellavan.dzh103.net.event.AutoLoginEvent;
import com.pellavan.dzh103.net.util.PublicUtil;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity<ActivitySplLaunchBinding>{
    /**
     * Guards initAds against running twice. It is reset once loadSplashAd has posted its UI work.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    private PrivacyDialog privacyPolicyDialog;
    /**
     * Set when the user taps the ad. onAdClosed and onResume read it to tell a return from the
     * ad's landing page apart from a normal close.
     */
    private boolean isClickAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content view is set, which is why both
        // window calls come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    private void autoLogin() {
        // With no saved user name, only the remote configs are loaded. Otherwise the saved
        // credentials are used to log in, and the result is handled in loginEvent.
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            LoginNet.loadConfigs();
        } else {
            LoginNet.login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    private void initAds() {
        if (isLoading.get()) return;
        isLoading.set(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // AppChannel.init runs on a worker thread. loadSplashAd moves back to the UI thread before
        // it touches views.
        new Thread(() -> loadSplashAd()).start();
    }

    private void initAll() {
        initMap();
        // Seven-second fallback: if no ad is shown by then, message 2 opens MainActivity.
        // onAdExposure cancels it.
        handler.sendEmptyMessageDelayed(2, 7 * 1000);
        initUmeng();
        autoLogin();
        initAds();
    }

    private void initMap() {
        // The map SDK's privacy flags are set before initSdk. This only runs after the user has
        // agreed in the privacy dialog.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        MyApplication.getInstance().initSdk();
    }

    private void initUmeng() {
        String channel = PublicUtil.metadata(this, "UMENG_CHANNEL");
        // The channel name from UMENG_CHANNEL is itself used as the metadata key whose value is
        // passed as the channel. A channel of 360 is looked up as c360.
        if ("360".equals(channel)) channel = "c360";
        UMConfigure.init(this, PublicUtil.metadata(this, "UMENG_APPKEY"),
                PublicUtil.metadata(this, channel), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    private void loadSplashAd() {
        AppChannel.init(this, "daohang", "BEIDOU");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When ads are disabled, the app goes straight to the one-second jump.
                if (AppChannel.isAdEnabled()) {
                    adControl.showSplash(SplashActivity.this, viewBinding.splashContainer, null, listener);
                } else {
                    jumpDelay();
                }
            }
        });
        // This runs as soon as the UI work has been posted, not when the ad finishes.
        isLoading.set(false);
    }

    /**
     * Counts splash ad failures. Failures one to three retry showSplash, and the fourth calls
     * jumpDelay, so up to four ad attempts are made in total.
     */
    private int failCount;
    public AdListener listener = new AdListener() {
        @Override
        public void onAdClicked() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }

        @Override
        public void onAdExposure() {
            // Once an ad is visible, the seven-second fallback is cancelled. From then on,
            // closing, failing or returning from a click decides when to leave.
            handler.removeMessages(2);
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
        }

        @Override
        public void onAdClosed() {
            // A normal close jumps after one second. After a click, the seven-second timeout is
            // re-armed in case the user does not come back to this screen.
            if (!isClickAd) {
                jumpWhenCanClick();
            } else {
                handler.sendEmptyMessageDelayed(2, 7 * 1000);
            }
        }

        @Override
        public void onAdFailed(String error) {
            failCount++;
            if (failCount > 3) {
                jumpDelay();
            } else {
                adControl.showSplash(SplashActivity.this, viewBinding.splashContainer, null, listener);
            }
        }
    };

    private void jumpDelay() {
        // Copies the ISGiveHaoping flag from the userinfo preferences into AppState before
        // leaving.
        AppState.isGiveHaoping = this.getSharedPreferences("userinfo", 0).getBoolean("ISGiveHaoping", false);
        // Removing a pending message 1 first keeps repeated calls from queuing several jumps.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void jumpWhenCanClick() {
        jumpDelay();
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message code is not checked, so message 1 and message 2 both open MainActivity
            // and close this screen.
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the pending messages stops a delayed jump from starting MainActivity after this
        // activity is gone.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from an ad's landing page leaves after one second.
        if (isClickAd) {
            jumpDelay();
        }
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    private void showPrivacyDialog() {
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = new PrivacyDialog(this);
            privacyPolicyDialog.setOnPrivacyListener(new PrivacyDialog.OnPrivacyListener() {
                @Override
                public void onAgree() {
                    // Consent is saved before initAll, so later launches skip the dialog.
                    // Disagreeing closes the screen and initialises nothing.
                    SharePreferenceUtils.put("isReadPrivacy", true);
                    initAll();
                }

                @Override
                public void onDisagree() {
                    finish();
                }
            });
        }
        // The dialog is created only once, and show is skipped while it is already visible.
        if (!privacyPolicyDialog.isShowing()) {
            privacyPolicyDialog.show();
        }
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();

        int id = PublicUtil.getIconDrawable(this);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundTransform(15));

        Glide.with(this)
                .load(id)
                .apply(options).into(viewBinding.ivIcon);
        boolean isReadPrivacy = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        if (!isReadPrivacy) {
            showPrivacyDialog();
        } else {
            initAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        // Only a failed login is reported. Leaving the screen is still left to the handler
        // messages.
        if (event == null) {
            return;
        }
        if (!event.isSuccess()) {
            Snackbar.make(viewBinding.splashContainer, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_spl_launch;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
