package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pellavan.dzh103.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL of Baidu's place suggestion lookup (used where AMap has no data, e.g. 台湾).
 */
public class SearchUrls {

    /**
     * Keyword and city are URL-encoded; the key is the manifest's com.baidu.lbsapi.API_KEY.
     */
    public static String buildSearchUrl(String keyword, String city) {
        try {
            return "http://api.map.baidu.com/place/v2/suggestion?query=" + URLEncoder.encode(keyword, "UTF-8")
                    + "&region=" + URLEncoder.encode(city, "UTF-8")
                    + "&city_limit=true&output=json&ak=" + apiKey();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String apiKey() {
        try {
            MyApplication app = MyApplication.getInstance();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("com.baidu.lbsapi.API_KEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
