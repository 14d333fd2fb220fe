package com.pellavan.dzh103.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import b.adsdk.core.AdControl;

import com.gyf.immersionbar.ImmersionBar;

import com.pellavan.dzh103.dialog.DialogLoading42;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;

import lib.core.app.util.PermissionUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every tab page: binds getLayoutId()'s layout into viewBinding and runs initView() and
 * initListeners() when created, or, for a lazy page, when it is first shown.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    public B viewBinding;
    public Context context;
    public AdControl adControl;
    private DialogLoading42 progressDialog;
    private boolean loaded;
    private long lastClickTime = -1000;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        if (isUserADControl()) {
            adControl = new AdControl();
        }
        if (isUserEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!isLazyLoad()) {
            load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoad()) {
            load();
        }
    }

    private void load() {
        if (!loaded) {
            loaded = true;
            initView();
            initListeners();
        }
    }

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public void initView() {
    }

    public void initListeners() {
    }

    public boolean isLazyLoad() {
        return true;
    }

    /** Whether this page sets the status bar itself. */
    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean hasLocationPermission() {
        return PermissionUtils.hasPermissions(requireContext(), PermissionUtils.PERMISSIONS);
    }

    /** A page with @Subscribe methods gets events. */
    public boolean isUserEvent() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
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
        if (!progressDialog.isAdded() && !getChildFragmentManager().isStateSaved()) {
            progressDialog.showNow(getChildFragmentManager(), "progress");
        }
    }

    /**
     * Runs the action on the UI thread, for answers that may arrive off it. A fragment detached
     * meanwhile has no activity, and drops the answer.
     */
    public void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        loaded = false;
    }
}
