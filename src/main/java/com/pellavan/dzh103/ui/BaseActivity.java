package com.pellavan.dzh103.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import b.adsdk.core.AdControl;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.dialog.DialogLoading42;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Every screen: binds the layout of initContentView() into viewBinding (a view "toolbar" becomes
 * the action bar), then runs backView() and
 * initView(); registers for events when isUserEvent() and gets the ad control when
 * isUserADControl().
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    public B viewBinding;
    public AdControl adControl;
    private DialogLoading42 progressDialog;
    private long lastClickTime = -1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // the screens' titles, menus and up button live on their toolbar
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (isUserADControl()) {
            adControl = new AdControl();
        }
        if (isUserEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        backView();
        initView();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initView() {
    }

    /** A view with the id "back" closes the screen. */
    public void backView() {
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public boolean isUserEvent() {
        return false;
    }

    public boolean isUserADControl() {
        return false;
    }

    /** Location work is allowed only after the privacy policy was agreed to. */
    public boolean isPermiss() {
        return (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
    }

    /** False for a second tap within half a second of the last accepted one. */
    public boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogLoading42.newInstance();
        }
        if (!progressDialog.isAdded() && !getSupportFragmentManager().isStateSaved()) {
            progressDialog.showNow(getSupportFragmentManager(), "progress");
        }
    }

    /** The loading dialog; it shows no title or message of its own. */
    public void showProgress(String title, String message, boolean cancelable) {
        showProgress();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
