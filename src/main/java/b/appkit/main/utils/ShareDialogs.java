package b.appkit.main.utils;

import android.app.Activity;
import android.content.Intent;

import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.util.PublicUtil;

/** The system share sheet with a recommendation of the app. */
public class ShareDialogs {
    /** Shares the app name with the configured download url. */
    public static void shareWithDownloadUrl(Activity activity) {
        String url = CacheUtils.getLoginData().getConfig("app_download_url", "");
        share(activity, "推荐一款好用的应用「" + PublicUtil.getAppName(activity) + "」，下载地址：" + url);
    }

    /** Shares the app name only, for when no download url is configured. */
    public static void shareWithoutDownloadUrl(Activity activity) {
        share(activity, "推荐一款好用的应用「" + PublicUtil.getAppName(activity) + "」，快去应用商店搜索下载吧！");
    }

    private static void share(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
