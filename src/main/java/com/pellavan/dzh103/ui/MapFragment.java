/*
 * Runs a map screen: it connects an AMap map view to the AMap location client, keeps the app-wide
 * current position up to date, and lets the user change layers, traffic, zoom and tilt. The
 * fragment is the map's LocationSource, so the map calls activate and deactivate, and the location
 * client sends fixes back to onLocationChanged. That method writes each fix into MyApplication's
 * currentPoi and into CacheUtils. The first valid fix also fills in the address details, posts a
 * CitySetEvent when no city was cached, centres the camera and updates the near fragment's city
 * text. applyMapSettings reads the display settings from SettingConfig at setup, after the layer
 * dialog closes and on every resume, while the fragment's lifecycle callbacks are passed on to the
 * map view.
 */
package com.pellavan.dzh103.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.common.app.util.AppUtils;
import common.util.DimenUtils;
import lib.core.app.util.PermissionUtils;
import lib.core.app.util.Permissions;
import lib.core.app.util.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.FragmentMapBinding;
import com.pellavan.dzh103.dialog.MapLayerDialog;
import com.pellavan.dzh103.model.CitySetEvent;
import com.pellavan.dzh103.model.IDialogCallBack;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.model.RefreshPositionEvent;
import com.pellavan.dzh103.model.SettingConfig;
import com.pellavan.dzh103.net.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseFragment<FragmentMapBinding> implements LocationSource, AMapLocationListener {
    public AMap map;
    /**
     * Callback the map hands in through activate and deactivate clears; onLocationChanged ignores
     * every fix while it is null.
     */
    public LocationSource.OnLocationChangedListener locationListener;
    /**
     * Created lazily in activate, then destroyed and nulled in deactivate, so each activate after
     * a pause builds a fresh client.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public MyLocationStyle locationStyle;
    /**
     * Becomes true on the first valid fix. Later fixes still update the coordinates and caches but
     * no longer recentre the map or refill the address details.
     */
    public boolean locatedOnce;

    /**
     * Click handler that opens the route screen from the shared current position, with no end
     * point and line mode 0.
     */
    private void navigateFromMyLocation(View v) {
        startPathLine(requireActivity(), MyApplication.getInstance().currentPoi, null, 0);
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public void initView() {
        viewBinding.a.setOnClickListener(this::navigateFromMyLocation);
        viewBinding.h.setText(AppUtils.getChannelName(requireActivity()));
        // Keeps the existing map object if initView runs again, so the settings below go onto the
        // same instance.
        if (map == null) {
            map = viewBinding.g.getMap();
        }
        // Registers this fragment as the position source, so the map itself drives activate and
        // deactivate.
        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        map.showIndoorMap(true);
        locationStyle = new MyLocationStyle();
        // Location layer refresh interval in milliseconds (20 s). The NO_CENTER type rotates the
        // marker with the device without pulling the camera back to it.
        locationStyle.interval(20000);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // Fill and stroke of the accuracy circle both use alpha 50 of 255, so the circle stays
        // mostly transparent over the map.
        locationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
        locationStyle.strokeColor(Color.argb(50, 0, 0, 255));
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        map.setMyLocationStyle(locationStyle);
        map.setTrafficEnabled(SettingConfig.isTrafficEnable());
        map.getUiSettings().setZoomGesturesEnabled(SettingConfig.isZoomGesturesEnabled());
        map.getUiSettings().setTiltGesturesEnabled(SettingConfig.isOverlookEnable());
        // Reapplies traffic, rotate gestures, tilt and map type from SettingConfig, and sets the
        // traffic button icon to match the stored value.
        applyMapSettings();
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setIndoorSwitchEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        // Logo offsets are given in dp and converted to pixels for the current screen density.
        map.getUiSettings().setLogoLeftMargin(DimenUtils.dpToPx(25));
        map.getUiSettings().setLogoBottomMargin(DimenUtils.dpToPx(-20));
        enableMyLocation();
        initClickListeners();
    }

    /**
     * Binds the map control buttons. The layer and locate actions first pass isPermiss() and a
     * location permission request, while zoom and traffic act on the map directly.
     */
    public final void initClickListeners() {
        viewBinding.e.setOnClickListener(view -> {
            if (isPermiss())
                PermissionUtils.requestPermissionInActivity(requireActivity(), PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The dialog opens with the current tilt setting, where map tag 1 means
                        // tilted. Its ok callback ignores the string and reapplies whatever
                        // SettingConfig holds at that moment.
                        MapLayerDialog dialog = MapLayerDialog.newInstance(SettingConfig.getMapTagOverLook() == 1);
                        dialog.setCallBack(new IDialogCallBack() {
                            @Override
                            public void ok(String str) {
                                applyMapSettings();
                            }
                        });
                        dialog.show(getChildFragmentManager(), "MapLayerDialog");
                    }

                    @Override
                    public void onDenied() {
                    }
                });

        });

        viewBinding.c.setOnClickListener(view -> {
            if (isPermiss())
                PermissionUtils.requestPermissionInActivity(requireActivity(), PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        moveToMyLocation();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
        });

        viewBinding.b.setOnClickListener(view -> {
            // Zooms in one step only while below the map's maximum level, so taps at the limit do
            // nothing; zoom out below is the mirror case against the minimum.
            if (map.getMaxZoomLevel() > map.getCameraPosition().zoom)
                map.animateCamera(CameraUpdateFactory.zoomIn());
        });
        viewBinding.d.setOnClickListener(view -> {
            if (map.getMinZoomLevel() < map.getCameraPosition().zoom)
                map.animateCamera(CameraUpdateFactory.zoomOut());
        });

        viewBinding.f.setOnClickListener(view -> {
            // Flips the live traffic layer and stores the new value so applyMapSettings restores
            // it later. It also swaps the button icon to match.
            boolean enable = !map.isTrafficEnabled();
            map.setTrafficEnabled(enable);
            SettingConfig.setTrafficEnable(enable);
            viewBinding.f.setImageResource(enable ? R.mipmap.map_line_info_selecter : R.mipmap.map_line_info);
        });
    }

    /**
     * Turns on the map's location layer, which leads the map to call activate. Nothing happens
     * unless hasLocationPermission() returns true, and even then the permission request runs
     * before the layer is enabled.
     */
    public void enableMyLocation() {
        if (!hasLocationPermission()) return;
        PermissionUtils.requestPermissionInActivity(requireActivity(), PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                map.setMyLocationEnabled(true);
            }

            @Override
            public void onDenied() {
            }
        });
    }

    /**
     * Animates the camera tilt to 45 degrees for the overlook view, or back to 0 for a flat view.
     */
    public final void setOverlookTilt(boolean overlook) {
        if (overlook) {
            map.animateCamera(CameraUpdateFactory.changeTilt(45));
        } else {
            map.animateCamera(CameraUpdateFactory.changeTilt(0));
        }
    }

    /**
     * Pushes the stored settings onto the map and the traffic button. Map tag 0 selects the normal
     * map and 2 the satellite map, and any other value leaves the current type unchanged.
     * Exceptions are printed and swallowed, so the caller carries on.
     */
    public final void applyMapSettings() {
        try {
            viewBinding.f.setImageResource(SettingConfig.isTrafficEnable() ? R.mipmap.map_line_info_selecter : R.mipmap.map_line_info);
            map.setTrafficEnabled(SettingConfig.isTrafficEnable());
            map.getUiSettings().setRotateGesturesEnabled(SettingConfig.isRotateEnable());
            setOverlookTilt(SettingConfig.getMapTagOverLook() == 1);
            if (SettingConfig.getMapTag() == 0) {
                map.setMapType(AMap.MAP_TYPE_NORMAL);
            } else if (SettingConfig.getMapTag() == 2) {
                map.setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the route screen with the given start, end and line mode only when isPermiss() is true
     * and the location permission is granted. On denial nothing happens.
     */
    public final void startPathLine(Context context, PoiBean begin, PoiBean end, int nowLine) {
        if (isPermiss())
            PermissionUtils.requestPermissionInActivity(requireActivity(), PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    PathLineActivity.startAc(context, begin, end, nowLine);
                }

                @Override
                public void onDenied() {
                }
            });
    }

    /**
     * Centres the camera on the shared current position at zoom level 17, behind the same
     * permission gate.
     */
    public void moveToMyLocation() {
        if (isPermiss())
            PermissionUtils.requestPermissionInActivity(requireActivity(), PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (map != null) {
                        // Only move when a valid position has been recorded
                        if (MyApplication.getInstance().currentPoi.getLatitude() != 0 &&
                                MyApplication.getInstance().currentPoi.getLongitude() != 0 &&
                                MyApplication.getInstance().currentPoi.getLongitude() != Double.MIN_VALUE &&
                                MyApplication.getInstance().currentPoi.getLatitude() != Double.MIN_VALUE) {
                            // Two instant camera moves: first centre on the point, then set the
                            // zoom.
                            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(MyApplication.getInstance().currentPoi.getLatitude(), MyApplication.getInstance().currentPoi.getLongitude())));
                            map.moveCamera(CameraUpdateFactory.zoomTo(17));
                        }
                    }
                }

                @Override
                public void onDenied() {
                }
            });
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return false;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_map;
    }

    /**
     * LocationSource callback that stores the map's listener. Only when no client exists, it
     * builds a high-accuracy location client that reports to onLocationChanged and starts it. Any
     * failure during setup is printed and swallowed.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(requireActivity());
                locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the map view so it can release its resources.
        viewBinding.g.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                if (aMapLocation.getLongitude() != 0 &&
                        aMapLocation.getLatitude() != 0 &&
                        aMapLocation.getLongitude() != Double.MIN_VALUE &&
                        aMapLocation.getLatitude() != Double.MIN_VALUE) {
                    MyApplication.getInstance().currentPoi.setLongitude(aMapLocation.getLongitude());
                    MyApplication.getInstance().currentPoi.setLatitude(aMapLocation.getLatitude());
                    // Coordinates are cached as strings built by concatenation; for example 116.39
                    // becomes "116.39".
                    CacheUtils.setLongitude(aMapLocation.getLongitude() + "");
                    CacheUtils.setLatitude(aMapLocation.getLatitude() + "");
                    // Checked before the write below, so the flag still tells whether the cache
                    // was empty before this fix; the CitySetEvent further down depends on that.
                    boolean noCachedCity = TextUtils.isEmpty(CacheUtils.getCity2());
                    if (noCachedCity)
                        CacheUtils.setCity2(aMapLocation.getCity());
                    // The first valid fix fills the current position and centres the map
                    if (!locatedOnce) {
                        locatedOnce = true;
                        MyApplication.getInstance().currentPoi.setAdcode(aMapLocation.getAdCode());
                        MyApplication.getInstance().currentPoi.setAddress(aMapLocation.getAddress());
                        MyApplication.getInstance().currentPoi.setAccuracy(aMapLocation.getAccuracy());
                        MyApplication.getInstance().currentPoi.setCity(aMapLocation.getCity());
                        MyApplication.getInstance().currentPoi.setName("我的位置");
                        MyApplication.getInstance().currentPoi.setAltitude(aMapLocation.getAltitude());
                        if (noCachedCity) {
                            CitySetEvent event = new CitySetEvent();
                            event.setCity(aMapLocation.getCity());
                            EventBus.getDefault().post(event);
                        }
                        // The map's own listener gets a fix from this method only here, on the
                        // first valid fix.
                        locationListener.onLocationChanged(aMapLocation);
                        moveToMyLocation();
                        // getActivity() returns null once the fragment is detached, hence the
                        // check before reaching the activity's near fragment.
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null) {
                            activity.nearFragment.setCityText(aMapLocation.getCity());
                        }
                    }
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                ToastUtils.show(requireActivity(), errText);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewBinding.g.onPause();
        // Stops location updates while paused; the client is rebuilt when the map next calls
        // activate.
        deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initView has obtained the map, so nothing is passed to the view before
        // setup.
        if (map != null) {
            viewBinding.g.onResume();
            applyMapSettings();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.g.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view must receive onCreate with the saved state before use; onSaveInstanceState
        // above stores its state into the same bundle.
        viewBinding.g.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread for each RefreshPositionEvent and tries again to enable the location
     * layer. Exceptions are printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshPositionEvent event) {
        try {
            enableMyLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
