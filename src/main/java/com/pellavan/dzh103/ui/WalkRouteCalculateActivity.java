/*
 * Runs walking turn-by-turn navigation between two POIs passed as parcelable extras. onCreate
 * takes the AMapNavi singleton, registers this activity as its listener and wires the
 * AMapNaviView. The SDK then drives the flow: onInitNaviSuccess calculates a walking route and
 * onCalculateRouteSuccess starts GPS navigation. The resumed flag, set in onResume and cleared in
 * onPause, gates these callbacks and the error toasts so they act only while the screen is in
 * front. onDestroy stops navigation, tears down the singleton and posts a MapNaviDestroyEvent on
 * EventBus, while most other listener callbacks are left empty.
 */
package com.pellavan.dzh103.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import lib.core.app.util.ToastUtils;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.enums.NaviType;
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
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.model.MapNaviDestroyEvent;
import com.pellavan.dzh103.model.PoiBean;

import org.greenrobot.eventbus.EventBus;

public class WalkRouteCalculateActivity extends Activity implements AMapNaviListener, AMapNaviViewListener, ParallelRoadListener {
    /**
     * Null if setup in onCreate failed before findViewById, hence the null checks in the lifecycle
     * methods.
     */
    public AMapNaviView naviView;
    /**
     * Shared AMapNavi singleton, destroyed in onDestroy.
     */
    public AMapNavi navi;

    /**
     * Read from the intent in onCreate and used only in onInitNaviSuccess.
     */
    public PoiBean startPoi, endPoi;
    /**
     * True between onResume and onPause; SDK callbacks check it before acting.
     */
    public boolean resumed;

    /**
     * Both POIs are needed, since onInitNaviSuccess reads their coordinates without a null check.
     */
    public static void startWalkRoute(Context context, PoiBean startPoi, PoiBean endPoi) {
        Intent intent = new Intent(context, WalkRouteCalculateActivity.class);
        intent.putExtra("startPoi", startPoi);
        intent.putExtra("endPoi", endPoi);
        context.startActivity(intent);
    }

    /**
     * 启动代码
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves that POI null.
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
        }
        setContentView(R.layout.activity_basic_navi);
        try {
            // Listeners are added to the singleton before the view is set up, so init and route
            // callbacks come back to this activity.
            navi = AMapNavi.getInstance(MyApplication.getInstance());
            navi.addAMapNaviListener(this);
            navi.addParallelRoadListener(this);
            navi.setUseInnerVoice(true, true);
            naviView = findViewById(R.id.navi_view);
            // The navi view needs the activity lifecycle forwarded to it, starting with onCreate
            // here and continuing in onResume, onPause and onDestroy.
            naviView.onCreate(savedInstanceState);
            naviView.setAMapNaviViewListener(this);
        } catch (AMapException e) {
            // On an AMapException a retry message is shown and the screen closes, unless it is
            // already finishing.
            if (!isFinishing()) {
                ToastUtils.show(this, "加载出错，请重试!");
                finish();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (naviView != null) {
            naviView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (naviView != null) {
            naviView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (naviView != null) {
            naviView.onDestroy();
        }

        if (navi != null) {
            // Stops navigation and detaches this listener before destroying the singleton, then
            // notifies others through EventBus. All of this is skipped when navi was never
            // obtained.
            navi.stopNavi();
            navi.removeAMapNaviListener(this);
            AMapNavi.destroy();
            EventBus.getDefault().post(new MapNaviDestroyEvent());
        }
    }

    @Override
    public void onInitNaviFailure() {
        // Shown only while the screen is in front.
        if (resumed) {
            Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onInitNaviSuccess() {
        // If init completes while the screen is paused, no route is calculated in this callback.
        if (resumed) {
            // 初始化成功
            NaviLatLng sStart = new NaviLatLng(startPoi.getLatitude(), startPoi.getLongitude());
            // NaviLatLng takes latitude first, then longitude.
            NaviLatLng sEnd = new NaviLatLng(endPoi.getLatitude(), endPoi.getLongitude());
            navi.calculateWalkRoute(sStart, sEnd);
        }
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        if (resumed) {
            // Navigation follows real GPS positions rather than emulation.
            navi.startNavi(NaviType.GPS);
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        if (resumed) {
            Log.e("dm", "--------------------------------------------");
            // Logs the SDK error code and description, then shows the error detail and description
            // to the user.
            Log.i("dm", "路线计算失败：错误码=" + aMapCalcRouteResult.getErrorCode() + ",Error Message= " + aMapCalcRouteResult.getErrorDescription());
            Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
            Log.e("dm", "--------------------------------------------");
            Toast.makeText(this, "errorInfo：" + aMapCalcRouteResult.getErrorDetail() + ", Message：" + aMapCalcRouteResult.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNaviViewLoaded() {
        if (resumed) {
            Log.d("wlx", "导航页面加载成功");
            Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
        }
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen, which runs the teardown in onDestroy.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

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
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * The AMapCalcRouteResult overloads above carry the route handling; these int-based forms are
     * left empty.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }


    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus aMapNaviParallelRoadStatus) {

    }

    /**
     * Arrival does nothing here, so the screen stays open until the user cancels or leaves.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onPlayRing(int i) {

    }

}
