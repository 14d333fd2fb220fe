/*
 * Shows a satellite radar with compass heading, satellite counts and the current location.
 * initView starts the compass and, once location permission is granted, initLocation starts an
 * AMap location client and the satellite listener. On Android N and above, SatelliteStatusCallback
 * counts satellites and fills satelliteList with GPS, GLONASS and BeiDou entries; below N, a
 * GpsStatus listener only counts them. Compass readings go to the UI thread and into
 * setCompassData, which redraws radarView from satelliteList and writes the heading text. onResume
 * and onPause attach and detach the compass and satellite listeners, while the location client
 * runs until onDestroy.
 */
package com.pellavan.dzh103.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import lib.base.app.util.CompassUtil;
import lib.core.app.util.PermissionUtils;
import lib.core.app.util.Permissions;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivityRadarBinding;
import com.pellavan.dzh103.net.util.PublicUtil;
import com.pellavan.dzh103.view.SatelliteInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 雷达
 */
public class RadarActivity extends BaseActivity<ActivityRadarBinding> {
    // 定位权限请求
    private static final String[] PERMISSIONS_LOCATION = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Created by initLocation only after permission is granted, so it may be null when onDestroy
     * runs.
     */
    private AMapLocationClient mLocClient = null;
    /**
     * Filled only by SatelliteStatusCallback. The pre-N listener never touches it, so there
     * setCompassData never passes satellites to the radar view.
     */
    private List<SatelliteInfo> satelliteList = new ArrayList<>();
    private LocationManager locationManager;
    /**
     * Satellites used in the fix in the last update; shown as used/total, for example "7/12" with
     * radarSum.
     */
    private int radarCalibrationSum;
    private int radarSum;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Heading last drawn. It starts at 0, which setCompassData treats as nothing drawn yet.
     */
    private float lastDegree;
    /**
     * 地图定位监听
     */
    private AMapLocationListener mAMapLocationListener = amapLocation -> {
            onLocationReceived(amapLocation);
        };

    /**
     * Error code 0 is success for AMapLocation; any other code is dropped without a message.
     */
    private void onLocationReceived(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            showLocation(aMapLocation);
        }
    }

    private SatelliteStatusCallback satelliteCallback;
    private CompassUtil compassUtil;

    /**
     * Pre-N path: reads the full status from the system again on each event and writes used/total.
     * Nothing happens unless both location permissions are held.
     */
    private void onGpsStatusChanged(int event) {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            GpsStatus gpsStatus = locManager.getGpsStatus(null); // 取当前状态
            locManager.getProviders(true);
            updateGpsStatus(event, gpsStatus);
            viewBinding.satelliteCountText.setText(radarCalibrationSum + "/" + radarSum);
        }
    }

    private void onFinishClick(View view) {
        finish();
    }

    /**
     * Counting happens only on the satellite-status event; other events keep the old counts,
     * though the caller still writes them out. The loop runs while radarSum <= maxSatellites, so
     * with a maximum of 3 it can count up to 4 satellites.
     */
    private void updateGpsStatus(int event, GpsStatus gpsStatus) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = gpsStatus.getMaxSatellites();
            Iterator<GpsSatellite> satellites = gpsStatus.getSatellites()
                                                         .iterator();
            radarSum = 0;

            radarCalibrationSum = 0;

            // 获取当前卫星个数
            while (satellites.hasNext() && radarSum <= maxSatellites) {
                GpsSatellite satellite = satellites.next();
                // 判断是否用于定位
                if (satellite.usedInFix()) {
                    radarCalibrationSum++;
                }
                radarSum++;
            }
            Log.e("卫星个数", "卫星个数：" + radarSum);
        }
    }


    //注册硬件状态监听
    @SuppressLint("MissingPermission")
    private void registerGnssStatusCallback() {
        if (locationManager == null) {
            return;
        }
        if (PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (satelliteCallback == null) {
                    satelliteCallback = new SatelliteStatusCallback();
                }
                locationManager.registerGnssStatusCallback(satelliteCallback);
            } else {
                //老设备，只支持gps
                locationManager.addGpsStatusListener(statusListener);
            }
        }
    }

    /**
     * radarSum is every satellite in the status and radarCalibrationSum those used in the fix,
     * while satelliteList keeps only GPS, GLONASS and BeiDou satellites. The list is cleared on
     * the first matching satellite, so an update with none of those three leaves the previous list
     * in place.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public class SatelliteStatusCallback extends GnssStatus.Callback {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            int tempSatelliteSum = status.getSatelliteCount();
            boolean isClearSatellite = false;
            radarSum = tempSatelliteSum;
            radarCalibrationSum = 0;

            if (tempSatelliteSum > 0) {
                for (int i = 0; i < tempSatelliteSum; i++) {
                    // 统计参与定位的卫星
                    if (status.usedInFix(i)) {
                        radarCalibrationSum++;
                    }
                    if ((status.getConstellationType(i) == GnssStatus.CONSTELLATION_GPS || status.getConstellationType(i) == GnssStatus.CONSTELLATION_GLONASS || status.getConstellationType(i) == GnssStatus.CONSTELLATION_BEIDOU)) {
                        if (!isClearSatellite) {
                            satelliteList.clear();
                            isClearSatellite = true;
                        }
                        satelliteList.add(new SatelliteInfo(status.getSvid(i),
                            status.getConstellationType(i),
                            status.getElevationDegrees(i),
                            status.getAzimuthDegrees(i),
                            status.getCn0DbHz(i),
                            status.hasAlmanacData(i),
                            status.hasEphemerisData(i),
                            status.usedInFix(i)));
                    }
                }
            }
            Log.e("卫星个数", "卫星个数：" + tempSatelliteSum);
            viewBinding.satelliteCountText.setText(radarCalibrationSum + "/" + radarSum);
        }
    }


    /**
     * Forwards pre-N GpsStatus events to the activity method of the same name.
     */
    private final GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            RadarActivity.this.onGpsStatusChanged(event);
        }
    };

    @SuppressLint("MissingPermission")
    private void registerGpsStatusListener() {
        if (locationManager == null) {
            return;
        }
        if (PublicUtil.isAccredit(this, Manifest.permission.ACCESS_COARSE_LOCATION) && PublicUtil.isAccredit(this,
            Manifest.permission.ACCESS_FINE_LOCATION)) {
            // GpsStatus throws from Android 12; from N the GnssStatus callback (onResume) counts
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                locationManager.addGpsStatusListener(statusListener);
            }
        } else {
            Toast.makeText(this, "请打开定位使用权限，否则无法使用功能", Toast.LENGTH_SHORT)
                 .show();
        }
    }

    /**
     * Runs from onResume, so the compass and satellite listeners return after every pause.
     */
    private void registerListener() {
        if (compassUtil != null) {
            compassUtil.start();
        }

        registerGnssStatusCallback();
    }

    //remove
    private void removeGpsStatusListener() {
        if (locationManager == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        locationManager.removeGpsStatusListener(statusListener);
    }

    /**
     * Skips the redraw when the new heading differs from the last by less than half a degree. For
     * example, 120.1 after 120.3 gives Math.round(0.2) = 0 and is skipped, while 120.9 after 120.3
     * gives -1 and is drawn. A last value of exactly 0 is always redrawn.
     */
    private void setCompassData(float degree) {
        if (lastDegree != 0 && Math.abs(Math.round(lastDegree - degree)) == 0) {
            return;
        }

        lastDegree = degree;

        if (satelliteList.size() > 0) {
            viewBinding.radarView.setData(degree, satelliteList);
        }

        String directStr = null;
        // Eight 45° sectors, each upper bound inclusive, with north taking both ends: up to 22.5
        // and from 337.5. For example, 100 falls in (67.5, 112.5] and shows "100°E"; 337.5 meets
        // the first test and shows N.
        if (22.5 >= degree || degree >= 337.5) {
            directStr = "N";
        } else if (22.5 < degree && degree <= 67.5) {
            directStr = "NE";
        } else if (67.5 < degree && degree <= 112.5) {
            directStr = "E";
        } else if (112.5 < degree && degree <= 157.5) {
            directStr = "SE";
        } else if (157.5 < degree && degree <= 202.5) {
            directStr = "S";
        } else if (202.5 < degree && degree <= 247.5) {
            directStr = "SW";
        } else if (247.5 < degree && degree <= 292.5) {
            directStr = "W";
        } else if (292.5 < degree && degree <= 337.5) {
            directStr = "NW";
        }

        // The shown degree is rounded, so 359.6 displays as "360°N".
        viewBinding.directionText.setText(Math.round(degree) + "°" + directStr);
    }

    // 显示定位信息
    private void showLocation(AMapLocation location) {
        // A zero or Double.MIN_VALUE coordinate counts as no fix and leaves the previous text in
        // place.
        if (location == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            return;
        }
        double accuracy = location.getAccuracy();// 获取精度信息
        // 高德坐标
        String latitudeStr = PublicUtil.latLongitudeTransition(latitude);
        String longitudeStr = PublicUtil.latLongitudeTransition(longitude);
        // Accuracy is shown in whole metres, so 12.6 becomes "13M".
        viewBinding.accuracyText.setText(Math.round(accuracy) + "M");
        viewBinding.longitudeText.setText(longitudeStr);
        viewBinding.latitudeText.setText(latitudeStr);
    }

    /**
     * Removes whichever listener registerGnssStatusCallback added for this Android version.
     */
    private void unregisterGnssStatusCallback() {
        if (locationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(satelliteCallback);
        } else {
            locationManager.removeGpsStatusListener(statusListener);
        }
    }

    // 注销定位硬件等状态监听
    private void unregisterListener() {
        if (this.compassUtil != null) {
            this.compassUtil.stop();
        }
        unregisterGnssStatusCallback();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_radar;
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
            .transparentStatusBar()
            .statusBarDarkFont(getImmersionBar(), 0)
            .init();

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        findViewById(R.id.clickFinish).setOnClickListener(view -> onFinishClick(view));

        // Satellite types are shown only from N on, because only the GnssStatus path supplies a
        // constellation per satellite.
        viewBinding.satelliteTypeLayout.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        viewBinding.radarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);


        // The compass starts before any permission request, so the heading works even without
        // location.
        initSensorManager();

        // Permission is requested only when the base class's isPermiss() returns true. A denial
        // leaves location and satellites off and only the compass running.
        if (isPermiss()) {
            PermissionUtils.requestPermissionInActivity(this, PERMISSIONS_LOCATION, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    initLocation();
                }

                @Override
                public void onDenied() {

                }
            });
        }
    }

    /**
     * Starts the AMap client in high-accuracy mode with a 10 000 ms interval and sensor use on. A
     * failure while creating or starting it is caught and printed, and the satellite listener is
     * registered anyway.
     */
    public void initLocation() {
        // 声明AMapLocationClient类对象
        // 初始化定位
        try {
            mLocClient = new AMapLocationClient(this);
            // 初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();

            mLocClient.setLocationListener(mAMapLocationListener); // 设置定位监听
            // 设置定位为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(10 * 1000);
            mLocationOption.setSensorEnable(true);// 更新方向
            mLocClient.setLocationOption(mLocationOption);
            mLocClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        registerGnssStatusCallback();
    }

    private void initSensorManager() {
        compassUtil = new CompassUtil(this);
        compassUtil.setOnCompassChangeListener(getCompassListener());
    }

    private CompassUtil.OnCompassChangeListener getCompassListener() {
        return degree -> onCompassChanged(degree);
    }

    /**
     * CompassUtil may call back off the UI thread, so the reading is moved there before views
     * change.
     */
    private void onCompassChanged(float degree) {
        runOnUiThread(() -> refreshCompass(degree));
    }

    private void refreshCompass(float degree) {
        setCompassData(degree);
    }

    /**
     * Passed as the dark-font flag in initView, so dark status bar text stays off.
     */
    public boolean getImmersionBar() {
        return false;
    }

    /* ===============生命周期================== */


    @Override
    public void onDestroy() {
        super.onDestroy();

        removeGpsStatusListener();
        // The location client started by initLocation stops with the screen.
        if (mLocClient != null) {
            mLocClient.stopLocation();
            mLocClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the compass and satellite listeners stop here; the AMap client keeps running until
        // onDestroy.
        unregisterListener();
        removeGpsStatusListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner is shown in adLayout again on each resume, before the listeners are attached.
        adControl.showBanner(viewBinding.adLayout, this);
        registerListener();
        registerGpsStatusListener();
    }
}
