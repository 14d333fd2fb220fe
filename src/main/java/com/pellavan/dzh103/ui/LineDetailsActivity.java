/*
 * Shows a destination on an AMap map in one of three modes chosen from the launch extras: bus
 * route detail when a BusPath is passed, a home or company address picker when flag is not -1, and
 * otherwise a POI detail panel. Map setup waits for the location permission grant. After it, this
 * activity is the map's LocationSource and writes valid fixes into the shared MyApplication
 * currentPoi. Keyword searches go to AMap PoiSearch page by page, or, for the city 台湾, to a JSON
 * request on a worker thread. A picked result reaches setPoiEnd. Navigate asks AMapNavi for a
 * drive route and, on success, opens GPSNaviActivity.
 */
package com.pellavan.dzh103.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import lib.common.app.util.AppUtils;
import lib.core.app.dialog.VipDialog;
import app.ui.adapter.PoiResultAdapter;
import app.ui.adapter.PoiSearchHistoryAdapter;
import app.util.SearchUrls;
import lib.core.app.util.PermissionUtils;
import lib.core.app.util.Permissions;
import common.app.base.util.HistoryUtils;
import lib.core.app.util.ToastUtils;
import common.map.app.util.route.BusPathUtils;
import common.map.app.util.route.BusRouteOverlay;
import common.util.DimenUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivityLineDetailsBinding;
import com.pellavan.dzh103.dialog.DialogVipHint;
import com.pellavan.dzh103.dialog.MapLayerDialog;
import com.pellavan.dzh103.dialog.PublicDialog;
import com.pellavan.dzh103.model.BusRouteModel;
import com.pellavan.dzh103.model.BusStepModel;
import com.pellavan.dzh103.model.BusType;
import com.pellavan.dzh103.model.HistoryConfig;
import com.pellavan.dzh103.model.HomeTagEvent;
import com.pellavan.dzh103.model.IDialogCallBack;
import com.pellavan.dzh103.model.LineDetailsBeanNotify;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.model.RouteHistoryBean;
import com.pellavan.dzh103.model.SchemeBusStep;
import com.pellavan.dzh103.model.SearchBaiduPoiModel;
import com.pellavan.dzh103.model.SettingConfig;
import com.pellavan.dzh103.model.TypePoi;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.net.util.GsonUtil;
import com.pellavan.dzh103.net.util.HttpUtil;
import com.pellavan.dzh103.net.util.PublicUtil;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.adapter.BusDetailsAdapter;
import com.pellavan.dzh103.view.LoadMoreListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The activity is its own listener for route calculation, POI search, location updates and both
 * adapters' callbacks. The mode is read from busPath, mFlag and endPoi rather than kept in one
 * field, so code that branches on mode checks those three in the order initView does.
 */
public class LineDetailsActivity extends BaseActivity<ActivityLineDetailsBinding> implements AMapNaviListener, LoadMoreListView.OnLoadMoreListener, PoiSearch.OnPoiSearchListener, PoiResultAdapter.OnPoiSelectListener, LocationSource, AMapLocationListener, PoiSearchHistoryAdapter.OnSearchHistoryListener {
    /**
     * Built and applied in mapInit; when there is no endPoi, mapInit also gives it the location
     * marker icon.
     */
    private MyLocationStyle myLocationStyle;

    /**
     * The latest AMap result page converted to PoiBean. initSearch hands the adapter whatever it
     * holds at that moment, null before any search, and each onPoiSearched with items replaces it
     * with a fresh list.
     */
    private List<PoiBean> list;
    private PoiSearchHistoryAdapter mHistoryAdapter;


    private int lineWay = 3;
    /**
     * AMap page number for the current keyword. search(false) sets it to 1, onLoadMore raises it
     * before search(true), and onPoiSearched replaces the adapter's items on page 1 but appends on
     * any later page.
     */
    private int pageIndex = 0;
    /**
     * When non-null it selects route-detail mode and feeds dataSet, setBusDetails and, once the
     * map exists, setOvlay.
     */
    private BusPath busPath;
    /**
     * Start of the drive route and of the saved route history; initView falls back to the shared
     * currentPoi when the intent carries none.
     */
    private PoiBean startPoi;

    private String poiName;

    /**
     * Passed as the via-point list to calculateDriveRoute; nothing in this class adds to it.
     */
    public List<NaviLatLng> mWayPointList = new ArrayList<>();

    /**
     * Start and end lists handed to calculateDriveRoute. calculateLine puts the current start and end
     * point in them on each call.
     */
    public final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();

    public final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();

    public PoiSearch poiSearch;
    /**
     * The last query sent. onPoiSearched compares each result's query with it, so a result for an
     * older keyword or page is dropped.
     */
    private PoiSearch.Query query;

    /**
     * Created once in initEngineManager, which onCreate calls before the base class sets up the
     * screen.
     */
    private BMapManager mBMapManager = null;
    /**
     * The map's callback from activate. It is nulled in deactivate, and onLocationChanged ignores
     * fixes while it is null, so no location work happens between onPause and the next activate.
     */
    private OnLocationChangedListener mListener;
    /**
     * The destination. It comes from the intent and is replaced by setPoiEnd or
     * onSearchHistoryClick when the user picks a result or a favorite.
     */
    private PoiBean endPoi;

    public PoiResult poiResult;

    /**
     * Set after the first location callback with error code 0. Copying the full fix into
     * currentPoi and showing the blue dot therefore happen only once per activity instance.
     */
    private boolean firstFlag;

    /**
     * True only between onResume and onPause. The route-calculation callbacks act only while it is
     * true, so a result that arrives while the screen is paused neither hides the progress nor
     * opens navigation.
     */
    private boolean mFlagOnResume;
    /**
     * Whether endPoi is already in favorite list 0. It decides whether the collect button opens
     * the dialog or only reports that it is saved.
     */
    public boolean mFlagIsCollect;
    /**
     * -1 means no picker mode. 1 is the home address. saveEndPoiAsTag and initHistoryData treat
     * any other value as the company address (favorite list 2), while clear and delete pass the
     * raw value to HistoryConfig.
     */
    private int mFlag = -1;
    /**
     * Written by the lookup thread in lookUpStreetView and read by the street-view click on the
     * main thread; volatile makes the thread's write visible to the click handler.
     */
    private volatile boolean mFlagHasJieJing;

    private PoiResultAdapter mResultAdapter;
    private List<PoiItem> poiItems;
    /**
     * Search city, also used to pick the Taiwan search path. initView overwrites this initial
     * value from the intent and restores the cached city when the extra is empty.
     */
    private String mStrCity = CacheUtils.getCity2();

    private BottomSheetBehavior mBehavior;
    /**
     * Created in activate only when null, and stopped, destroyed and nulled in deactivate, so each
     * activate after a pause builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Stays null until mapInit runs after the permission grant. setPoiEnd and toPosition check for
     * null before drawing.
     */
    private AMap aMap;
    /**
     * Obtained only in POI detail mode. calculateLine and the teardown paths check it for null.
     */
    private AMapNavi mAMapNavi;

    /**
     * Created by the first setBusDetails call and reused afterwards through setData.
     */
    private BusDetailsAdapter mRouteDetailsAdapter;
    /**
     * Supplies the start and target positions that setOvlay passes to the route overlay, so
     * route-detail mode needs it alongside busPath.
     */
    private BusRouteResult mBusRouteResult;
    private BusRouteOverlay mBusrouteOverlay;

    /**
     * Opens POI detail mode. city is the city used for keyword search; when it is empty, initView
     * falls back to the cached city.
     */
    public static void startAc(Context context, PoiBean poi, String city) {
        Intent intent = new Intent(context, LineDetailsActivity.class);
        intent.putExtra("endPoi", poi);
        intent.putExtra("str", city);
        context.startActivity(intent);
    }

    /**
     * Opens picker mode: 1 selects the home address and any other value except -1 the company
     * address. Passing -1 opens POI detail mode with no endPoi.
     */
    public static void startAc(Context context,int flag) {
        Intent intent = new Intent(context, LineDetailsActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * Opens route-detail mode. busRouteResult must accompany busPath because setOvlay reads its
     * start and target positions.
     */
    public static void startAc(Context context,PoiBean poiBeanStart, PoiBean poiBeanEnd,BusPath busPath,BusRouteResult busRouteResult) {
        Intent intent = new Intent(context, LineDetailsActivity.class);
        intent.putExtra("startPoi", poiBeanStart);
        intent.putExtra("endPoi", poiBeanEnd);
        intent.putExtra("busPath", busPath);
        intent.putExtra("mBusRouteResult", busRouteResult);
        context.startActivity(intent);
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_line_details;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            startPoi = intent.getParcelableExtra("startPoi");
            endPoi = intent.getParcelableExtra("endPoi");
            busPath = intent.getParcelableExtra("busPath");
            // getStringExtra returns null when the extra is absent, which replaces the field's
            // initial city; the empty check below puts the cached city back.
            mStrCity=intent.getStringExtra("str");
            mBusRouteResult=intent.getParcelableExtra("mBusRouteResult");
            if (TextUtils.isEmpty(mStrCity)) {
                mStrCity = CacheUtils.getCity2();
            }
            mFlag = intent.getIntExtra("flag", -1);
        }
        if (startPoi == null) {
            // This holds a reference to the shared currentPoi object, so coordinates that
            // onLocationChanged later writes into it are seen through startPoi too.
            startPoi = MyApplication.getInstance().currentPoi;
        }

        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.white).navigationBarEnable(false).fitsSystemWindows(true).init();
        viewBinding.versionText.setText(AppUtils.getVersionName(this));
        // Route-detail mode: the navigate button and navigation layout are hidden, and the bottom
        // sheet shows the route summary and step list.
        if (busPath != null) {
            viewBinding.navigateButton.setVisibility(View.GONE);
            viewBinding.bottomSheet.setVisibility(View.VISIBLE);
            viewBinding.routeInfo.navigationLayout.setVisibility(View.GONE);

            dataSet();
            setBusDetails(busPath);
            // The layout manager is set after setBusDetails has attached the adapter; both must be
            // present before the recycler shows rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(LineDetailsActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewBinding.routeInfo.stepRecycler.setLayoutManager(layoutManager);
        } else if (mFlag != -1) {
            viewBinding.searchEdit.setHint(mFlag == 1 ? "请输入家庭地址" : "请输入公司地址");
            viewBinding.setAddressText.setText(mFlag == 1 ? "设为家庭地址" : "设为公司地址");
            viewBinding.setAddressButton.setOnClickListener(this::saveEndPoiAsTag);
            // Clearing asks for confirmation first; on ok the favorites for mFlag are cleared and
            // initHistoryData reloads, which with an empty list also clears the stored home or
            // company address.
            viewBinding.clearHistoryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicDialog publicDialog = PublicDialog.newInstance(2);
                    publicDialog.setCallBack(new IDialogCallBack() {
                        @Override
                        public void ok(String s) {
                            try {
                                HistoryConfig.clearFavorite(mFlag);
                                initHistoryData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    publicDialog.show(getSupportFragmentManager(), "CollectDialog");
                }
            });

            // The picker has no map tools: location and layer controls are hidden, and the search
            // box and favorite list are shown.
            viewBinding.locationButton.setVisibility(View.GONE);
            viewBinding.mapToolsLayout.setVisibility(View.GONE);
            viewBinding.searchLayout.setVisibility(View.VISIBLE);

            viewBinding.historyLayout.setVisibility(View.VISIBLE);
            initSearch();
            initHistoryData();
        } else {
            // POI detail mode. The street-view lookup starts at once on a worker thread so the
            // flag is usually ready before the user taps street view.
            viewBinding.titleLayout.setVisibility(View.INVISIBLE);

            if (null != endPoi) {
                // Converts endPoi from the COMMON coordinate type into Baidu coordinates, the form
                // the panorama lookup takes.
                com.baidu.mapapi.utils.CoordinateConverter converter = new com.baidu.mapapi.utils.CoordinateConverter();
                converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
                converter.coord(new com.baidu.mapapi.model.LatLng(endPoi.getLatitude(), endPoi.getLongitude()));
                com.baidu.mapapi.model.LatLng desLatLng = converter.convert();

                double latitude = desLatLng.latitude;
                double longitude = desLatLng.longitude;

                // If either of the POI's coordinates is zero, the current location is queried
                // instead, so the request always gets a point.
                if (endPoi.getLatitude() == 0 || endPoi.getLongitude() == 0) {
                    latitude = MyApplication.getInstance().currentPoi.getLatitude();
                    longitude = MyApplication.getInstance().currentPoi.getLongitude();
                }

                lookUpStreetView(longitude, latitude);
            }

            // AMapNavi is a process-wide instance created with the application context; this
            // activity registers as its listener here and removes itself in onDestroy, startGps
            // and the route button. A creation failure leaves mAMapNavi null, which calculateLine
            // handles.
            try {
                mAMapNavi = AMapNavi.getInstance(MyApplication.getInstance());
                mAMapNavi.addAMapNaviListener(this);
            } catch (com.amap.api.maps.AMapException e) {
                e.printStackTrace();
            }

            viewBinding.searchEdit.setText(endPoi.getName());
            // Decides whether the drive route may be calculated. The BEIDOU feature lets it
            // through at once; otherwise the VIP/payment branch applies its free-trial and count
            // checks, and a user outside that branch goes straight through.
            viewBinding.navigateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                        LineDetailsActivity.this.lineSearch();
                    } else {
                        if (AppUtils.isVip() || CacheUtils.isNeedPay()) {
                            // Both preference values are only read here. With getNumbers() at 3, a
                            // stored count of 2 passes (2 < 3) and a count of 3 falls through to
                            // the login or VIP prompt.
                            boolean isFirst = (Boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true);
                            final int isFirstAdd = (Integer) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
                            if (AppUtils.isFreeTrial() && isFirst) {
                                LineDetailsActivity.this.lineSearch();
                            } else if (CacheUtils.getNumbers() > 0 && isFirstAdd < CacheUtils.getNumbers()) {
                                LineDetailsActivity.this.lineSearch();
                            } else {
                                // With no user id the login screen opens; a logged-in user gets
                                // the VIP hint dialog instead, and its ok opens a VipDialog.
                                if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                    startActivity(new Intent(LineDetailsActivity.this, Login2Activity.class));

                                } else {
                                    DialogVipHint dialogVipHint = DialogVipHint.newInstance(null);
                                    dialogVipHint.setCallBack(new IDialogCallBack() {
                                        private void showHintDialog(String msg) {
                                            VipDialog hintDialog = new VipDialog(LineDetailsActivity.this);
                                            hintDialog.show();
                                        }

                                        @Override
                                        public void ok(String s) {

                                            showHintDialog(s);
                                        }
                                    });
                                    dialogVipHint.show(getSupportFragmentManager(), "DialogVipHint");
                                }

                            }
                        } else {
                            LineDetailsActivity.this.lineSearch();
                        }
                    }
                }
            });

            // Favorite state uses list 0, the same list the collect dialog adds to.
            mFlagIsCollect = HistoryConfig.isContainerFavorite(endPoi, 0);
            viewBinding.poiDetailLayout.setVisibility(View.VISIBLE);
            // The post runs after layout, when the panel has a measured height. panelSpace is
            // given that height, or 160dp if the panel still measures 0.
            viewBinding.poiDetailLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (viewBinding.poiDetailLayout.getHeight() != 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.panelSpace.getLayoutParams();
                        layoutParams.height = viewBinding.poiDetailLayout.getHeight();
                        viewBinding.panelSpace.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.panelSpace.getLayoutParams();
                        layoutParams.height = DimenUtils.dpToPx(160.0F);
                        viewBinding.panelSpace.setLayoutParams(layoutParams);
                    }
                }
            });
            viewBinding.poiNameText.setText(endPoi.getName());

            viewBinding.poiAddressText.setText(endPoi.getAddress());

            viewBinding.searchLayout.setVisibility(View.VISIBLE);

            viewBinding.collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an uncollected POI opens the naming dialog. addFavorite returns a
                    // count, and a value of 0 or less is reported as a failure that a different
                    // name may fix.
                    if (!mFlagIsCollect) {
                        PublicDialog publicDialog = PublicDialog.newInstance(0);
                        publicDialog.setCallBack(new IDialogCallBack() {
                            @Override
                            public void ok(String s) {
                                int flag = HistoryConfig.addFavorite(endPoi, 0);
                                if (flag > 0) {
                                    ToastUtils.show(LineDetailsActivity.this, "收藏成功");
                                    mFlagIsCollect = true;
                                    viewBinding.collectIcon.setImageResource(R.mipmap.details_sc_bg_nor);

                                    // fromCollect is one-shot. It is cleared before the notify
                                    // and finish, so only the first successful collection closes
                                    // the screen.
                                    if (MyApplication.getInstance().fromCollect) {
                                        MyApplication.getInstance().fromCollect = false;

                                        org.greenrobot.eventbus.EventBus.getDefault().post(new LineDetailsBeanNotify());

                                        finish();
                                    }
                                } else {
                                    ToastUtils.show(LineDetailsActivity.this, "收藏失败，请尝试修改名称");
                                }
                            }
                        });

                        publicDialog.show(getSupportFragmentManager(), "CollectDialog");
                    } else {
                        ToastUtils.show(LineDetailsActivity.this, "已收藏");
                    }
                }
            });
            // details_sc_bg_nor is the icon used once the POI is collected, matching what the
            // success branch above sets.
            viewBinding.collectIcon.setImageResource(mFlagIsCollect ? R.mipmap.details_sc_bg_nor : R.mipmap.details_sc_bg);

            // POI detail mode also wires the search box, so the user can search for a different
            // destination from here.
            initSearch();
        }

        // In route-detail mode endPoi comes from the intent; in picker mode it is usually null and
        // the catch logs the exception, leaving the buttons as they are. Station POIs never get
        // the navigate button.
        try {
            TypePoi typePoi = endPoi.getTypePoi();
            if (typePoi == TypePoi.BUS_STATION || typePoi == TypePoi.SUBWAY_STATION) {
                viewBinding.navigateButton.setVisibility(View.GONE);
                viewBinding.routeInfo.navigationLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewBinding.backButton.setOnClickListener(this::onBackClick);
        // The bottom-sheet behavior is looked up on every mode, including modes where the sheet
        // stays hidden.
        mBehavior = BottomSheetBehavior.from(viewBinding.bottomSheet);

        viewBinding.closeButton.setOnClickListener(this::onCloseClick);
        // permission() is the only path to mapInit, so nothing on the map is configured until the
        // location permission callback reports a grant.
        onLayer();
        permission();

        // The dialog opens with the current overlook setting. On ok, setLayerSet re-reads every
        // layer option from SettingConfig and applies it to the map.
        viewBinding.layerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MapLayerDialog mapLayerDialog = MapLayerDialog.newInstance(SettingConfig.getMapTagOverLook() == 1);
                mapLayerDialog.setCallBack(new IDialogCallBack() {
                    @Override
                    public void ok(String s) {
                        LineDetailsActivity.this.setLayerSet();
                    }
                });
                mapLayerDialog.show(LineDetailsActivity.this.getSupportFragmentManager(), "MapLayerDialog");
            }
        });

    }

    /**
     * Adds one label per route model with an arrow between neighbours, so n models give n labels
     * and n-1 arrows: three lines become label, arrow, label, arrow, label.
     */
    private void addRouteView(ViewGroup layout, List<BusRouteModel> list) {
        for (int i = 0; i < list.size(); i++) {
            BusRouteModel model = list.get(i);
            TextView tv = getBusTextView(layout, i, model);
            layout.addView(tv);
            if (i != list.size() - 1) {
                ImageView imageView = new ImageView(this);
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_history_arrow));
                imageView.setTop(15);
                layout.addView(imageView);
            }
        }
    }

    /**
     * Subway labels use white text, with the start background for the first label (index 0) and
     * the end background for any later one; every other bus type gets the primary background.
     * Index counts all labels, so a subway line that follows a bus gets the end background.
     */
    private TextView getBusTextView(View layout, int index, BusRouteModel model) {
        TextView tv = new TextView(layout.getContext());
        tv.setPadding(DimenUtils.dpToPx(3.0F), DimenUtils.dpToPx(3.0F), DimenUtils.dpToPx(3.0F), DimenUtils.dpToPx(3.0F));
        tv.setText(model.getRouteName());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (model.getBusType() == BusType.subway) {
            tv.setTextColor(layout.getContext().getResources().getColor(R.color.white));
            if (index == 0) {
                tv.setBackground(layout.getContext().getResources().getDrawable(R.drawable.subway_start_bg));
            } else {
                tv.setBackground(layout.getContext().getResources().getDrawable(R.drawable.subway_end_bg));
            }
        } else {
            tv.setTextColor(layout.getContext().getResources().getColor(R.color.bg_f5));
            tv.setBackground(layout.getContext().getResources().getDrawable(R.drawable.primary_bg));
        }
        return tv;
    }

    /**
     * Fills the route summary only when the path has steps. A station count of exactly "0站" is
     * shown as "1站", and a zero cost leaves the price out.
     */
    private void dataSet() {
        if (busPath.getSteps() != null) {
            List<BusRouteModel> list = BusPathUtils.getRouteModels(busPath);

            addRouteView(viewBinding.routeInfo.routeNameLayout, list);
            BusStepModel busStepModel = BusPathUtils.getStepModel(busPath);

            float cost=busPath.getCost();
            if (cost == 0f) {
                // Trace: stationNum "0站" is not empty and equals "0站", so the condition is false
                // and "1站" is shown; an empty stationNum makes the condition true and shows the
                // empty value unchanged.
                viewBinding.routeInfo.routeSummaryText.setText(((TextUtils.isEmpty(busStepModel.getStationNum()) || !busStepModel.getStationNum().equals("0站")) ? busStepModel.getStationNum() : "1站")
                    + " | " + busStepModel.getDistance());
            } else {
                viewBinding.routeInfo.routeSummaryText.setText(((TextUtils.isEmpty(busStepModel.getStationNum()) || !busStepModel.getStationNum().equals("0站")) ? busStepModel.getStationNum() : "1站")
                    + " | " + busPath.getCost() + "元  | " + busStepModel.getDistance());

            }

            viewBinding.routeInfo.timeText.setText(busStepModel.getTime());
            viewBinding.routeInfo.walkDistanceText.setText(busStepModel.getWalkDis());
        }
    }


    /**
     * Flattens the path into adapter rows: a start row, then for each step a walk row (only when
     * the walk distance is above 0), a bus row, a railway row and a taxi row when each part
     * exists, then an end row. A step with 300 m of walking and a bus line gives two rows; the
     * same step with 0 m walking gives one.
     */
    private void setBusDetails(final BusPath busPath) {
        try {
            List<SchemeBusStep> schemeBusSteps = new ArrayList<>();
            SchemeBusStep start = new SchemeBusStep(null);
            start.setStart(true);
            schemeBusSteps.add(start);

            for (BusStep busStep : busPath.getSteps()) {
                if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
                    SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                    schemeBusStep.setWalk(true);
                    schemeBusSteps.add(schemeBusStep);
                }
                if (busStep.getBusLine() != null) {
                    SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                    schemeBusStep.setBus(true);
                    schemeBusSteps.add(schemeBusStep);
                }
                if (busStep.getRailway() != null) {
                    SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                    schemeBusStep.setRailway(true);
                    schemeBusSteps.add(schemeBusStep);
                }
                if (busStep.getTaxi() != null) {
                    SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                    schemeBusStep.setTaxi(true);
                    schemeBusSteps.add(schemeBusStep);
                }
            }
            SchemeBusStep end = new SchemeBusStep(null);
            end.setEnd(true);
            schemeBusSteps.add(end);
            // Any exception while building leaves the adapter with its previous rows, since the
            // list is only handed over at the end.
            if (mRouteDetailsAdapter == null) {
                mRouteDetailsAdapter = new BusDetailsAdapter(this, schemeBusSteps);
                viewBinding.routeInfo.stepRecycler.setAdapter(mRouteDetailsAdapter);
            } else {
                mRouteDetailsAdapter.setData(schemeBusSteps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads favorite list 1 for home and list 2 for anything else. An empty list also clears the
     * stored home or company address, so deleting the last favorite removes that tag.
     */
    private void initHistoryData() {
        try {
            List<PoiBean> list = HistoryConfig.getFavoriteList(mFlag == 1 ? 1 : 2);

            if (list != null && list.size() > 0) {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new PoiSearchHistoryAdapter(this, list);
                    mHistoryAdapter.setOnSearchHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.updateItems(list, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
                viewBinding.historyList.setVisibility(View.VISIBLE);
                viewBinding.clearHistoryButton.setVisibility(View.VISIBLE);
                viewBinding.emptyHistoryView.setVisibility(View.GONE);
            } else {
                if (mFlag == 1) {
                    HistoryConfig.setHomePoi(null);
                } else {
                    HistoryConfig.setCompanyPoi(null);
                }

                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new PoiSearchHistoryAdapter(this, null);
                    mHistoryAdapter.setOnSearchHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.updateItems(null, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
                viewBinding.historyList.setVisibility(View.GONE);
                viewBinding.clearHistoryButton.setVisibility(View.GONE);
                viewBinding.emptyHistoryView.setVisibility(View.VISIBLE);
            }

            // The adapter is set on every reload. Clicks come through the adapter's
            // OnSearchHistoryListener callbacks rather than an item click listener, which is
            // cleared here.
            viewBinding.historyList.setAdapter(mHistoryAdapter);
            viewBinding.historyList.setOnItemClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the search box, the route and street-view buttons, and the paged result list. Only
     * picker and POI detail modes call it, so in route-detail mode mResultAdapter stays null.
     */
    private void initSearch() {
        viewBinding.searchButton.setOnClickListener(this::onSearchClick);
        viewBinding.clearButton.setOnClickListener(this::clearSearchText);
        viewBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the text, including through clearSearchText, hides the search button,
                // the results and the empty view, returning the panel to its idle state.
                viewBinding.clearButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);

                if (editable.length() == 0) {
                    viewBinding.searchButton.setVisibility(View.INVISIBLE);
                    viewBinding.searchResultLayout.setVisibility(View.GONE);
                    viewBinding.emptyView.setVisibility(View.GONE);
                } else {
                    viewBinding.searchButton.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.searchEdit.setOnEditorActionListener(this::onSearchEditorAction);
        // The navi listener is removed and the shared AMapNavi instance destroyed before
        // PathLineActivity opens and this screen finishes.
        viewBinding.routeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAMapNavi != null) {
                    mAMapNavi.stopNavi();
                    mAMapNavi.removeAMapNaviListener(LineDetailsActivity.this);
                    AMapNavi.destroy();
                }
                PathLineActivity.startAc(LineDetailsActivity.this, startPoi, endPoi, -1, 1);
                finish();
            }
        });
        viewBinding.streetViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag stays false until the lookup thread finishes, so an early tap shows the
                // no-street-view toast even where a panorama exists.
                if (mFlagHasJieJing) {
                    //跳转到全景页面
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("poi",endPoi);
                    Intent intent = new Intent(LineDetailsActivity.this, PanoramaActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.show(LineDetailsActivity.this, "暂无街景");
                }
            }
        });
        // Load-more starts enabled; onPoiSearched switches it off whenever a page brings fewer
        // than 20 items or fails.
        mResultAdapter = new PoiResultAdapter(this, list, true, null);
        mResultAdapter.setOnSelectPoiListener(this);
        viewBinding.resultList.setAdapter(mResultAdapter);
        viewBinding.resultList.setOnLoadMoreListener(this);
        viewBinding.resultList.setCanLoad(true);
    }

    /**
     * A button search always starts again at page 1.
     */
    private void onSearchClick(View view) {
        PublicUtil.closeKeyboard(viewBinding.searchEdit, this);
        search(false);
    }

    /**
     * Needs a located current position: a non-empty city and a latitude that is neither 0 nor
     * Double.MIN_VALUE. The check reads currentPoi even when startPoi came from the intent.
     */
    private void lineSearch() {
        String city = MyApplication.getInstance().currentPoi.getCity();
        double latitude = MyApplication.getInstance().currentPoi.getLatitude();
        if (!TextUtils.isEmpty(city) && latitude != Double.MIN_VALUE && latitude != 0) {
            if (viewBinding.poiDetailLayout.getVisibility() == View.VISIBLE && endPoi == null) {
                ToastUtils.show(this, "未获取到poi数据！");
                return;
            }

            // The progress dialog is hidden by the route-calculation callbacks while the screen is
            // resumed, or by calculateLine when no navi instance exists.
            showProgress("", "加载中...", true);

            //路线规划点击事件处理
            calculateLine();

            // The route is saved to history right after the calculation request is sent, before
            // its result is known, so failed calculations are recorded too.
            RouteHistoryBean routeHistoryBean = new RouteHistoryBean();
            routeHistoryBean.setNameStart(startPoi.getName());
            routeHistoryBean.setLatStart(startPoi.getLatitude());
            routeHistoryBean.setLngStart(startPoi.getLongitude());
            routeHistoryBean.setNameEnd(endPoi.getName());
            routeHistoryBean.setLatEnd(endPoi.getLatitude());
            routeHistoryBean.setLngEnd(endPoi.getLongitude());
            routeHistoryBean.setTime(System.currentTimeMillis());

            try {
                HistoryUtils.addRouteHistory(routeHistoryBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(LineDetailsActivity.this, "未获取到城市数据！");
        }
    }

    /**
     * Setting an empty text fires afterTextChanged, which hides the search results and the empty
     * view.
     */
    private void clearSearchText(View view) {
        viewBinding.searchEdit.setText("");
    }

    /**
     * Runs once the permission is granted. setLocationSource(this) makes the map call activate
     * once my-location is enabled at the end, and the base settings come before setLayerSet, so
     * the stored layer options have the last word.
     */
    private void mapInit() {
        viewBinding.bottomView.setVisibility(AppUtils.isBottomViewEnabled() ? View.VISIBLE : View.INVISIBLE);

        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
        registerListener();
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.showIndoorMap(true);
        myLocationStyle = new MyLocationStyle();
        // The blue-dot style refreshes every 20000 ms and rotates with the device without
        // recentring the camera.
        myLocationStyle.interval(20000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
        myLocationStyle.strokeColor(Color.argb(50, 0, 0, 255));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.setTrafficEnabled(SettingConfig.isTrafficEnable());
        aMap.getUiSettings().setZoomGesturesEnabled(SettingConfig.isZoomGesturesEnabled());
        aMap.getUiSettings().setTiltGesturesEnabled(SettingConfig.isOverlookEnable());

        setLayerSet();
        aMap.getUiSettings().setLogoLeftMargin(DimenUtils.dpToPx(25.0F));
        // A negative bottom margin moves the map logo below its default position.
        aMap.getUiSettings().setLogoBottomMargin(DimenUtils.dpToPx(-20.0F));

        // In route-detail mode endPoi is also set, so setEndMarker runs first and setOvlay's
        // aMap.clear() then removes that marker before the route is drawn.
        if (endPoi != null) {
            setEndMarker();
        } else {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        }
        aMap.setMyLocationEnabled(true);
        if (busPath != null) {
            setOvlay();
        }
    }

    /**
     * Handles the keyboard's done action and a hardware Enter key. The && binds before ||, so the
     * Enter test runs only when keyEvent is non-null; returning true consumes the event so the
     * default action does not also run.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            PublicUtil.closeKeyboard(viewBinding.searchEdit, this);
            search(false);
            return true;
        }
        return false;
    }

    /**
     * The location button recentres on currentPoi. The traffic button flips the live layer, stores
     * the new value in SettingConfig and swaps the icon so both stay in step.
     */
    private void onLayer() {
        viewBinding.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPosition();
            }
        });
        viewBinding.trafficButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean trafficEnabled = !aMap.isTrafficEnabled();
                aMap.setTrafficEnabled(trafficEnabled); // 交通图层
                SettingConfig.setTrafficEnable(trafficEnabled);
                viewBinding.trafficButton.setImageResource(trafficEnabled ? R.mipmap.map_line_info_selecter : R.mipmap.map_line_info);

            }
        });

    }

    /**
     * Stores endPoi as home (mFlag 1) or company, posts HomeTagEvent and closes. endPoi is the
     * last POI picked through setPoiEnd or onSearchHistoryClick; with none picked it is whatever
     * the intent held.
     */
    private void saveEndPoiAsTag(View view) {
        if (mFlag == 1) {
            HistoryConfig.setHomePoi(endPoi);
        } else {
            HistoryConfig.setCompanyPoi(endPoi);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeTagEvent());

        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Sends the keyword to one of two backends. For 台湾 a single JSON request runs on a new thread
     * and ignores paging; for any other city an AMap query of 20 items at page pageIndex is sent
     * and its keyword saved to history at request time.
     */
    private void search(boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
        }

        if (viewBinding.searchEdit.getText().toString().isEmpty()) {
            ToastUtils.show(LineDetailsActivity.this, "请输入关键字");
            return;
        }

        if (!TextUtils.isEmpty(mStrCity) && "台湾".equals(mStrCity)) {
            //百度检索
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 获取搜索内容
                        String result = HttpUtil.getJson(SearchUrls.buildSearchUrl(viewBinding.searchEdit.getText().toString(), mStrCity));
                        SearchBaiduPoiModel poiModel = GsonUtil.fromJson(result, SearchBaiduPoiModel.class);
                        if (null != poiModel && poiModel.getStatus() == 0) {
                            List<SearchBaiduPoiModel.ResultBean> resultBeans = poiModel.getResult();
                            if (resultBeans != null) {
                                List<PoiBean> searchPoiList = new ArrayList<>();
                                // The Baidu result coordinates are converted into AMap coordinates
                                // before they are stored, so every PoiBean here uses the same
                                // coordinates as AMap results.
                                CoordinateConverter converter = new CoordinateConverter(LineDetailsActivity.this);
                                for (int i = 0; i < resultBeans.size(); i++) {
                                    PoiBean searchPoi = new PoiBean();
                                    SearchBaiduPoiModel.ResultBean resultBean = resultBeans.get(i);
                                    // Null entries and entries without a location are skipped, so
                                    // the list can be shorter than the response.
                                    if (null == resultBean) {
                                        continue;
                                    }
                                    searchPoi.setName(resultBean.getName());
                                    searchPoi.setAddress(resultBean.getAddress());
                                    if (null != resultBean.getLocation()) {
                                        converter.from(CoordinateConverter.CoordType.BAIDU);
                                        converter.coord(new LatLng(resultBean.getLocation().getLat(), resultBean.getLocation().getLng()));//传入待转化的经纬度
                                        LatLng convertedLatLng = converter.convert();
                                        searchPoi.setLatitude(convertedLatLng.latitude);
                                        searchPoi.setLongitude(convertedLatLng.longitude);
                                        searchPoi.setCity(resultBean.getCity());
                                    } else {
                                        continue;
                                    }

                                    searchPoiList.add(searchPoi);
                                }

                                // The list is built on the worker thread; results are dropped if
                                // the activity has been destroyed or never created the result
                                // adapter.
                                if (LineDetailsActivity.this.isDestroyed() || null == mResultAdapter) {
                                    return;
                                }
                                LineDetailsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This path returns one unpaged list, so load-more is
                                        // switched off before the items replace the adapter's
                                        // contents.
                                        viewBinding.resultList.setCanLoad(false);
                                        mResultAdapter.setItems(searchPoiList);

                                        mResultAdapter.notifyDataSetChanged();
                                        // As in onPoiSearched: the results, or the empty view, replace the favorite list.
                                        if (mFlag != -1) {
                                            viewBinding.historyLayout.setVisibility(View.GONE);
                                        }
                                        viewBinding.searchResultLayout.setVisibility(searchPoiList.isEmpty() ? View.GONE : View.VISIBLE);
                                        viewBinding.emptyView.setVisibility(searchPoiList.isEmpty() ? View.VISIBLE : View.GONE);
                                    }
                                });

                            } else {
                                // A status other than 0 changes no panel; only a missing result
                                // list or an IOException shows the empty view.
                                if (LineDetailsActivity.this.isDestroyed()) {
                                    return;
                                }
                                LineDetailsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showNoSearchResult();
                                    }
                                });

                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (LineDetailsActivity.this.isDestroyed()) {
                            return;
                        }
                        LineDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNoSearchResult();
                            }
                        });

                    }
                }
            }).start();
        } else {
            try {
                query = new PoiSearch.Query(viewBinding.searchEdit.getText().toString(), "", mStrCity);
                query.setPageSize(20);
                query.setPageNum(pageIndex);
                poiSearch = new PoiSearch(LineDetailsActivity.this, query);
                poiSearch.setOnPoiSearchListener(LineDetailsActivity.this);
                poiSearch.searchPOIAsyn();
                CacheUtils.addSearchHistoryKeyword(viewBinding.searchEdit.getText().toString());
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * mAMap视角调整
     */
    private void setAMapAngel(boolean isOverLook) {
        if (isOverLook) {
            aMap.animateCamera(CameraUpdateFactory.changeTilt(45));
        } else {
            aMap.animateCamera(CameraUpdateFactory.changeTilt(0));
        }
    }

    /**
     * Map tag 0 selects the normal map and 2 the satellite map; any other value leaves the current
     * type unchanged. The try block also catches calls made before mapInit, when aMap is still
     * null.
     */
    private void setLayerSet() {
        try {

            viewBinding.trafficButton.setImageResource(SettingConfig.isTrafficEnable() ? R.mipmap.map_line_info_selecter : R.mipmap.map_line_info);

            aMap.setTrafficEnabled(SettingConfig.isTrafficEnable());
            aMap.getUiSettings().setRotateGesturesEnabled(SettingConfig.isRotateEnable());
            setAMapAngel(SettingConfig.getMapTagOverLook() == 1);


            if (SettingConfig.getMapTag() == 0) {
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            } else if (SettingConfig.getMapTag() == 2) {
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在地图中添加路线。
     */
    private void setOvlay() {

        if (null != aMap) {
            aMap.clear();
            mBusrouteOverlay = new BusRouteOverlay(this, aMap,
                    busPath, mBusRouteResult.getStartPos(),
                    mBusRouteResult.getTargetPos());
            mBusrouteOverlay.addToMap();
            mBusrouteOverlay.zoomToSpan();
        }

    }



    /**
     * Places the marker and then moves the camera in two steps: first centre on endPoi, then zoom
     * 17.
     */
    private void setEndMarker() {
        LatLonPoint endLatLonPoint = new LatLonPoint(endPoi.getLatitude(), endPoi.getLongitude());
        LatLng endLatLng = BusPathUtils.toLatLng(endLatLonPoint);
        aMap.addMarker(new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker)));

        if (null != aMap) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(endPoi.getLatitude(), endPoi.getLongitude())));

            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        }
    }

    /**
     * Releasing the location client here means no fixes are taken while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        mFlagOnResume = false;
        viewBinding.mapView.onPause();
        deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFlagOnResume = true;
        viewBinding.mapView.onResume();
        // The banner is requested again on every resume.
        adControl.showBanner(viewBinding.adContainer,this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    /**
     * The Baidu engine manager is initialised before super.onCreate; the map view gets onCreate
     * after it, once viewBinding exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initEngineManager(MyApplication.getInstance());
        super.onCreate(savedInstanceState);
        viewBinding.mapView.onCreate(savedInstanceState);
    }

    /**
     * Removing the listener stops the shared navi instance from calling back into this finished
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewBinding.mapView.onDestroy();
        try {
            if (mAMapNavi != null) {
                mAMapNavi.stopNavi();
                mAMapNavi.removeAMapNaviListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }


    public void setPoiStart(PoiBean poi) {
    }


    @Override
    public void setPoiEnd(PoiBean poi) {

        if (mFlag < 0) {
            viewBinding.emptyView.setVisibility(View.GONE);
            viewBinding.searchResultLayout.setVisibility(View.GONE);
            endPoi = poi;

            viewBinding.poiNameText.setText(endPoi.getName());
            viewBinding.poiAddressText.setText(endPoi.getAddress());
            // The favorite and street-view state follow the new POI, as initView sets them.
            mFlagIsCollect = HistoryConfig.isContainerFavorite(endPoi, 0);
            viewBinding.collectIcon.setImageResource(mFlagIsCollect ? R.mipmap.details_sc_bg_nor : R.mipmap.details_sc_bg);
            // The flag is reset before the new lookup so the street-view button does not answer
            // for the previous POI while the thread runs.
            mFlagHasJieJing = false;
            com.baidu.mapapi.model.LatLng bdLatLng = new com.baidu.mapapi.utils.CoordinateConverter().from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON)
                    .coord(new com.baidu.mapapi.model.LatLng(endPoi.getLatitude(), endPoi.getLongitude())).convert();
            lookUpStreetView(bdLatLng.longitude, bdLatLng.latitude);

            TypePoi typePoi = poi.getTypePoi();
            // Station POIs hide navigation and keep the map as it is; any other type shows
            // navigation and replaces every overlay with one marker at the new POI, zoom 17.
            if (typePoi != TypePoi.BUS_STATION && typePoi != TypePoi.SUBWAY_STATION) {
                viewBinding.navigateButton.setVisibility(View.VISIBLE);
                viewBinding.routeInfo.navigationLayout.setVisibility(View.VISIBLE);

                if (null != aMap) {
                    aMap.clear();
                    LatLonPoint endLatLonPoint = new LatLonPoint(endPoi.getLatitude(), endPoi.getLongitude());
                    LatLng endLatLng = BusPathUtils.toLatLng(endLatLonPoint);
                    aMap.addMarker(new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker)));

                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(endPoi.getLatitude(), endPoi.getLongitude())));

                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                }
            } else {
                viewBinding.navigateButton.setVisibility(View.GONE);
                viewBinding.routeInfo.navigationLayout.setVisibility(View.GONE);
            }
        } else {
            endPoi = poi;
            viewBinding.searchResultLayout.setVisibility(View.GONE);
            viewBinding.emptyView.setVisibility(View.GONE);

            viewBinding.historyLayout.setVisibility(View.GONE);
            viewBinding.selectedPoiLayout.setVisibility(View.VISIBLE);
            // Same sizing rule as in initView: panelSpace takes the panel's measured height, or
            // 160dp when it still measures 0.
            viewBinding.selectedPoiLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (viewBinding.selectedPoiLayout.getHeight() != 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.panelSpace.getLayoutParams();
                        layoutParams.height = viewBinding.selectedPoiLayout.getHeight();
                        viewBinding.panelSpace.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.panelSpace.getLayoutParams();
                        layoutParams.height = DimenUtils.dpToPx(160.0F);
                        viewBinding.panelSpace.setLayoutParams(layoutParams);
                    }
                }
            });

            viewBinding.selectedPoiNameText.setText(endPoi.getName());
            viewBinding.selectedPoiAddressText.setText(endPoi.getAddress());
        }
    }

    /**
     * Recentres on currentPoi at zoom 17 after the permission callback reports a grant, and only
     * when both coordinates are neither 0 nor Double.MIN_VALUE; otherwise the camera stays put.
     */
    public void toPosition() {
        if (isPermiss()) {
            PermissionUtils.requestPermissionInActivity(this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (null != aMap) {
                        if (MyApplication.getInstance().currentPoi.getLatitude() != 0d
                                && MyApplication.getInstance().currentPoi.getLongitude() != 0d
                                && MyApplication.getInstance().currentPoi.getLongitude() != Double.MIN_VALUE
                                && MyApplication.getInstance().currentPoi.getLatitude() != Double.MIN_VALUE) {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(MyApplication.getInstance().currentPoi.getLatitude(), MyApplication.getInstance().currentPoi.getLongitude())));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                        }
                    }

                }

                @Override
                public void onDenied() {

                }
            });
        }

    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;

        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                // 设置定位监听
                mlocationClient.setLocationListener(this);
                // 设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                // 设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();// 启动定位
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                if (aMapLocation.getLongitude() != 0 && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != Double.MIN_VALUE && aMapLocation.getLatitude() != Double.MIN_VALUE) {

                    MyApplication.getInstance().currentPoi.setLongitude(aMapLocation.getLongitude());
                    MyApplication.getInstance().currentPoi.setLatitude(aMapLocation.getLatitude());

                    CacheUtils.setLongitude(aMapLocation.getLongitude() + "");
                    CacheUtils.setLatitude(aMapLocation.getLatitude() + "");

                    if (TextUtils.isEmpty(CacheUtils.getCity2()))
                        CacheUtils.setCity2(aMapLocation.getCity());

                    if (!firstFlag) {
                        MyApplication.getInstance().currentPoi.setAdcode(aMapLocation.getAdCode());
                        MyApplication.getInstance().currentPoi.setAddress(aMapLocation.getAddress());
                        MyApplication.getInstance().currentPoi.setAccuracy(aMapLocation.getAccuracy());
                        MyApplication.getInstance().currentPoi.setCity(aMapLocation.getCity());
                        MyApplication.getInstance().currentPoi.setName("我的位置");
                        MyApplication.getInstance().currentPoi.setAltitude(aMapLocation.getAltitude());

                        mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                        // Only on the first valid fix, and only when there is no route and no POI
                        // to show, does the camera jump to the user's position.
                        if (busPath == null && endPoi == null) {
                            LineDetailsActivity.this.toPosition();
                        }
                    }
                }
                firstFlag = true;
            } else {
                // Any non-zero error code is shown in a toast with the code and the SDK's message.
                ToastUtils.show(this, "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Of the navigation callbacks, only the two AMapCalcRouteResult overloads of the
     * route-calculation callbacks do anything; the others are empty.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    /**
     * A failure is reported only while the screen is resumed.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        if (mFlagOnResume) {
            ToastUtils.show(this, "计算路线失败");
            hideProgress();
        }
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        if (mFlagOnResume) {
            hideProgress();
            int[] ids = aMapCalcRouteResult.getRouteid();
            if (ids != null && ids.length > 0) {
                CacheUtils.setrouteID(ids[0]);
                if (!isFinishing()) {
                    startGps();
                }
            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        }
    }

    /**
     * The shared navi instance is destroyed before GPSNaviActivity opens with the same start and
     * end points, and this screen finishes.
     */
    private void startGps() {
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
            AMapNavi.destroy();
        }
        GPSNaviActivity.startAc(this, startPoi, endPoi);
        finish();
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo startCameraInfo, AMapNaviCameraInfo endCameraInfo, int status) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    /**
     * Sets mFlagHasJieJing from the panorama lookup at a Baidu point. The request blocks on the
     * network, so it runs off the main thread.
     */
    private void lookUpStreetView(double longitude, double latitude) {
        new Thread(() -> mFlagHasJieJing = PanoramaRequest.getInstance(this).getPanoramaInfoByLatLon(longitude, latitude).hasStreetPano()).start();
    }

    /**
     * A failed Taiwan search: the empty view replaces the results (and, in tag mode, the favorite list).
     */
    private void showNoSearchResult() {
        if (mFlag != -1) {
            viewBinding.historyLayout.setVisibility(View.GONE);
        }
        viewBinding.emptyView.setVisibility(View.VISIBLE);
        viewBinding.searchResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (mFlag != -1) {
            viewBinding.historyLayout.setVisibility(View.GONE);
        }
        // Any code other than success shows the empty view and stops load-more.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {// 解析result获取POI信息
            if (result == null || result.getQuery() == null) {
                viewBinding.resultList.setCanLoad(false);
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.searchResultLayout.setVisibility(View.GONE);
                return;
            }
            if (result.getQuery().equals(query)) { // 是否是同一条
                this.poiResult = result;
                poiItems = poiResult.getPois();
                poiResult.getSearchSuggestionCitys();

                if (poiItems != null && poiItems.size() > 0) {
                    list = new ArrayList<>();
                    for (int i = 0; i < poiItems.size(); i++) {
                        String typeCode = poiItems.get(i).getTypeCode();
                        String typeDes = poiItems.get(i).getTypeDes();
                        PoiBean poiBean = new PoiBean();
                        poiBean.setCity(poiItems.get(i).getCityName());
                        poiBean.setUid(poiItems.get(i).getPoiId());
                        poiBean.setName(poiItems.get(i).getTitle());
                        poiBean.setAddress(poiItems.get(i).getSnippet());
                        poiBean.setInfo(poiItems.get(i).getTel());
                        poiBean.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                        poiBean.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());

                        // Type codes with the prefix 150 are checked by description: a
                        // subway-station description gives SUBWAY_STATION, a bus-station
                        // description gives BUS_STATION, and anything else, including other codes,
                        // gives POINT.
                        if (!TextUtils.isEmpty(typeCode) && typeCode.startsWith("150") && !TextUtils.isEmpty(typeDes)) {
                            if (typeDes.contains("地铁站")) {
                                poiBean.setTypePoi(TypePoi.SUBWAY_STATION);
                            } else if (typeDes.contains("公交车站")) {
                                poiBean.setTypePoi(TypePoi.BUS_STATION);
                            } else {
                                poiBean.setTypePoi(TypePoi.POINT);
                            }

                        } else {
                            poiBean.setTypePoi(TypePoi.POINT);
                        }
                        list.add(poiBean);

                    }
                    // A short page means no more pages. Page 1 with 20 items keeps load-more on;
                    // if page 2 brings 7 items they are appended (27 shown) and load-more switches
                    // off.
                    if (list.size() < 20) {
                        viewBinding.resultList.setCanLoad(false);
                    } else {
                        viewBinding.resultList.setCanLoad(true);
                    }
                    if (1 == pageIndex) {
                        mResultAdapter.setItems(list);
                        mResultAdapter.notifyDataSetChanged();
                    } else if (1 < pageIndex) {
                        mResultAdapter.addItems(list);
                        mResultAdapter.notifyDataSetChanged();
                    }
                    if (mResultAdapter.getCount() > 0) {
                        viewBinding.searchResultLayout.setVisibility(View.VISIBLE);
                        viewBinding.emptyView.setVisibility(View.GONE);
                    } else {
                        viewBinding.emptyView.setVisibility(View.VISIBLE);
                        viewBinding.searchResultLayout.setVisibility(View.GONE);
                    }
                } else {
                    // An empty page after page 1 only stops load-more and keeps the rows already
                    // shown; an empty page 1 shows the empty view.
                    viewBinding.resultList.setCanLoad(false);
                    if (1 == pageIndex) {
                        viewBinding.emptyView.setVisibility(View.VISIBLE);
                        viewBinding.searchResultLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            viewBinding.resultList.setCanLoad(false);
            viewBinding.emptyView.setVisibility(View.VISIBLE);
            viewBinding.searchResultLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Raises the page and searches the same keyword again; search(true) keeps the page.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        search(true);
    }

    /**
     * If mAMapNavi is null, the strategyConvert call throws, key stays 0, and the null branch
     * below hides the progress and asks to retry. A negative key from strategyConvert ends with
     * the failure toast.
     */
    public void calculateLine() {
        int key = 0;
        try {
            key = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (key >= 0) {
            if (mAMapNavi != null) {

                NaviLatLng sNaviLatLng = new NaviLatLng(startPoi.getLatitude(), startPoi.getLongitude());
                NaviLatLng eNaviLatLng = new NaviLatLng(endPoi.getLatitude(), endPoi.getLongitude());
                // Each call replaces the single start and end entry, so repeated taps never leave
                // more than one point in either list.
                sList.clear();
                eList.clear();
                sList.add(sNaviLatLng);
                eList.add(eNaviLatLng);

                mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, key);
            } else {
                hideProgress();
                Toast.makeText(LineDetailsActivity.this, "请重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LineDetailsActivity.this, "规划路线失败 calculateLine() ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSearchHistoryClick(PoiBean poiHistory) {

        endPoi = poiHistory;
        viewBinding.searchResultLayout.setVisibility(View.GONE);
        viewBinding.emptyView.setVisibility(View.GONE);

        viewBinding.historyLayout.setVisibility(View.GONE);
        viewBinding.selectedPoiLayout.setVisibility(View.VISIBLE);
        viewBinding.selectedPoiLayout.post(new Runnable() {
            @Override
            public void run() {
                if (viewBinding.selectedPoiLayout.getHeight() != 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.panelSpace.getLayoutParams();
                    layoutParams.height = viewBinding.selectedPoiLayout.getHeight();
                    viewBinding.panelSpace.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.panelSpace.getLayoutParams();
                    layoutParams.height = DimenUtils.dpToPx(160.0F);
                    viewBinding.panelSpace.setLayoutParams(layoutParams);
                }
            }
        });

        viewBinding.selectedPoiNameText.setText(endPoi.getName());
        viewBinding.selectedPoiAddressText.setText(endPoi.getAddress());
    }

    @Override
    public void onSearchHistoryDelete(PoiBean poiHistory) {
        try {
            HistoryConfig.deleteFavorite(poiHistory, mFlag);
            initHistoryData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 百度地图
     */
    public void initEngineManager(Context applicationContext) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(applicationContext);
        }

        if (!mBMapManager.init(state -> {
        })) {
            Toast.makeText(MyApplication.getInstance().getApplicationContext(),
                    "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a grant leads to mapInit; a denial leaves the map unconfigured and aMap null.
     */
    public void permission() {
        if (isPermiss()) {
            PermissionUtils.requestPermissionInActivity(this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    mapInit();
                }

                @Override
                public void onDenied() {

                }
            });
        }
    }

    private void registerListener() {

    }
}
