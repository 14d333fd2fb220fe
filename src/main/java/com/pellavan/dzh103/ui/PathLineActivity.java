/*
 * Lets the user choose a start and an end point, by typing into two boxes that run keyword POI
 * searches, by picking a saved route, or through the home and company shortcuts, and then plans a
 * walking, bus or driving route between them. lineWay picks the planner. Walking and bus go
 * through RouteSearch and come back in onWalkRouteSearched and onBusRouteSearched; driving goes
 * through the shared AMapNavi, whose onCalculateRouteSuccess builds overlays for up to three
 * selectable route cards. The navigate button hands the chosen points to a walking or GPS
 * navigation screen, behind feature, trial and counter checks kept in preferences. mFlagAddress1
 * and mFlagAddress2 let code write a box without its text watcher starting a search. A location
 * client keeps the application's shared current POI up to date.
 */
package com.pellavan.dzh103.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import lib.core.app.dialog.VipDialog;
import app.ui.adapter.BusPathAdapter;
import app.ui.adapter.PoiResultAdapter;
import app.ui.adapter.RouteHistoryAdapter;
import app.util.SearchUrls;
import common.app.base.util.HistoryUtils;
import lib.core.app.util.PermissionUtils;
import lib.core.app.util.Permissions;
import lib.core.app.util.ToastUtils;
import common.map.app.util.route.BusPathUtils;
import common.app.base.util.map.WalkRouteOverlay;
import lib.common.app.util.AppUtils;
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
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteGuideGroup;
import com.amap.api.navi.model.AMapNaviRouteGuideSegment;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.BaseRouteOverLay;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivityPathLineBinding;
import com.pellavan.dzh103.dialog.PublicDialog;
import com.pellavan.dzh103.model.HistoryConfig;
import com.pellavan.dzh103.model.HomeTagEvent;
import com.pellavan.dzh103.model.IDialogCallBack;
import com.pellavan.dzh103.model.MapNaviDestroyEvent;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.model.RouteHistoryBean;
import com.pellavan.dzh103.model.SearchBaiduPoiModel;
import com.pellavan.dzh103.model.SettingConfig;
import com.pellavan.dzh103.model.TypePoi;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.net.util.GsonUtil;
import com.pellavan.dzh103.net.util.HttpUtil;
import com.pellavan.dzh103.net.util.PublicUtil;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.adapter.RouteDetailsAdapter;
import com.pellavan.dzh103.ui.adapter.WalkDetailsAdapter;
import com.pellavan.dzh103.view.LoadMoreListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * All of the list, history, route search, POI search, navigation, location-source and location
 * callbacks are implemented here, so every reply lands on this one instance and reads or writes
 * the same fields.
 */
public class PathLineActivity extends BaseActivity<ActivityPathLineBinding> implements LoadMoreListView.OnLoadMoreListener,
        RouteHistoryAdapter.OnRouteHistoryListener, RouteSearch.OnRouteSearchListener, PoiResultAdapter.OnPoiSelectListener, PoiSearch.OnPoiSearchListener,
        AMapNaviListener, LocationSource, AMapLocationListener {

    /**
     * Both points must be non-null before lineSearch plans anything. They are replaced by intent
     * extras, picked search results, history items, the swap button and the home and company
     * shortcuts.
     */
    private PoiBean startPoi;//起点
    private PoiBean endPoi;//目的地
    /**
     * Tab asked for by the caller: 1 opens the bus tab and 2 the walk tab. -1, the default when
     * the extra is absent, keeps driving and lets mapInit place the start and end markers.
     */
    private int index = -1;

    /**
     * Rows built from the last AMap POI page in onPoiSearched. initSearch hands the value it holds
     * at that moment to the result adapter.
     */
    private List<PoiBean> list;
    private List<PoiItem> poiItems;// poi数据

    private RouteSearch mRouteSearch;//获取路线

    private WalkRouteResult mWalkRouteResult; //步行路线规划结果
    private BusRouteResult mBusRouteResult; //公交规划结果
    //线路 默认是驾车
    //1 步行 3 驾车 4 公交
    private int lineWay = 3;

    /**
     * Which box the latest POI search serves, 1 for start and 2 for end. setPoiEnd reads it to
     * decide which point a picked row fills, and onLoadMore reads it to page the same box.
     * switchLinePosition also sets it to choose the box that gets focus.
     */
    private int mFlag;//起始点标记
    /**
     * Index 0..2 of the selected route card, used both into routeIds for driving and into the walk
     * paths. Each new driving result resets it to 0.
     */
    private int mTagPositionLineSelected = 0;//当前选择路线
    private BottomSheetBehavior mBehavior;
    private RouteDetailsAdapter mRouteDetailsAdapter;
    private RouteHistoryAdapter mHistoryAdapter;
    private BusPathAdapter mAmapBusRouteAdapter;//公交路线适配器
    private WalkDetailsAdapter walkDetailsAdapter;//步行路线详情

    private PoiSearch.Query query;// 搜索查询条件
    public PoiSearch poiSearch;// POI搜索
    public PoiResult poiResult; // poi返回的结果

    private PoiResultAdapter mResultAdapter;

    /**
     * True between onResume and onPause. The walk callback and both drive callbacks return at once
     * while it is false, so replies that arrive in the background are dropped.
     */
    private boolean mFlagOnResume;

    /**
     * One-based page number of the AMap POI query. search resets it to 1 for a new query, and
     * onLoadMore raises it before asking for the next page.
     */
    private int pageIndex = 0;
    private AMap aMap;

    /**
     * 定位需要的声明
     */
    private AMapLocationClient mlocationClient;//定位发起端
    private AMapLocationClientOption mLocationOption;//定位参数
    private LocationSource.OnLocationChangedListener mListener;//定位监听器
    private MyLocationStyle myLocationStyle;
    /**
     * Set by the first fix that reports no error code. From then on, onLocationChanged only
     * refreshes coordinates and no longer fills the address details or moves the blue dot.
     */
    private boolean firstFlag;

    /**
     * One-shot guards for etStart (1) and etEnd (2). Code sets a guard just before it writes the
     * box, so the next afterTextChanged neither shows history nor starts a search, and the watcher
     * then clears the guard.
     */
    private boolean mFlagAddress1;
    private boolean mFlagAddress2;

    /**
     * Driving route overlays keyed by the route id from the navi result. clearRoute removes them
     * from the map and empties the array. changeRoute reads the key at the selected position as
     * the chosen route id.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    private AMapNavi mAMapNavi;
    /**
     * Navi paths keyed by route id, fetched from mAMapNavi after each successful calculation.
     * routeIds gives their order on the cards.
     */
    private HashMap<Integer, AMapNaviPath> paths = null;
    private int[] routeIds;
    private boolean mFlagIsAddListener;
    /**
     * Set once a driving result comes back with at least one route. changeRoute refuses to pick a
     * route until then.
     */
    private boolean calculateSuccess = false;//是否算路成功
    /**
     * Set by changeRoute. The driving branch of the navigate button needs it, and when it is false
     * that branch plans the route again and asks the user to choose.
     */
    private boolean chooseRouteSuccess = false;//是否选择路线成功

    private boolean isSwitchNoSearch = false;//是否搜索

    /**
     * 途经点坐标集合
     */
    public List<NaviLatLng> mWayPointList = new ArrayList<NaviLatLng>();
    /**
     * One-element start and end lists, refilled by calculateLine for each calculateDriveRoute
     * request.
     */
    public final List<NaviLatLng> sList = new ArrayList<>();
    public final List<NaviLatLng> eList = new ArrayList<>();

    /**
     * Either point may be null. With no end point, initView shows history and shortcuts and waits
     * for input. With only an end point, lineSearch shows its missing-point toast.
     */
    public static void startAc(Context context, PoiBean startPoi, PoiBean endPoi, int index) {
        Intent intent = new Intent(context, PathLineActivity.class);
        intent.putExtra("startPoi", startPoi);
        intent.putExtra("endPoi", endPoi);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Puts the same three extras as the other form, plus an isDelay int.
     */
    public static void startAc(Context context, PoiBean startPoi, PoiBean endPoi, int index, int isDelay) {
        Intent intent = new Intent(context, PathLineActivity.class);
        intent.putExtra("startPoi", startPoi);
        intent.putExtra("endPoi", endPoi);
        intent.putExtra("index", index);
        intent.putExtra("isDelay", isDelay);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_path_line;
    }

    @Override
    public void initView() {
        // When there are no extras, both points stay null and index stays -1.
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            index = getIntent().getIntExtra("index", -1);
        }
        viewBinding.tvVersion.setText(AppUtils.getVersionName(this));

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarEnable(false).fitsSystemWindows(true).init();
        menu();
        initHistoryData();
        // mBehavior is created before the lineSearch call below, because lineSearch collapses the
        // sheet through it.
        mBehavior = BottomSheetBehavior.from(viewBinding.layoutBottomSheet);
        // The map and route search are set up at once, since a route may be searched before the
        // permission answer; the location layer is switched on only after it is granted.
        mapInit();
        permission();
        mFlagIsAddListener = true;

        // The navi instance must exist before lineSearch below, since driving mode calls
        // calculateLine on it. If getInstance throws, mAMapNavi stays null and calculateLine then
        // sends no request.
        try {
            mAMapNavi = AMapNavi.getInstance(MyApplication.getInstance());
            mAMapNavi.addAMapNaviListener(this);
        } catch (com.amap.api.maps.AMapException e) {
            e.printStackTrace();
        }

        // With an end point given, history and shortcuts hide and the route is planned at once.
        if (endPoi != null) {
            viewBinding.layoutHistory.setVisibility(View.GONE);
            viewBinding.layoutShortcut.setVisibility(View.GONE);
            // The text watchers are only added later, in initSearch, so this setText starts no
            // keyword search.
            viewBinding.etEnd.setText(endPoi.getName());
            lineSearch();
        } else {
            viewBinding.layoutShortcut.setVisibility(View.VISIBLE);
            viewBinding.layoutHistory.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.layoutRoute.rvRouteDetails.setLayoutManager(layoutManager);
        // index 1 switches to bus and 2 to walk. Each tab method sets lineWay and calls lineSearch
        // again in the new mode, after the driving search started above.
        if (index != -1) {
            switch (index) {
                case 1:
                    tab1();
                    break;
                case 2:
                    tab2();
                    break;
            }
        }
        initSearch();
    }

    // 初始化布局数据
    private void initSearch() {
        /*******搜索**********/
        mResultAdapter = new PoiResultAdapter(this, list, true, null);
        // Picked rows come back through setPoiEnd. The load-more callback pages the current query
        // through onLoadMore.
        mResultAdapter.setOnSelectPoiListener(this);
        viewBinding.lvSearchResult.setAdapter(mResultAdapter);
        viewBinding.lvSearchResult.setOnLoadMoreListener(this);
        viewBinding.lvSearchResult.setCanLoad(true);
        viewBinding.etStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                viewBinding.ivClearStart.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // When the user empties the box, the history panel comes back. When code empties
                // it with the guard set, the panels stay as they are. In both cases the guard is
                // used up here.
                if (s.length() == 0) {
                    if (!mFlagAddress1) {
                        viewBinding.layoutSearchResult.setVisibility(View.GONE);
                        viewBinding.layoutHistory.setVisibility(View.VISIBLE);
                        viewBinding.layoutNoResult.setVisibility(View.GONE);
                    }
                    mFlagAddress1 = false;
                } else {
                    // A user edit that leaves text starts a fresh page-1 search for the start box
                    // in the current POI's city. Text written by code with the guard set starts
                    // none.
                    if (!mFlagAddress1) {
                        viewBinding.layoutSearchResult.setVisibility(View.GONE);
                        search(false, MyApplication.getInstance().currentPoi.getCity(), 1);
                    }
                    mFlagAddress1 = false;
                }
            }
        });
        viewBinding.etEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewBinding.ivClearEnd.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Same rules as the start box, with guard mFlagAddress2 and search type 2.
                if (s.length() == 0) {
                    if (!mFlagAddress2) {
                        viewBinding.layoutSearchResult.setVisibility(View.GONE);
                        viewBinding.layoutHistory.setVisibility(View.VISIBLE);
                        viewBinding.layoutNoResult.setVisibility(View.GONE);
                    }
                    mFlagAddress2 = false;
                } else {
                    if (!mFlagAddress2) {
                        viewBinding.layoutSearchResult.setVisibility(View.GONE);
                        search(false, MyApplication.getInstance().currentPoi.getCity(), 2);
                    }
                    mFlagAddress2 = false;
                }
            }
        });
        // The keyboard's done action or Enter runs the same search as typing, for the matching
        // box.
        viewBinding.etStart.setOnEditorActionListener((v, actionId, event) -> onStartEditorAction(v, actionId, event));
        viewBinding.etEnd.setOnEditorActionListener((v, actionId, event) -> onEndEditorAction(v, actionId, event));
        viewBinding.ivClearStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text goes through the watcher with the guard off, so the history
                // panel is shown again.
                viewBinding.etStart.setText("");
            }
        });
        viewBinding.ivClearEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.etEnd.setText("");
            }
        });
    }

    /**
     * Reacts to the IME done action or to an Enter key event. It hides the keyboard, searches for
     * box 1 and returns true to consume the event. Any other action returns false and gets default
     * handling.
     */
    private boolean onStartEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //隐藏软键盘
            PublicUtil.closeKeyboard(viewBinding.etStart, PathLineActivity.this);
            //搜索
            search(false, MyApplication.getInstance().currentPoi.getCity(), 1);
            return true;
        }
        return false;
    }

    /**
     * Mirrors onStartEditorAction but searches for box 2.
     */
    private boolean onEndEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //隐藏软键盘
            PublicUtil.closeKeyboard(viewBinding.etStart, PathLineActivity.this);
            //搜索
            search(false, MyApplication.getInstance().currentPoi.getCity(), 2);
            return true;
        }

        return false;
    }

    //初始化地图信息
    private void mapInit() {
        // When ads are off the strip is INVISIBLE rather than GONE, so it still takes its space in
        // the layout.
        viewBinding.layoutExtra.setVisibility(AppUtils.isAdEnabled() ? View.VISIBLE : View.INVISIBLE);
        // getMap is called only once; later calls reuse aMap.
        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
        registerListener();
        // If the constructor throws, mRouteSearch stays null. The walk and bus branches of
        // lineSearch use it.
        try {
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // At setup, markers are placed only when no tab index was passed. With no points set,
        // setfromandtoMarker draws nothing.
        if (index < 0) {
            setfromandtoMarker();
        }


        //设置定位监听
        aMap.setLocationSource(this);

        //隐藏定位标识
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        //设置定位类型
        aMap.setMyLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        //设置是否显示室内地图
        aMap.showIndoorMap(true);
        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(20000);
        // This style type, not the map type set above, is the one applied by setMyLocationStyle
        // below. The dot rotates with the device and the camera is not re-centred on each fix. The
        // 20000 ms interval applies only in continuous mode.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        //设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
        //设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeColor(Color.argb(50, 0, 0, 255));

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        // None of the style settings take effect until the style is handed to the map here.
        aMap.setMyLocationStyle(myLocationStyle);
        //设置手势
        aMap.getUiSettings().setZoomGesturesEnabled(SettingConfig.isZoomGesturesEnabled());
        aMap.getUiSettings().setTiltGesturesEnabled(SettingConfig.isOverlookEnable());
        aMap.getUiSettings().setRotateGesturesEnabled(SettingConfig.isRotateEnable());
        aMap.setTrafficEnabled(SettingConfig.isTrafficEnable());
        //缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //室内图标
        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        //指南针
        aMap.getUiSettings().setCompassEnabled(false);

        // dpToPx turns the dp values into pixels. The negative bottom margin moves the logo below
        // its default spot.
        aMap.getUiSettings().setLogoLeftMargin(DimenUtils.dpToPx(25.0F));
        aMap.getUiSettings().setLogoBottomMargin(DimenUtils.dpToPx(-20.0F));
    }

    private void registerListener() {
    }

    /**
     * toNa and the walk branches destroy the shared AMapNavi before leaving. When this event
     * arrives with a start point still set, a fresh instance is taken and this screen registers as
     * a listener again. With no start point the screen closes. Subscribing on the main thread
     * keeps finish and listener setup on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMaps(MapNaviDestroyEvent message) {
        if (!isFinishing() && startPoi != null) {
            try {
                mAMapNavi = AMapNavi.getInstance(MyApplication.getInstance());
                mAMapNavi.addAMapNaviListener(this);
            } catch (com.amap.api.maps.AMapException e) {
                e.printStackTrace();
            }
        } else if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Wires the navigate button, the tab bar, the swap button, the route cards, the home and
     * company shortcuts, clear-history and the collect button.
     */
    private void menu() {
        //去这里
        viewBinding.layoutRoute.btnNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPermiss()) {
                    return;
                }
                // Navigation needs both points, whatever the mode.
                if (startPoi == null || endPoi == null) {
                    Toast.makeText(PathLineActivity.this, "未输入目的的", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Driving needs a route chosen through changeRoute. Without one, the route is
                // planned again and the user is asked to pick one; any exception from that re-plan
                // is only logged.
                if (lineWay == 3) {
                    if (!chooseRouteSuccess) {
                        try {
                            lineSearch();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtils.show(PathLineActivity.this, "请重新选择导航路线！");
                        return;
                    }
                    // When CacheUtils reports the feature usable, GPS navigation opens with no
                    // trial or counter check.
                    if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                        toNa();
                        return;
                    }
                    // In VIP or pay mode, && binds tighter than ||, so the test reads (free trial
                    // and first use) or (allowance above 0 and counter below it). Example: with
                    // getNumbers 3, a counter of 2 passes and a counter of 3 does not. Failing
                    // users with no id go to login, and other failing users get the purchase
                    // dialog.
                    if (AppUtils.isVip() || CacheUtils.isNeedPay()) {
                        int add = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
                        boolean isFirst = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true);
                        if (AppUtils.isFreeTrial() && isFirst || CacheUtils.getNumbers() > 0 && add < CacheUtils.getNumbers()) {
                            toNa();
                        } else {
                            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                startActivity(new Intent(PathLineActivity.this, Login2Activity.class));
                            } else {
                                //提示购买
                                VipDialog vipDialog = new VipDialog(PathLineActivity.this);
                                vipDialog.show();
                            }
                        }
                    } else {
                        // With neither VIP nor pay mode, navigation opens directly.
                        toNa();
                    }
                } else if (lineWay == 1) {
                    if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                        if (null != mAMapNavi) {
                            mAMapNavi.stopNavi();
                            mAMapNavi.removeAMapNaviListener(PathLineActivity.this);
                            AMapNavi.destroy();
                        }
                        WalkRouteCalculateActivity.startWalkRoute(PathLineActivity.this, startPoi, endPoi);
                        SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
                        SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0) + 1);
                    } else if (AppUtils.isVip() || CacheUtils.isNeedPay()) {
                        int add = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
                        boolean isFirst = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true);
                        if (AppUtils.isFreeTrial() && isFirst || CacheUtils.getNumbers() > 0 && add < CacheUtils.getNumbers()) {
                            if (null != mAMapNavi) {
                                mAMapNavi.stopNavi();
                                mAMapNavi.removeAMapNaviListener(PathLineActivity.this);
                                AMapNavi.destroy();
                            }
                            WalkRouteCalculateActivity.startWalkRoute(PathLineActivity.this, startPoi, endPoi);
                            SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
                            // The counter is raised from the value read just above.
                            SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", add + 1);
                        } else {
                            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                startActivity(new Intent(PathLineActivity.this, Login2Activity.class));
                                // The login redirect returns here, so it skips the preference
                                // writes at the end of the walk branch.
                                return;
                            }
                            //提示购买
                            VipDialog vipDialog = new VipDialog(PathLineActivity.this);
                            vipDialog.show();
                        }
                    } else {
                        if (null != mAMapNavi) {
                            mAMapNavi.stopNavi();
                            mAMapNavi.removeAMapNaviListener(PathLineActivity.this);
                            AMapNavi.destroy();
                        }
                        WalkRouteCalculateActivity.startWalkRoute(PathLineActivity.this, startPoi, endPoi);
                    }
                    // Reached by every walk path except the login redirect.
                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0) + 1);
                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
                }
            }
        });

        // The labels show whether home and company are saved. onHomeClick and onCompanyClick
        // compare against the unset label text, so these strings and the ones checked there must
        // match.
        viewBinding.tvHome.setText(HistoryConfig.getHomePoi() == null ? "设置家" : "回家");
        viewBinding.tvCompany.setText(HistoryConfig.getCompanyPoi() == null ? "设置公司" : "去公司");
        // Each tab highlights itself, sets lineWay and plans the route again straight away.
        viewBinding.layoutTabDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab0();
            }
        });
        viewBinding.layoutTabBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab1();
            }
        });
        viewBinding.layoutTabWalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab2();
            }
        });
        viewBinding.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchLinePosition();
            }
        });
        // Cards select index 0, 1 or 2. Only driving (3) and walking (1) redraw. Bus results
        // appear in their own list, so a card tap in bus mode only changes the index and the
        // colours.
        viewBinding.layoutRoute.layoutRoute1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTagPositionLineSelected = 0;
                setDiviLineTextColor(0);
                if (lineWay == 3)
                    resetLineMapData();
                else if (lineWay == 1) {
                    resetLineMapWalk();
                }
            }
        });
        viewBinding.layoutRoute.layoutRoute2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTagPositionLineSelected = 1;
                setDiviLineTextColor(1);
                if (lineWay == 3)
                    resetLineMapData();
                else if (lineWay == 1) {
                    resetLineMapWalk();
                }
            }
        });
        viewBinding.layoutRoute.layoutRoute3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTagPositionLineSelected = 2;
                setDiviLineTextColor(2);
                if (lineWay == 3)
                    resetLineMapData();
                else if (lineWay == 1) {
                    resetLineMapWalk();
                }
            }
        });
        viewBinding.layoutHome.setOnClickListener(this::onHomeClick);
        viewBinding.btnEditHome.setOnClickListener(this::openHomeDetails);
        viewBinding.layoutCompany.setOnClickListener(this::onCompanyClick);
        viewBinding.btnEditCompany.setOnClickListener(this::openCompanyDetails);
        // Clearing is confirmed through a dialog. On ok, HistoryUtils.clearCollect(null) runs and
        // initHistoryData reloads the panel, which shows the empty state when no routes remain. A
        // JSONException is only logged.
        viewBinding.tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicDialog dialog = PublicDialog.newInstance(2);
                dialog.setCallBack(new IDialogCallBack() {
                    @Override
                    public void ok(String result) {
                        try {
                            HistoryUtils.clearCollect(null);
                            initHistoryData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "CollectDialog");
            }
        });
        viewBinding.btnCollect.setOnClickListener(this::openCollect);
    }

    /**
     * Switches between the no-route view and the bottom sheet. The bus list is hidden in both
     * cases, and the no-result view is cleared only when a route is shown.
     */
    private void setLineNoData(boolean noLine) {
        viewBinding.layoutNoLine.setVisibility(noLine ? View.VISIBLE : View.GONE);
        viewBinding.layoutBottomSheet.setVisibility(noLine ? View.GONE : View.VISIBLE);
        viewBinding.layoutBusRoute.setVisibility(View.GONE);
        if (!noLine)
            viewBinding.layoutNoResult.setVisibility(View.GONE);
    }

    /**
     * Swaps the two points and rewrites both boxes. When neither box keeps typed text, it plans
     * the swapped route.
     */
    private void switchLinePosition() {
        PoiBean bean = startPoi;
        startPoi = endPoi;
        endPoi = bean;
        //输入框处理
        String startText = viewBinding.etStart.getText() != null ? viewBinding.etStart.getText().toString() : "";
        String endText = viewBinding.etEnd.getText() != null ? viewBinding.etEnd.getText().toString() : "";

        boolean isChange = false;

        // startText/endText hold the typed texts, and this.startPoi/this.endPoi are the swapped POI
        // fields. While search results are shown, typed text that does not match the new POI name
        // is carried over to the other box instead of being replaced.
        if (viewBinding.layoutSearchResult.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(endText) && this.startPoi != null && !this.startPoi.getName().equals(endText)) {
            // Example: search results are showing, the end box holds typed "abc", and the new
            // startPoi has another name. etStart receives "abc" and mFlag becomes 1, so that box
            // gets focus instead of a route search.
            mFlag = 1;
            isChange = true;
            // The guard is set in both branches, so the text written here starts no keyword
            // search. The user confirms a carried-over text with the keyboard action.
            mFlagAddress1 = true;
            viewBinding.etStart.setText(endText);
        } else {
            mFlagAddress1 = true;
            // With no point on that side, the box shows the prompt text instead of a name.
            viewBinding.etStart.setText(this.startPoi == null ? "你要去哪" : this.startPoi.getName());
        }

        if (viewBinding.layoutSearchResult.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(startText) && this.endPoi != null && !this.endPoi.getName().equals(
                startText)) {
            // If both boxes carry text over, mFlag ends at 2 from this check, so the end box gets
            // focus.
            mFlag = 2;
            isChange = true;
            mFlagAddress2 = true;
            viewBinding.etEnd.setText(startText);
        } else {
            mFlagAddress2 = true;
            viewBinding.etEnd.setText(this.endPoi != null ? this.endPoi.getName() : "你要去哪");
        }


        //输入框内容被交换时，聚焦到待搜索的输入框
        if (isChange) {
            if (mFlag == 1) {
                viewBinding.etStart.requestFocus();
                // The cursor goes to the end of the moved text.
                viewBinding.etStart.setSelection(endText.length());
            } else if (mFlag == 2) {
                viewBinding.etEnd.requestFocus();
                viewBinding.etEnd.setSelection(startText.length());
            }
        } else {
            // Only a plain swap plans a route, and it needs both points; otherwise a toast is
            // shown.
            if (null != this.startPoi && null != this.endPoi) {
                lineSearch();
            } else {
                ToastUtils.show(PathLineActivity.this, "未输入目的的");
            }
        }
    }

    private void openCompanyDetails(View view) {
        // Opens LineDetailsActivity with 2, the value onCompanyClick also passes while no company
        // is saved.
        LineDetailsActivity.startAc(PathLineActivity.this, 2);
    }

    /**
     * Highlights the drive tab and sets lineWay to 3 before calling lineSearch, which reads
     * lineWay to choose the planner.
     */
    private void tab0() {
        viewBinding.ivTabDrive.setImageResource(R.mipmap.line_icon_1_selec);
        viewBinding.ivTabBus.setImageResource(R.mipmap.line_icon_2);
        viewBinding.ivTabWalk.setImageResource(R.mipmap.line_icon_3);
        viewBinding.tvTabDrive.setTextColor(Color.parseColor("#9aaccf"));
        viewBinding.tvTabBus.setTextColor(Color.parseColor("#333333"));
        viewBinding.tvTabWalk.setTextColor(Color.parseColor("#333333"));
        viewBinding.indicatorDrive.setVisibility(View.VISIBLE);
        viewBinding.indicatorBus.setVisibility(View.GONE);
        viewBinding.indicatorWalk.setVisibility(View.GONE);
        lineWay = 3;
        lineSearch();
    }

    /**
     * Bus tab: lineWay 4 sends lineSearch down the bus branch, which needs a city.
     */
    private void tab1() {
        viewBinding.ivTabDrive.setImageResource(R.mipmap.line_icon_1);
        viewBinding.ivTabBus.setImageResource(R.mipmap.line_icon_2_selec);
        viewBinding.ivTabWalk.setImageResource(R.mipmap.line_icon_3);
        viewBinding.tvTabDrive.setTextColor(Color.parseColor("#333333"));
        viewBinding.tvTabBus.setTextColor(Color.parseColor("#9aaccf"));
        viewBinding.tvTabWalk.setTextColor(Color.parseColor("#333333"));
        viewBinding.indicatorDrive.setVisibility(View.GONE);
        viewBinding.indicatorBus.setVisibility(View.VISIBLE);
        viewBinding.indicatorWalk.setVisibility(View.GONE);
        lineWay = 4;
        lineSearch();
    }

    /**
     * Walk tab: lineWay 1 sends lineSearch to calculateWalkRouteAsyn.
     */
    private void tab2() {
        viewBinding.ivTabDrive.setImageResource(R.mipmap.line_icon_1);
        viewBinding.ivTabBus.setImageResource(R.mipmap.line_icon_2);
        viewBinding.ivTabWalk.setImageResource(R.mipmap.line_icon_3_selec);
        viewBinding.tvTabDrive.setTextColor(Color.parseColor("#333333"));
        viewBinding.tvTabBus.setTextColor(Color.parseColor("#333333"));
        viewBinding.tvTabWalk.setTextColor(Color.parseColor("#9aaccf"));
        viewBinding.indicatorDrive.setVisibility(View.GONE);
        viewBinding.indicatorBus.setVisibility(View.GONE);
        viewBinding.indicatorWalk.setVisibility(View.VISIBLE);
        lineWay = 1;
        lineSearch();
    }

    private void onHomeClick(View view) {
        // The label decides what happens. The unset label opens LineDetailsActivity with 1 so home
        // can be set. Any other label plans from the current position through goHomeSearch(1).
        if (viewBinding.tvHome.getText().equals("设置家")) {
            LineDetailsActivity.startAc(PathLineActivity.this, 1);
            return;
        }
        goHomeSearch(1);
    }

    private void openHomeDetails(View view) {
        LineDetailsActivity.startAc(PathLineActivity.this, 1);
    }

    private void onCompanyClick(View view) {
        // Same as onHomeClick, for the company label and type 2.
        if (viewBinding.tvCompany.getText().equals("设置公司")) {
            LineDetailsActivity.startAc(PathLineActivity.this, 2);
            return;
        }
        goHomeSearch(2);
    }

    private void openCollect(View view) {
        CollectActivity.startAc(PathLineActivity.this);
    }

    /**
     * 回家或去公司直接搜索路线
     */
    private void goHomeSearch(int type) {
        // The start is the shared current POI, so the route begins where the latest location fix
        // put it. Both boxes are written with their guards set, so no keyword search starts.
        startPoi = MyApplication.getInstance().currentPoi;
        mFlagAddress1 = true;
        viewBinding.etStart.setText("当前位置");
        viewBinding.etStart.setHint("当前位置");

        // type 1 reads home and any other value reads company. bean.getName below needs the saved
        // POI to exist, and the callers only come here when the label shows it is saved.
        PoiBean bean = type == 1 ? HistoryConfig.getHomePoi() : HistoryConfig.getCompanyPoi();
        endPoi = bean;
        mFlagAddress2 = true;
        viewBinding.etEnd.setText(bean.getName());
        viewBinding.etEnd.setHint("");
        viewBinding.layoutHistory.setVisibility(View.GONE);
        viewBinding.layoutSearchResult.setVisibility(View.GONE);
        lineSearch();
    }

    /**
     * 设置历史界面
     */
    private void initHistoryData() {
        // Loads the saved routes and either fills the list or shows the empty view. The adapter is
        // created once and refreshed in place on later calls. A JSONException from HistoryUtils is
        // only logged.
        try {
            List<RouteHistoryBean> histories = HistoryUtils.getRouteHistory();
            if (histories != null && histories.size() > 0) {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, histories);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.updateItems(histories, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
                viewBinding.lvHistory.setVisibility(View.VISIBLE);
                viewBinding.tvClearHistory.setVisibility(View.VISIBLE);
                viewBinding.layoutNoHistory.setVisibility(View.GONE);
            } else {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, null);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.updateItems(null, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
                viewBinding.lvHistory.setVisibility(View.GONE);
                viewBinding.tvClearHistory.setVisibility(View.GONE);
                viewBinding.layoutNoHistory.setVisibility(View.VISIBLE);
            }
            // The adapter is set again on every call, also when it was only refreshed.
            viewBinding.lvHistory.setAdapter(mHistoryAdapter);
            viewBinding.lvHistory.setOnItemClickListener(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTagEvent(HomeTagEvent homeTagEvent) {
        // Runs on the main thread because it writes views. Keeps the shortcut labels in step with
        // saved home and company changes made on other screens.
        viewBinding.tvHome.setText(HistoryConfig.getHomePoi() == null ? "设置家" : "回家");
        viewBinding.tvCompany.setText(HistoryConfig.getCompanyPoi() == null ? "设置公司" : "去公司");
    }

    @Override
    public void onHistoryItemClick(final RouteHistoryBean historyBean) {
        // Builds fresh start and end POIs from the saved names and coordinates. No city is copied,
        // so bus mode in lineSearch falls back to another POI's city.
        PoiBean startPoi = new PoiBean();
        startPoi.setName(historyBean.getNameStart());
        startPoi.setLatitude(historyBean.getLatStart());
        startPoi.setLongitude(historyBean.getLngStart());


        //终点设置
        PoiBean endPoi = new PoiBean();
        endPoi.setName(historyBean.getNameEnd());
        endPoi.setLatitude(historyBean.getLatEnd());
        endPoi.setLongitude(historyBean.getLngEnd());

        // setHistoryOnClickItemData writes both boxes with the guards set, so only this explicit
        // lineSearch plans the route, and lineSearch also logs the pair to history again.
        setHistoryOnClickItemData(startPoi, endPoi);
        lineSearch();
        viewBinding.layoutHistory.setVisibility(View.GONE);
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean historyBean) {
        try {
            // Removes the entry and reloads the panel, which shows the empty state when it was the
            // last one.
            HistoryUtils.removeRouteHistory(historyBean);
            initHistoryData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置地图标注起始点和终点的maker
     */
    private void setfromandtoMarker() {
        // Markers are added, not replaced, so resetLineMapData and resetLineMapWalk clear the map
        // before calling this. A null point gets no marker.
        if (null != startPoi) {
            aMap.addMarker(new MarkerOptions()
                    .position(
                            BusPathUtils.toLatLng(new LatLonPoint(startPoi.getLatitude(), startPoi.getLongitude() )))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.start)));
        }
        if (null != endPoi) {
            aMap.addMarker(new MarkerOptions()
                    .position(
                            BusPathUtils.toLatLng(new LatLonPoint(endPoi.getLatitude(),
                                    endPoi.getLongitude() )))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.end)));
        }
    }

    /**
     * 路线搜索
     */
    private void lineSearch() {
        // Needs both points. It brings the end box in line with endPoi, hides the result panels
        // and starts the planner for lineWay. Replies arrive later in onWalkRouteSearched,
        // onBusRouteSearched, or onCalculateRouteSuccess and onCalculateRouteFailure for driving.
        if (startPoi != null && endPoi != null) {
            try {
                // The end box is rewritten only when it holds something other than the end POI's
                // name and is not the current-position label. The guard stops that write from
                // starting a keyword search. Any exception here, such as from a null name, is only
                // logged.
                if (viewBinding.etEnd.getText() != null && !endPoi.getName().equals(viewBinding.etEnd.getText().toString()) && !"当前位置".equals(viewBinding.etEnd.getText().toString())) {
                    mFlagAddress2 = true;
                    viewBinding.etEnd.setText(endPoi.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The progress indicator is hidden again by the result callbacks.
            showProgress();
            // The sheet is hidden and collapsed while the new result is pending, so the previous
            // route's card is not shown.
            viewBinding.layoutBottomSheet.setVisibility(View.GONE);
            // 开始搜索路径规划方案
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            viewBinding.layoutSearchResult.setVisibility(View.GONE);
            // Used only by the walk and bus queries. Driving builds its own NaviLatLng lists in
            // calculateLine.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startPoi.getLatitude(), startPoi.getLongitude()), new LatLonPoint(endPoi.getLatitude(), endPoi.getLongitude()));
            if (lineWay == 1) {
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);// 步行路线查询
                mRouteSearch.calculateWalkRouteAsyn(query);
            } else if (lineWay == 3) {
                calculateLine();
            } else if (lineWay == 4) {
                // Bus planning needs a city: the start's city, else the end's, else the current
                // POI's. Example: a start from history with no city and an end picked from a
                // search with a city give the end's city.
                PoiBean tempPoi = startPoi;
                if (TextUtils.isEmpty(startPoi.getCity())) {
                    if (TextUtils.isEmpty(endPoi.getCity())) {
                        tempPoi = MyApplication.getInstance().currentPoi;
                    } else {
                        tempPoi = endPoi;
                    }
                }
                RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, tempPoi.getCity(), 1);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
                mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
            }
            //路线历史纪录
            RouteHistoryBean historyBean = new RouteHistoryBean();
            // History is written as soon as the search starts, before any reply, so routes that
            // find nothing are recorded too.
            historyBean.setNameStart(startPoi.getName());
            historyBean.setLatStart(startPoi.getLatitude());
            historyBean.setLngStart(startPoi.getLongitude());

            historyBean.setNameEnd(endPoi.getName());
            historyBean.setLatEnd(endPoi.getLatitude());
            historyBean.setLngEnd(endPoi.getLongitude());

            historyBean.setTime(System.currentTimeMillis());
            try {
                HistoryUtils.addRouteHistory(historyBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Shown when either point is missing; nothing is planned.
            Toast.makeText(this, "未输入目的的", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // Replies arriving while paused are dropped, and the progress indicator is not touched.
        if (!mFlagOnResume) {
            return;
        }
        hideProgress();
        // Clearing removes earlier markers, walk lines and drawn driving overlays, so only this
        // result remains on the map.
        aMap.clear();// 清理地图上的所有覆盖物
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    final WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                    // A null first path returns after the map is cleared and progress is hidden,
                    // leaving the sheet hidden as lineSearch set it.
                    if (walkPath == null) {
                        return;
                    }
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    walkRouteOverlay.drawRoute();
                    walkRouteOverlay.drawStartEndMarkers();
                    walkRouteOverlay.zoomToSpan();

                    viewBinding.layoutBottomSheet.setVisibility(View.VISIBLE);
                    viewBinding.layoutNoResult.setVisibility(View.GONE);
                    // Walking fills only card 1, for the first path.
                    viewBinding.layoutRoute.layoutRoute1.setVisibility(View.VISIBLE);
                    viewBinding.layoutRoute.layoutRoute2.setVisibility(View.GONE);
                    viewBinding.layoutRoute.layoutRoute3.setVisibility(View.GONE);
                    setWalkData(viewBinding.layoutRoute.tvTime1, viewBinding.layoutRoute.tvDistance1, mWalkRouteResult.getPaths().get(0));
                    // Called before setWalkDetails so the sheet is visible and the bus list hidden
                    // when the steps are filled.
                    setLineNoData(false);
                    setWalkDetails(walkPath);

                } else {
                    // Empty paths, a null result and a failing rCode all switch to the no-route
                    // view.
                    setLineNoData(true);
                }
            } else {
                setLineNoData(true);
            }
        } else {
            setLineNoData(true);
        }
    }

    /**
     * 步行路线详情
     *
     * @param walkPath
     */
    private void setWalkDetails(WalkPath walkPath) {
        // Wraps the path's steps between two empty WalkStep objects, so N steps give N + 2 rows;
        // for example, 5 steps give 7. Any exception while building the list is only logged.
        try {
            List<WalkStep> steps = new ArrayList<>();
            WalkStep start = new WalkStep();
            steps.add(start);
            for (int i = 0; i < walkPath.getSteps().size(); i++) {
                steps.add(walkPath.getSteps().get(i));
            }
            WalkStep end = new WalkStep();
            steps.add(end);
            if (walkDetailsAdapter == null) {
                walkDetailsAdapter = new WalkDetailsAdapter(this, steps);
            } else {
                walkDetailsAdapter.setDataList(steps);
            }
            // rvRouteDetails is shared with the driving adapter, so setting this adapter replaces
            // whichever list was shown before.
            viewBinding.layoutRoute.rvRouteDetails.setAdapter(walkDetailsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWalkData(TextView tvTitle, TextView tvContent, WalkPath walkPath) {
        // The path's distance and duration are truncated to int before BusPathUtils formats them.
        int distance = (int) walkPath.getDistance();
        int duration = (int) walkPath.getDuration();
        tvTitle.setText(BusPathUtils.formatDuration(duration));
        tvContent.setText(BusPathUtils.formatDistance(distance));
    }

    @Override
    public void onBusRouteSearched(final BusRouteResult result, int rCode) {
        // Bus results go to their own list, layoutBusRoute, and the bottom sheet stays hidden. A
        // failing rCode, a null result or empty paths switch to the no-route view.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mBusRouteResult = result;
                    BusPath bp = new BusPath();
                    bp.setCost(0);
                    bp.setBusDistance(0);
                    bp.setNightBus(false);
                    bp.setWalkDistance(0);
                    bp.setSteps(null);
                    // The result's paths are copied into a new list before they reach the adapter.
                    List<BusPath> paths = new ArrayList<>();
                    paths.addAll(result.getPaths());
                    setBusRouteAdapter(paths, result);
                    viewBinding.layoutHistory.setVisibility(View.GONE);
                    viewBinding.layoutNoLine.setVisibility(View.GONE);
                    viewBinding.layoutNoResult.setVisibility(View.GONE);
                    viewBinding.layoutBottomSheet.setVisibility(View.GONE);
                } else {
                    setLineNoData(true);
                }
            } else {
                setLineNoData(true);
            }
        } else {
            setLineNoData(true);
        }
        // Progress is hidden for every outcome, after the views are set.
        hideProgress();
    }

    private void setBusRouteAdapter(List<BusPath> busPaths, final BusRouteResult result) {
        // The click callback reads mBusRouteResult when it runs, so it opens details with the
        // latest result. The start is passed as null and endPoi as it is at click time.
        mBusRouteResult = result;
        // The adapter is created once and given to rvBusRoute. Later results replace its items and
        // refresh it.
        if (mAmapBusRouteAdapter == null) {
            mAmapBusRouteAdapter = new BusPathAdapter(this, busPaths, new BusPathAdapter.OnBusPathClickListener() {
                @Override
                public void onBusPathClick(BusPath busPath) {
                    LineDetailsActivity.startAc(PathLineActivity.this, null, endPoi, busPath, mBusRouteResult);
                }
            });
            viewBinding.rvBusRoute.setAdapter(mAmapBusRouteAdapter);
        } else {
            mAmapBusRouteAdapter.updateItems(busPaths, true);
            mAmapBusRouteAdapter.notifyDataSetChanged();
        }
        viewBinding.layoutBusRoute.setVisibility(View.VISIBLE);
    }

    private void setDiviLineTextColor(int item) {
        // The card at index item gets the accent colour and the other two get grey. A value
        // outside 0..2 greys all three.
        viewBinding.layoutRoute.tvTime1.setTextColor(item == 0 ? Color.parseColor("#9aaccf") : Color.parseColor("#333333"));
        viewBinding.layoutRoute.tvDistance1.setTextColor(item == 0 ? Color.parseColor("#9aaccf") : Color.parseColor("#333333"));
        viewBinding.layoutRoute.tvTime2.setTextColor(item == 1 ? Color.parseColor("#9aaccf") : Color.parseColor("#333333"));
        viewBinding.layoutRoute.tvDistance2.setTextColor(item == 1 ? Color.parseColor("#9aaccf") : Color.parseColor("#333333"));
        viewBinding.layoutRoute.tvTime3.setTextColor(item == 2 ? Color.parseColor("#9aaccf") : Color.parseColor("#333333"));
        viewBinding.layoutRoute.tvDistance3.setTextColor(item == 2 ? Color.parseColor("#9aaccf") : Color.parseColor("#333333"));
    }

    //重置地图
    private void resetLineMapData() {
        // Redraws the selected driving route. It clears the map, adds the markers again, records
        // the choice through changeRoute, draws the overlay, lists the instructions and zooms. It
        // needs a prior driving success; with no overlays it returns.
        if (routeOverlays == null || routeOverlays.size() == 0)
            return;
        aMap.clear();// 清理地图上的所有覆盖物
        setfromandtoMarker();//设置起始点的marker
        // changeRoute runs while routeOverlays still holds the overlays from
        // onCalculateRouteSuccess. It reads the key at the selected index before drawRoutes stores
        // the new overlay under the same id.
        changeRoute();
        // Example: routeIds {12, 13} with card 1 selected draws and describes paths.get(13).
        // drawRoutes puts the new overlay under id 13, replacing the one built earlier, so the
        // array size stays the same.
        BaseRouteOverLay routeOverLay = drawRoutes(routeIds[mTagPositionLineSelected], paths.get(routeIds[mTagPositionLineSelected]));
        showRouteDetails(paths.get(routeIds[mTagPositionLineSelected]));
        routeOverLay.zoomToSpan();
    }

    // 步行
    private void resetLineMapWalk() {
        // Needs a walk result. It draws the walking path at the selected index with fresh markers
        // and step details. When aMap is null it draws nothing.
        if (mWalkRouteResult == null)
            return;
        final WalkPath walkPath = mWalkRouteResult.getPaths().get(mTagPositionLineSelected);
        if (walkPath == null) {
            return;
        }
        if (aMap != null) {
            aMap.clear();// 清理地图上的所有覆盖物
            setfromandtoMarker();//设置起始点的marker
            WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                    this, aMap, walkPath,
                    mWalkRouteResult.getStartPos(),
                    mWalkRouteResult.getTargetPos());
            walkRouteOverlay.drawRoute();
            walkRouteOverlay.drawStartEndMarkers();
            walkRouteOverlay.zoomToSpan();

            setWalkDetails(walkPath);
        }
    }

    /**
     * 搜索附近poi
     */
    private void search(final boolean isLoad, final String city, final int type) {
        // Runs a keyword POI search for box type (1 start, 2 end) in city. isLoad false restarts
        // at page 1, and true keeps the page onLoadMore moved to. For the one city literal checked
        // below, an HTTP search on a worker thread is used instead of the AMap POI search.
        if (!isLoad) {
            pageIndex = 1;
        }
        // An empty box only shows a toast, and mFlag and the panels stay unchanged.
        if (type == 1 ? TextUtils.isEmpty(viewBinding.etStart.getText().toString()) : TextUtils.isEmpty(viewBinding.etEnd.getText().toString())) {
            ToastUtils.show(this, "请输入关键字");
            return;
        }
        // mFlag is set before the request, so a row picked from this reply fills this box.
        mFlag = type;
        try {
            // For this city the search goes through SearchUrls and HttpUtil instead. It runs on a
            // new thread because Android does not allow network calls on the main thread.
            if (!TextUtils.isEmpty(city) && "台湾".equals(city)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = HttpUtil.getJson(SearchUrls.buildSearchUrl((type == 1 ? viewBinding.etStart.getText() : viewBinding.etEnd.getText()).toString(), city));
                            SearchBaiduPoiModel model = GsonUtil.fromJson(json, SearchBaiduPoiModel.class);
                            // Only status 0 is handled. A null model or any other status ends the
                            // thread with no change to the UI.
                            if (null != model && model.getStatus() == 0) {
                                List<SearchBaiduPoiModel.ResultBean> poiLists = model.getResult();
                                if (poiLists != null) {
                                    final List<PoiBean> list = new ArrayList<>();
                                    // Results are converted from the BAIDU coordinate type to the
                                    // map's coordinates. Entries with no location are left out of
                                    // the list.
                                    CoordinateConverter converter = new CoordinateConverter(PathLineActivity.this);
                                    for (int i = 0; i < poiLists.size(); i++) {
                                        PoiBean pd = new PoiBean();
                                        SearchBaiduPoiModel.ResultBean poiListsBean = poiLists.get(i);
                                        if (null != poiListsBean) {
                                            pd.setName(poiListsBean.getName());
                                            pd.setAddress(poiListsBean.getAddress());
                                            if (null != poiListsBean.getLocation()) {
                                                // 待转换坐标类型
                                                converter.from(CoordinateConverter.CoordType.BAIDU);
                                                // sourceLatLng待转换坐标
                                                converter.coord(new LatLng(poiListsBean.getLocation().getLat(), poiListsBean.getLocation().getLng()));
                                                LatLng desLatLng = converter.convert();
                                                pd.setLatitude(desLatLng.latitude);
                                                pd.setLongitude(desLatLng.longitude);
                                                pd.setCity(poiListsBean.getCity());
                                                list.add(pd);
                                            }
                                        }
                                    }
                                    // Views are only touched through runOnUiThread, and only while
                                    // the activity is not destroyed.
                                    if (!isDestroyed() && mResultAdapter != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This branch has no paging, so load-more is
                                                // switched off and the list replaces any previous
                                                // rows.
                                                viewBinding.lvSearchResult.setCanLoad(false);
                                                mResultAdapter.setItems(list);
                                                mResultAdapter.notifyDataSetChanged();
                                                // As for a first page in onPoiSearched: the results, or the no-result view.
                                                viewBinding.layoutSearchResult.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                                                viewBinding.layoutNoResult.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                                                viewBinding.layoutHistory.setVisibility(View.GONE);
                                                viewBinding.layoutBottomSheet.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                } else {
                                    // A null result list shows the no-result view.
                                    if (!isDestroyed()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showNoSearchResult();
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // A failed request is logged and also shows the no-result view.
                            e.printStackTrace();
                            if (!isDestroyed()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showNoSearchResult();
                                    }
                                });
                            }
                        }
                    }
                }).start();
                return;
            }
            // The query is kept in a field so onPoiSearched can match replies against it and drop
            // those from earlier queries.
            query = new PoiSearch.Query((type == 1 ? viewBinding.etStart.getText() : viewBinding.etEnd.getText()).toString(), "", city);
            // 20 rows per page; onPoiSearched treats a shorter page as the last.
            query.setPageSize(20);
            query.setPageNum(pageIndex);

            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed search in the HTTP branch: the no-result view, as onPoiSearched shows for an error.
     */
    private void showNoSearchResult() {
        // Load-more is switched off so the list asks for no further page after a failure.
        viewBinding.lvSearchResult.setCanLoad(false);
        viewBinding.layoutNoResult.setVisibility(View.VISIBLE);
        viewBinding.layoutBottomSheet.setVisibility(View.GONE);
        viewBinding.layoutSearchResult.setVisibility(View.GONE);
        viewBinding.layoutHistory.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before search(true), so the same box asks for the next page. Example:
        // after page 1, this asks for page 2, which onPoiSearched appends. The city comes from the
        // current POI.
        pageIndex++;
        search(true, MyApplication.getInstance().currentPoi.getCity(), mFlag);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Replies to any query other than the latest one are ignored, which drops late
                // pages of older searches.
                if (poiResult.getQuery().equals(query)) {
                    this.poiResult = poiResult;
                    poiItems = poiResult.getPois();
                    this.poiResult.getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        list = new ArrayList<>();
                        // Each AMap item is mapped to a PoiBean with its city, id, title, address,
                        // phone and coordinates.
                        for (PoiItem poiItem : poiItems) {
                            String typeCode = poiItem.getTypeCode();
                            String typeDes = poiItem.getTypeDes();
                            PoiBean data = new PoiBean();
                            data.setCity(poiItem.getCityName());
                            data.setUid(poiItem.getPoiId());
                            data.setName(poiItem.getTitle());
                            data.setAddress(poiItem.getSnippet());
                            data.setInfo(poiItem.getTel());
                            data.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            data.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            // Type codes starting with 150 that have a description are classed as
                            // subway or bus stations by the description text. All others are plain
                            // points.
                            if (!TextUtils.isEmpty(typeCode) && typeCode.startsWith("150") && !TextUtils.isEmpty(typeDes)) {
                                if (typeDes.contains("地铁站")) {
                                    data.setTypePoi(TypePoi.SUBWAY_STATION);
                                } else if (typeDes.contains("公交车站")) {
                                    data.setTypePoi(TypePoi.BUS_STATION);
                                } else {
                                    data.setTypePoi(TypePoi.POINT);
                                }
                            } else {
                                data.setTypePoi(TypePoi.POINT);
                            }
                            list.add(data);
                        }

                        // A full page of 20 keeps load-more on; for example, 20 rows allow another
                        // page and 13 rows mark the last page.
                        if (list.size() < 20) {
                            viewBinding.lvSearchResult.setCanLoad(false);
                        } else {
                            viewBinding.lvSearchResult.setCanLoad(true);
                        }
                        // Page 1 replaces the rows and later pages append them.
                        if (1 == pageIndex) {
                            mResultAdapter.setItems(list);
                            mResultAdapter.notifyDataSetChanged();
                        } else if (1 < pageIndex) {
                            mResultAdapter.addItems(list);
                            mResultAdapter.notifyDataSetChanged();
                        }
                        // Which panels show follows the adapter's total count, not just this page.
                        if (mResultAdapter.getCount() > 0) {
                            viewBinding.layoutSearchResult.setVisibility(View.VISIBLE);
                            viewBinding.layoutHistory.setVisibility(View.GONE);
                            viewBinding.layoutNoResult.setVisibility(View.GONE);
                            viewBinding.layoutNoLine.setVisibility(View.GONE);
                        } else {
                            viewBinding.layoutNoResult.setVisibility(View.VISIBLE);
                            viewBinding.layoutSearchResult.setVisibility(View.GONE);
                            viewBinding.layoutHistory.setVisibility(View.GONE);
                        }
                        viewBinding.layoutBottomSheet.setVisibility(View.GONE);
                    } else {
                        // An empty page turns load-more off. Past page 1, the rows already shown
                        // stay as they are.
                        viewBinding.lvSearchResult.setCanLoad(false);
                        if (1 == pageIndex) {
                            viewBinding.layoutNoResult.setVisibility(View.VISIBLE);
                            viewBinding.layoutSearchResult.setVisibility(View.GONE);
                            viewBinding.layoutHistory.setVisibility(View.GONE);
                            viewBinding.layoutBottomSheet.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // A success code with a null result or null query shows the no-result view.
                viewBinding.lvSearchResult.setCanLoad(false);
                viewBinding.layoutNoResult.setVisibility(View.VISIBLE);
                viewBinding.layoutBottomSheet.setVisibility(View.GONE);
                viewBinding.layoutSearchResult.setVisibility(View.GONE);
                viewBinding.layoutHistory.setVisibility(View.GONE);
            }
        } else {
            viewBinding.lvSearchResult.setCanLoad(false);
            viewBinding.layoutNoResult.setVisibility(View.VISIBLE);
            viewBinding.layoutBottomSheet.setVisibility(View.GONE);
            viewBinding.layoutSearchResult.setVisibility(View.GONE);
            viewBinding.layoutHistory.setVisibility(View.GONE);
        }
        // The bus list is hidden after every POI reply.
        viewBinding.layoutBusRoute.setVisibility(View.GONE);
    }

    /**
     * 设置搜索地址
     */
    @Override
    public void setPoiEnd(PoiBean poiItem) {
        // Called when a result row is picked; mFlag decides which point it fills. A pick whose
        // name and exact coordinates equal the other point is refused with a toast, and any
        // exception in that check is only logged. With both points set, the panels close and the
        // route is planned.
        if (mFlag == 1) {
            try {
                // Coordinates are compared with ==, so a place found again with the same name but
                // a slightly different latitude counts as a different point.
                if (endPoi != null && poiItem != null && poiItem.getName().equals(endPoi.getName()) && poiItem.getLongitude() == endPoi.getLongitude() && poiItem.getLatitude() == endPoi.getLatitude()) {
                    ToastUtils.show(this, "不能使用相同目的地");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            startPoi = poiItem;
            // The guard stops the picked name written into the box from starting a new search.
            mFlagAddress1 = true;
            viewBinding.etStart.setText(poiItem.getName());
        } else {
            try {
                if (startPoi != null && poiItem != null && poiItem.getName().equals(startPoi.getName()) && poiItem.getLongitude() == startPoi.getLongitude() && poiItem.getLatitude() == startPoi.getLatitude()) {
                    ToastUtils.show(this, "不能使用相同目的地");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            endPoi = poiItem;
            mFlagAddress2 = true;
            viewBinding.etEnd.setText(poiItem.getName());
        }
        if (startPoi != null && endPoi != null) {
            viewBinding.layoutNoResult.setVisibility(View.GONE);
            viewBinding.layoutSearchResult.setVisibility(View.GONE);
            viewBinding.layoutHistory.setVisibility(View.GONE);
            // Focus moves to the two helper views, taking it away from the edit boxes before the
            // route search starts.
            viewBinding.focusViewFirst.requestFocus();
            viewBinding.focusViewLast.requestFocus();
            lineSearch();
        } else {
            Toast.makeText(this, "未输入目的的", Toast.LENGTH_SHORT).show();
        }
    }

    public void setPoiStart(PoiBean poiItem) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Driving is planned through AMapNavi, so the RouteSearch drive callback is empty.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

    }

    /**
     * 设置步骤详情数据
     *
     * @param instructions
     */
    public void setRouteDetailsAdapter(List<String> instructions) {
        // Used for driving instructions. The adapter is reused but set on rvRouteDetails on every
        // call, because setWalkDetails may have put the walk adapter there.
        if (mRouteDetailsAdapter == null) {
            mRouteDetailsAdapter = new RouteDetailsAdapter(this, instructions);
        } else {
            mRouteDetailsAdapter.setDataList(instructions);
            mRouteDetailsAdapter.notifyDataSetChanged();
        }
        viewBinding.layoutRoute.rvRouteDetails.setAdapter(mRouteDetailsAdapter);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // Dropped while paused. Otherwise it shows a toast and hides progress, and the sheet stays
        // hidden as lineSearch left it.
        if (!mFlagOnResume) {
            return;
        }
        ToastUtils.show(this, "计算路线失败");
        hideProgress();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // Handles driving results only while resumed. It replaces the old overlays, fills one to
        // three cards, builds an overlay for each route and draws the first.
        if (!mFlagOnResume) {
            return;
        }
        hideProgress();
        // Overlays from the previous result are removed before the new ids are read.
        clearRoute();
        // 路径规划线路数组
        routeIds = aMapCalcRouteResult.getRouteid();
        paths = mAMapNavi.getNaviPaths();
        // No route ids switches to the no-route view and stops here.
        if (routeIds != null && routeIds.length > 0) {
            calculateSuccess = true;
            viewBinding.layoutBottomSheet.setVisibility(View.VISIBLE);
            viewBinding.layoutNoResult.setVisibility(View.GONE);
        } else {
            setLineNoData(true);
            return;
        }

        // One to three cards are filled. With more than three ids, the cards show ids 0..2 while
        // the loop below still builds an overlay for every id.
        if (routeIds.length == 1) {
            viewBinding.layoutRoute.layoutRoute1.setVisibility(View.VISIBLE);
            viewBinding.layoutRoute.layoutRoute2.setVisibility(View.GONE);
            viewBinding.layoutRoute.layoutRoute3.setVisibility(View.GONE);
            setDrivingData(viewBinding.layoutRoute.tvTime1, viewBinding.layoutRoute.tvDistance1, paths.get(routeIds[0]));
        } else if (routeIds.length == 2) {
            viewBinding.layoutRoute.layoutRoute1.setVisibility(View.VISIBLE);
            viewBinding.layoutRoute.layoutRoute2.setVisibility(View.VISIBLE);
            viewBinding.layoutRoute.layoutRoute3.setVisibility(View.GONE);
            setDrivingData(viewBinding.layoutRoute.tvTime1, viewBinding.layoutRoute.tvDistance1, paths.get(routeIds[0]));
            setDrivingData(viewBinding.layoutRoute.tvTime2, viewBinding.layoutRoute.tvDistance2, paths.get(routeIds[1]));
        } else {
            viewBinding.layoutRoute.layoutRoute1.setVisibility(View.VISIBLE);
            viewBinding.layoutRoute.layoutRoute2.setVisibility(View.VISIBLE);
            viewBinding.layoutRoute.layoutRoute3.setVisibility(View.VISIBLE);
            setDrivingData(viewBinding.layoutRoute.tvTime1, viewBinding.layoutRoute.tvDistance1, paths.get(routeIds[0]));
            setDrivingData(viewBinding.layoutRoute.tvTime2, viewBinding.layoutRoute.tvDistance2, paths.get(routeIds[1]));
            setDrivingData(viewBinding.layoutRoute.tvTime3, viewBinding.layoutRoute.tvDistance3, paths.get(routeIds[2]));
        }
        // 创建路线覆盖物
        for (int i = 0; i < routeIds.length; i++) {
            if (i == 0) {
                // Tilt is reset to flat once, before the first overlay is built.
                aMap.moveCamera(CameraUpdateFactory.changeTilt(0.0F));
            }
            // Overlays are built here but not added to the map. resetLineMapData draws only the
            // selected one.
            RouteOverLay routeOverLay = new RouteOverLay(aMap, paths.get(routeIds[i]), this);
            routeOverLay.setTrafficLine(false);// 设置拥堵路线的动画样式是否显示
            routeOverlays.put(routeIds[i], routeOverLay);
        }
        // Every new result starts on card 0, highlighted before it is drawn.
        mTagPositionLineSelected = 0;
        setDiviLineTextColor(0);
        resetLineMapData();
        setLineNoData(false);
        changeRoute();
    }

    private void clearRoute() {
        // 删除所有路线
        for (int i = 0; i < routeOverlays.size(); i++) {
            // Each overlay is taken off the map before the array is emptied, so no route lines
            // remain and no id from the last result can be chosen.
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
    }

    private void setDrivingData(TextView tvTitle, TextView tvContent, AMapNaviPath path) {
        // Whole-route length and time totals of the navi path, formatted by BusPathUtils.
        int distance = path.getAllLength();
        int duration = path.getAllTime();
        tvTitle.setText(BusPathUtils.formatDuration(duration));
        tvContent.setText(BusPathUtils.formatDistance(distance));
    }

    private RouteOverLay drawRoutes(int routeId, AMapNaviPath path) {
        // Tilt is flattened before each drawing. The new overlay replaces any entry already stored
        // under routeId.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0.0F));
        RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
        routeOverLay.setTrafficLine(false);// 设置拥堵路线的动画样式是否显示
        routeOverLay.addToMap();// 覆盖物添加到地图
        routeOverlays.put(routeId, routeOverLay);
        return routeOverLay;
    }

    private void showRouteDetails(AMapNaviPath path) {
        // Joins the segment descriptions of all guide groups into one ordered list. A path with no
        // guide list returns early and leaves the previous details on screen.
        List<String> instructions = new ArrayList<>();
        List<AMapNaviRouteGuideGroup> groups = path.getNaviGuideList();
        if (groups == null) {
            return;
        }

        for (AMapNaviRouteGuideGroup g : groups) {
            List<AMapNaviRouteGuideSegment> segs = g.getSegments();
            for (AMapNaviRouteGuideSegment s : segs) {
                instructions.add(s.getDescription());
            }
        }
        setRouteDetailsAdapter(instructions);
    }

    public void calculateLine() {
        // If strategyConvert throws, strategy stays 0 and is still used. A negative result sends
        // no request.
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (strategy >= 0) {
            if (mAMapNavi != null) {
                // Each call replaces the start and end point in sList and eList, and the lists are
                // passed to calculateDriveRoute with the way points.
                NaviLatLng s = new NaviLatLng(startPoi.getLatitude(), startPoi.getLongitude() );
                NaviLatLng e = new NaviLatLng(endPoi.getLatitude(), endPoi.getLongitude() );
                sList.clear();
                eList.clear();
                sList.add(s);
                eList.add(e);
                mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
            }
        }
    }

    /**
     * Marks a route as chosen and stores the route id at the selected position through CacheUtils,
     * for example id 13 when overlays are keyed {12, 13} and card 1 is selected. Before a
     * successful calculation it only shows a toast. Both branches store the same key.
     */
    public void changeRoute() {//选择线路
        if (!calculateSuccess) {
            Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }
        if (routeOverlays.size() == 1) {
            chooseRouteSuccess = true;
            //选择路线的id
            CacheUtils.setrouteID(routeOverlays.keyAt(mTagPositionLineSelected));
            return;
        }
        chooseRouteSuccess = true;
        // 选择备选路线
        CacheUtils.setrouteID(routeOverlays.keyAt(mTagPositionLineSelected));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs each lifecycle step passed on: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        viewBinding.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before anything else so route replies that arrive from here on are handled.
        mFlagOnResume = true;

        viewBinding.mapView.onResume();
        adControl.showBanner(viewBinding.adContainer, this);
        try {
            // The shortcut labels are refreshed in case home or company changed on another screen;
            // any exception is only logged.
            viewBinding.tvHome.setText(HistoryConfig.getHomePoi() == null ? "设置家" : "回家");
            viewBinding.tvCompany.setText(HistoryConfig.getCompanyPoi() == null ? "设置公司" : "去公司");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so walk and drive replies arriving from now on are dropped. deactivate
        // then stops the location client and drops the listener.
        mFlagOnResume = false;
        viewBinding.mapView.onPause();
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewBinding.mapView.onDestroy();
        try {
            // The shared navi instance is stopped, unregistered and destroyed if this screen still
            // holds one; exceptions are only logged.
            if (null != mAMapNavi) {
                mAMapNavi.stopNavi();
                mAMapNavi.removeAMapNaviListener(this);
                AMapNavi.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    /**
     * The int-based route callbacks are empty; driving results are handled by the
     * AMapCalcRouteResult overloads above.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int type) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /*****************GPS*****************/

    public void toNa() {
        // Stops, unregisters and destroys the shared navi instance, opens GPS navigation with both
        // points, clears the first-use flag and raises the stored navigation counter by one. The
        // access checks are done by the caller in menu.
        if (null != mAMapNavi) {
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
            AMapNavi.destroy();
        }
        GPSNaviActivity.startAc(PathLineActivity.this, startPoi, endPoi);
        SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
        SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0) + 1);
    }

    /**************定位*******************/

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by aMap through LocationSource. The client is created and started only when none
        // exists, and it is kept until deactivate releases it. If the constructor throws,
        // mlocationClient stays null and the next activate tries again.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored once deactivate has cleared the listener. A coordinate equal to 0 or
        // Double.MIN_VALUE counts as no position and is skipped. Valid fixes update the shared
        // current POI and the cached coordinates, and fill the cached city only while it is empty.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null) {
                // 定位成功回调信息，设置相关消息
                if (aMapLocation.getErrorCode() == 0) {
                    //定位解析成功不一定是正确的数值
                    if (aMapLocation.getLongitude() == 0
                            || aMapLocation.getLatitude() == 0
                            || aMapLocation.getLongitude() == Double.MIN_VALUE
                            || aMapLocation.getLatitude() == Double.MIN_VALUE) {
                    } else {
                        MyApplication.getInstance().currentPoi.setLongitude(aMapLocation.getLongitude());
                        MyApplication.getInstance().currentPoi.setLatitude(aMapLocation.getLatitude());
                        CacheUtils.setLongitude(aMapLocation.getLongitude() + "");
                        CacheUtils.setLatitude(aMapLocation.getLatitude() + "");
                        if (TextUtils.isEmpty(CacheUtils.getCity2())) {
                            CacheUtils.setCity2(aMapLocation.getCity());
                        }
                        // Only the first fix fills the address details, names the current POI,
                        // moves the blue dot and, while a point is still missing, centres the map.
                        if (!firstFlag) {
                            MyApplication.getInstance().currentPoi.setAdcode(aMapLocation.getAdCode());
                            MyApplication.getInstance().currentPoi.setAddress(aMapLocation.getAddress());
                            MyApplication.getInstance().currentPoi.setAccuracy(aMapLocation.getAccuracy());
                            MyApplication.getInstance().currentPoi.setCity(aMapLocation.getCity());
                            MyApplication.getInstance().currentPoi.setName("我的位置");
                            MyApplication.getInstance().currentPoi.setAltitude(aMapLocation.getAltitude());
                            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                            if (startPoi == null || endPoi == null) {
                                toPosition();
                            }
                        }
                    }
                    // Set for every fix with error code 0, including one whose coordinates were
                    // skipped above.
                    firstFlag = true;
                } else {
                    // A non-zero error code shows its code and message in a toast and leaves
                    // firstFlag unchanged.
                    String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                    ToastUtils.show(PathLineActivity.this, errText);
                }
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {

        // Called from onPause and by aMap. Clearing the listener makes late fixes ignored, and the
        // client is stopped and destroyed so the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 列表点击事件
     */
    public void setHistoryOnClickItemData(PoiBean start, PoiBean end) {
        // A null point, or one named with the current-position label, is replaced by the shared
        // current POI. Every write sets its guard, so no keyword search starts.
        if (start != null && !"当前位置".equals(start.getName())) {
            startPoi = start;
            mFlagAddress1 = true;
            viewBinding.etStart.setText(start.getName());
            viewBinding.etStart.setHint("");
        } else {
            startPoi = MyApplication.getInstance().currentPoi;
            mFlagAddress1 = true;
            viewBinding.etStart.setText("当前位置");
            viewBinding.etStart.setHint("当前位置");
        }
        if (end != null && !"当前位置".equals(end.getName())) {
            endPoi = end;
            mFlagAddress2 = true;
            viewBinding.etEnd.setText(end.getName());
            viewBinding.etEnd.setHint("");
        } else {
            endPoi = MyApplication.getInstance().currentPoi;
            mFlagAddress2 = true;
            viewBinding.etEnd.setText("当前位置");
            viewBinding.etEnd.setHint("当前位置");
        }
        // With both points set, the boxes are written again with the POI names. For the current
        // POI that is the name given by the first location fix, which replaces the label set
        // above.
        if (startPoi != null && endPoi != null) {
            mFlagAddress1 = true;
            mFlagAddress2 = true;
            viewBinding.etStart.setText(startPoi.getName());
            viewBinding.etEnd.setText(endPoi.getName());
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    /**
     * 移动到当前位置
     */
    public void toPosition() {

        // After location permission is granted, it centres the camera on the current POI at zoom
        // 17. A coordinate equal to 0 or Double.MIN_VALUE leaves the camera where it is.
        if (!isPermiss()) {
            return;
        }
        PermissionUtils.requestPermissionInActivity(this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                if (aMap != null) {
                    if (MyApplication.getInstance().currentPoi.getLatitude() == 0 || MyApplication.getInstance().currentPoi.getLongitude() == 0 || MyApplication.getInstance().currentPoi.getLongitude() == Double.MIN_VALUE || MyApplication.getInstance().currentPoi.getLatitude() == Double.MIN_VALUE) {
                    } else {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                                new LatLng(MyApplication.getInstance().currentPoi.getLatitude(), MyApplication.getInstance().currentPoi.getLongitude())));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    }
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * 申请定位权限后初始化地图
     */
    public void permission() {
        // Enabling my-location makes aMap call activate, which starts the location client. If
        // permission is denied, the map works without the location layer.
        if (!isPermiss()) {
            return;
        }
        PermissionUtils.requestPermissionInActivity(this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                aMap.setMyLocationEnabled(true);
            }

            @Override
            public void onDenied() {

            }
        });
    }
}
