package com.pellavan.dzh103.net;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pellavan.dzh103.net.common.vo.LoginVO;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.net.util.GsonUtil;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps between runs: the login (account + remote config), the saved credentials,
 * the last position and city, the search history and the chosen route id.
 */
public class CacheUtils {
    private static final String LOGIN = "login_data", USER = "user_name", PWD = "user_pwd";
    private static final String HISTORY = "search_history";

    /** Saved credentials; empty strings when logged out. */
    public static class UserPassword {
        private final String userName, password;

        UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() { return userName; }

        public String getPassword() { return password; }
    }

    /** The cached login; never null (an empty one before any answer from the server). */
    public static LoginVO getLoginData() {
        LoginVO d = GsonUtil.fromJson((String) SharePreferenceUtils.get(LOGIN, ""), LoginVO.class);
        return d == null ? new LoginVO() : d;
    }

    public static void setLoginData(LoginVO data) {
        SharePreferenceUtils.put(LOGIN, GsonUtil.toJson(data));
    }

    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get(USER, ""), (String) SharePreferenceUtils.get(PWD, ""));
    }

    public static void setUserPassword(String userName, String password) {
        SharePreferenceUtils.put(USER, userName);
        SharePreferenceUtils.put(PWD, password);
    }

    /** Logs out locally: credentials and account go, the remote config stays. */
    public static void exitLogin() {
        LoginVO d = getLoginData();
        d.clearUser();
        setLoginData(d);
        setUserPassword("", "");
    }

    /** Only a logged-in user whom the server marks VIP may use a gated feature. */
    public static boolean canUse(FeatureEnum feature) {
        LoginVO d = getLoginData();
        return !TextUtils.isEmpty(d.getUserId()) && d.isVip();
    }

    /** Remote config "need_pay"; true until the config says otherwise. */
    public static boolean isNeedPay() {
        return Boolean.parseBoolean(getLoginData().getConfig("need_pay", "true"));
    }

    /** Remote config "free_numbers": free uses of a gated feature before paying. */
    public static int getNumbers() {
        try {
            return Integer.parseInt(getLoginData().getConfig("free_numbers", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setLongitude(String longitude) {
        SharePreferenceUtils.put("longitude", longitude);
    }

    public static void setLatitude(String latitude) {
        SharePreferenceUtils.put("latitude", latitude);
    }

    /** The city of the first location fix (or the one picked). */
    public static String getCity2() {
        return (String) SharePreferenceUtils.get("city2", "");
    }

    public static void setCity2(String city) {
        SharePreferenceUtils.put("city2", city);
    }

    /** The drive route chosen for navigation. */
    public static void setrouteID(int routeId) {
        SharePreferenceUtils.put("route_id", routeId);
    }

    /** Search keywords, newest first. */
    public static List<String> getSearchHistoryKeyword() {
        List<String> list = GsonUtil.fromJson((String) SharePreferenceUtils.get(HISTORY, ""),
                new TypeToken<List<String>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Replaces the history; null clears it. */
    public static void setSearchHistoryKeyword(List<String> list) {
        SharePreferenceUtils.put(HISTORY, list == null ? null : GsonUtil.toJson(list));
    }

    /** Puts keyword first, once. */
    public static void addSearchHistoryKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        List<String> list = getSearchHistoryKeyword();
        list.remove(keyword);
        list.add(0, keyword);
        setSearchHistoryKeyword(list);
    }

    public static void deleteSearchHistoryKeyword(String keyword) {
        List<String> list = getSearchHistoryKeyword();
        list.remove(keyword);
        setSearchHistoryKeyword(list);
    }
}
