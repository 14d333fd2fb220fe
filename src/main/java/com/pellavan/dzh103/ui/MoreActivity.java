/*
 * Shows a menu of tool entries, each opening another screen: the route screen with a chosen line
 * mode, RadarActivity, WeiXingInfoActivity, or the bus and subway web pages. Most entries first
 * require isPermiss() and a granted location permission. The radar, WeiXingInfoActivity and plain
 * route entries also pass a usage gate. That gate tries a feature check, then review-mode and pay
 * flags, then one first-launch free use, then a per-entry counter capped by
 * CacheUtils.getNumbers(). When all of these fail, a user without a login goes to the login screen
 * and anyone else sees a VIP hint. A banner ad is shown in the layout on each resume.
 */
package com.pellavan.dzh103.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import lib.common.app.util.AppUtils;
import lib.core.app.dialog.VipDialog;
import lib.core.app.util.PermissionUtils;
import lib.core.app.util.Permissions;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivityMoreBinding;
import com.pellavan.dzh103.dialog.DialogVipHint;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;

public class MoreActivity extends BaseActivity<ActivityMoreBinding> {
    /**
     * Values for the "type" extra passed to startIntent.
     */
    public static final int PROTOCOL = 2;
    public static final int USER_AGREEMENT = 1;
    /**
     * Starts as USER_AGREEMENT; initView replaces it with the "type" extra when the intent carries
     * one.
     */
    private int type = USER_AGREEMENT;
    private String userAgreementUrl = "file:///android_asset/user_agreement.html";
    private String userAgreementAndPrivacyUrl = "file:///android_asset/user_agreement_and_privacy.html";

    /**
     * Launches this screen with the given type stored under the "type" extra, which initView reads
     * back.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the route screen from the given start and end with a line mode, only when isPermiss()
     * is true and the location permission is granted. Denial does nothing.
     */
    private void toPathLineActivity(Context context, PoiBean begin, PoiBean end, int nowLine) {
        if (isPermiss())
            PermissionUtils.requestPermissionInActivity(this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    PathLineActivity.startAc(context, begin, end, nowLine);
                }

                @Override
                public void onDenied() {
                }
            });
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_more;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // A missing extra falls back to USER_AGREEMENT.
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }
        // Dark status bar icons on a white status bar, with the content fitted inside the system
        // windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .init();
        setTitle("");
        // Route entries all start from the shared current position with no end point: h uses line
        // mode 0, g and e use 1, and d uses 2.
        viewBinding.h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPathLineActivity(MoreActivity.this, MyApplication.getInstance().currentPoi, null, 0);
            }
        });

        viewBinding.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPathLineActivity(MoreActivity.this, MyApplication.getInstance().currentPoi, null, 2);
            }
        });


        viewBinding.g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPathLineActivity(MoreActivity.this, MyApplication.getInstance().currentPoi, null, 1);
            }
        });
        // Radar entry, gated first by location permission and then by the usage rules below, which
        // keep their own preference keys ending in Tool12.
        viewBinding.i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPermiss())
                    PermissionUtils.requestPermissionInActivity(MoreActivity.this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Open directly when allowed, on the first try, or while free uses remain;
                            // otherwise ask for login or show the VIP hint
                            if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                                startActivity(new Intent(MoreActivity.this, RadarActivity.class));
                            } else {
                                if (!AppUtils.isReviewMode() && !CacheUtils.isNeedPay()) {
                                    startActivity(new Intent(MoreActivity.this, RadarActivity.class));
                                } else {
                                    // Counts how often this entry has opened the screen. With
                                    // getNumbers() returning 3, opening is allowed while the count
                                    // is 0, 1 or 2 and refused at 3; a getNumbers() of 0 or less
                                    // refuses at once.
                                    int num = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADDTool12", 0);
                                    boolean ISFIRST = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATIONTool12", true);
                                    // The first-launch free use works at most once for this entry,
                                    // because every successful open below sets this flag to false.
                                    if (AppUtils.isFirstLaunch() && ISFIRST) {
                                        startActivity(new Intent(MoreActivity.this, RadarActivity.class));
                                    } else {
                                        if (CacheUtils.getNumbers() > 0 && num < CacheUtils.getNumbers()) {
                                            startActivity(new Intent(MoreActivity.this, RadarActivity.class));
                                        } else {
                                            // No stored user id leads to the login screen, and the
                                            // early return leaves the counter and flag unchanged.
                                            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                                startActivity(new Intent(MoreActivity.this, Login2Activity.class));
                                                return;
                                            }
                                            DialogVipHint mMapBottomSheetDialog = DialogVipHint.newInstance(null);
                                            // Confirming the hint opens the VIP dialog; the string
                                            // passed back is ignored.
                                            mMapBottomSheetDialog.setCallBack(s -> new VipDialog(MoreActivity.this).show());
                                            mMapBottomSheetDialog.show(getSupportFragmentManager(), "DialogVipHint");
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached only after the screen has opened, from any branch including
                            // canUse and the free-mode check. It clears the first-use flag and
                            // adds one to the count, for example 2 becomes 3.
                            SharePreferenceUtils.put("IS_FIRST_NAVIGATIONTool12", false);
                            SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADDTool12", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADDTool12", 0) + 1);
                        }

                        @Override
                        public void onDenied() {
                        }
                    });


            }
        });

        // WeiXingInfoActivity entry with the same usage gate as the radar entry, but with keys
        // ending in Tool1 and no permission request before it.
        viewBinding.k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                    startActivity(new Intent(MoreActivity.this, WeiXingInfoActivity.class));
                } else {
                    if (!AppUtils.isReviewMode() && !CacheUtils.isNeedPay()) {
                        startActivity(new Intent(MoreActivity.this, WeiXingInfoActivity.class));
                    } else {
                        int num = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADDTool1", 0);
                        boolean ISFIRST = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATIONTool1", true);
                        if (AppUtils.isFirstLaunch() && ISFIRST) {
                            startActivity(new Intent(MoreActivity.this, WeiXingInfoActivity.class));
                        } else {
                            if (CacheUtils.getNumbers() > 0 && num < CacheUtils.getNumbers()) {
                                startActivity(new Intent(MoreActivity.this, WeiXingInfoActivity.class));
                            } else {
                                if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                    startActivity(new Intent(MoreActivity.this, Login2Activity.class));
                                    return;
                                }
                                DialogVipHint mMapBottomSheetDialog = DialogVipHint.newInstance(null);
                                mMapBottomSheetDialog.setCallBack(s -> new VipDialog(MoreActivity.this).show());
                                mMapBottomSheetDialog.show(getSupportFragmentManager(), "DialogVipHint");
                                return;
                            }
                        }

                    }
                }
                // Bookkeeping runs only after an open; the refusal paths above return before it.
                SharePreferenceUtils.put("IS_FIRST_NAVIGATIONTool1", false);
                SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADDTool1", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADDTool1", 0) + 1);

            }
        });

        viewBinding.j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Bus page, opened once the location permission is granted.
                if (isPermiss())
                    PermissionUtils.requestPermissionInActivity(MoreActivity.this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The bus and subway entries differ only in the type passed.
                            SubwayBusWebViewActivity.startIntent(MoreActivity.this, SubwayBusWebViewActivity.TYPE_BUS);
                        }

                        @Override
                        public void onDenied() {
                        }
                    });

            }
        });
        // Subway page; it follows the same flow as the bus entry and differs only in the type
        // passed.
        viewBinding.f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermiss())
                    PermissionUtils.requestPermissionInActivity(MoreActivity.this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            SubwayBusWebViewActivity.startIntent(MoreActivity.this, SubwayBusWebViewActivity.TYPE_SUBWAY);
                        }

                        @Override
                        public void onDenied() {
                        }
                    });

            }
        });
        viewBinding.e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPathLineActivity(MoreActivity.this, MyApplication.getInstance().currentPoi, null, 1);
            }
        });

        // Opens PathLineActivity without start or end data. It is gated by location permission and
        // by the same usage rules, checked against the BEIDOU feature and kept under keys ending
        // in Tool123.
        viewBinding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermiss())
                    PermissionUtils.requestPermissionInActivity(MoreActivity.this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {

                            if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                                startActivity(new Intent(MoreActivity.this, PathLineActivity.class));
                            } else {
                                if (!AppUtils.isReviewMode() && !CacheUtils.isNeedPay()) {
                                    startActivity(new Intent(MoreActivity.this, PathLineActivity.class));
                                } else {
                                    int num = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADDTool123", 0);
                                    boolean ISFIRST = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATIONTool123", true);
                                    if (AppUtils.isFirstLaunch() && ISFIRST) {
                                        startActivity(new Intent(MoreActivity.this, PathLineActivity.class));
                                    } else {
                                        if (CacheUtils.getNumbers() > 0 && num < CacheUtils.getNumbers()) {
                                            startActivity(new Intent(MoreActivity.this, PathLineActivity.class));
                                        } else {
                                            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                                startActivity(new Intent(MoreActivity.this, Login2Activity.class));
                                                return;
                                            }
                                            DialogVipHint mMapBottomSheetDialog = DialogVipHint.newInstance(null);
                                            mMapBottomSheetDialog.setCallBack(s -> new VipDialog(MoreActivity.this).show());
                                            mMapBottomSheetDialog.show(getSupportFragmentManager(), "DialogVipHint");
                                            return;
                                        }
                                    }
                                }
                            }
                            // Counter and first-use flag for this entry only; the radar and
                            // WeiXingInfoActivity entries keep separate counts.
                            SharePreferenceUtils.put("IS_FIRST_NAVIGATIONTool123", false);
                            SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADDTool123", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADDTool123", 0) + 1);
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a banner in view a on every resume, using the adControl inherited from the base
        // activity.
        adControl.showBanner(viewBinding.a, this);
    }
}
