// Stand-in for the AMap location SDK (device): reads the platform's last known fix and Geocoder address.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * After startLocation, reports one AMapLocation on the main looper at once and then every
 * option interval until stopLocation/onDestroy.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable tick = this::report;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * These bodies are empty in this stub, so privacy consent is neither recorded nor required.
     * The AMap SDK expects consent to be given through these calls before a client is created.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started) return;
        AMapLocation loc = locate();
        if (listener != null) listener.onLocationChanged(loc);
        if (started) handler.postDelayed(tick, Math.max(1000, option.getInterval()));
    }

    /** One fix: GPS, else network last known location, with the Geocoder's address when it has one. */
    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限，请检查是否开启定位权限");
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            if (lm != null) {
                fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (fix == null) fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限，请检查是否开启定位权限");
        }
        if (fix == null) {
            return error(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，当前GPS和网络都没有可用的位置信息");
        }
        // The platform fix's coordinates are passed on unconverted, whereas the AMap SDK reports
        // GCJ-02 coordinates inside China.
        AMapLocation loc = new AMapLocation(fix);
        try {
            List<Address> list = Geocoder.isPresent() ? new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                loc.setProvince(nz(a.getAdminArea()));
                loc.setCity(nz(a.getLocality()));
                loc.setDistrict(nz(a.getSubLocality()));
                // Here the ad code is taken from the Geocoder's postal code, whereas the AMap SDK
                // reports the district's administrative code.
                loc.setAdCode(nz(a.getPostalCode()));
                loc.setAddress(a.getMaxAddressLineIndex() >= 0 ? nz(a.getAddressLine(0)) : "");
            }
        } catch (Exception e) {
            // No address: the fix is still reported.
        }
        return loc;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation loc = new AMapLocation("lbs");
        loc.setErrorCode(code);
        loc.setErrorInfo(info);
        return loc;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
