package lib.base.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.CircleDialog;
import com.pellavan.dzh103.MyApplication;

/** Helpers of the satellite screen: location switch, location permission, SBAS names. */
public class GnssUtil {
    /** Request code of the location settings screen opened by checkLocationService. */
    public static final int REQUEST_LOCATION_SETTINGS = 9007;

    /**
     * True when the GPS provider is on; otherwise asks the user to turn it on (the settings screen
     * comes back to onActivityResult with REQUEST_LOCATION_SETTINGS) and returns false.
     */
    public static boolean checkLocationService(Activity activity, FragmentManager manager) {
        LocationManager lm = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        if (lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        new CircleDialog.Builder()
                .setTitle("提示")
                .setText("请打开手机定位服务（GPS），否则无法获取卫星信息")
                .setNegative("取消", null)
                .setPositive("去设置", v -> {
                    activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
                    return true;
                })
                .show(manager);
        return false;
    }

    /** Runs action only when the app holds both location permissions. */
    public static void runIfLocationGranted(Runnable action) {
        MyApplication app = MyApplication.getInstance();
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            action.run();
        }
    }

    /**
     * The augmentation system of an SBAS satellite by its PRN (GnssStatus svid 120-158): EGNOS,
     * WAAS, MSAS, GAGAN, SDCM, BDSBAS, KASS, SouthPAN, or "" for an unassigned number.
     */
    public static String sbasName(int svid) {
        switch (svid) {
            case 120: case 121: case 123: case 124: case 126: case 136:
                return "EGNOS";
            case 131: case 133: case 135: case 138:
                return "WAAS";
            case 129: case 137:
                return "MSAS";
            case 127: case 128: case 132:
                return "GAGAN";
            case 125: case 140: case 141:
                return "SDCM";
            case 130: case 143: case 144:
                return "BDSBAS";
            case 134:
                return "KASS";
            case 122:
                return "SouthPAN";
            default:
                return "";
        }
    }
}
