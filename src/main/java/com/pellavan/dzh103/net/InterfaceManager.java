/*
 * Runs the backend's account calls off the main thread. Each LoginNet method starts a new Thread
 * that calls HttpUtil.api, updates CacheUtils on success, and posts an event with the success flag
 * and the server's message on the default EventBus. A call that throws instead posts a failed
 * event carrying NET_ERROR. Nothing orders these calls against each other; each one reads and
 * writes the cached login on its own.
 */
package com.pellavan.dzh103.net;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pellavan.dzh103.net.common.vo.LoginVO;
import com.pellavan.dzh103.net.event.AutoLoginEvent;
import com.pellavan.dzh103.net.event.DeleteUserEvent;
import com.pellavan.dzh103.net.util.GsonUtil;
import com.pellavan.dzh103.net.util.HttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend's account calls.
 */
public class InterfaceManager {
    /**
     * The message carried by every failed event whose call threw.
     */
    static final String NET_ERROR = "网络连接失败";

    /**
     * Pairs the arguments as key and value: body("a","1","b") gives {a=1}, because the odd
     * trailing key fails i + 1 < length. A repeated key keeps its last value.
     */
    static Map<String, String> body(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Login, remote config and account deletion. Each runs on its own thread and posts its result
     * on EventBus.
     */
    public static class LoginNet {

        /** Fetches the remote config into the cache; posts AutoLoginEvent. */
        public static void loadConfigs() {
            new Thread(() -> {
                try {
                    // The config request sends no body.
                    JsonObject o = HttpUtil.api("api/config", null);
                    if (HttpUtil.isOk(o)) {
                        Map<String, String> config = GsonUtil.fromJson(o.get("data").toString(),
                                new TypeToken<Map<String, String>>() { }.getType());
                        // The cached login is read first so that the account stays and only its
                        // config is replaced.
                        LoginVO d = CacheUtils.getLoginData();
                        d.setConfig(config);
                        CacheUtils.setLoginData(d);
                    }
                    // Posted on success and on failure alike, with the server's message either
                    // way.
                    post(new AutoLoginEvent(HttpUtil.isOk(o), HttpUtil.msg(o)));
                } catch (Exception e) {
                    post(new AutoLoginEvent(false, NET_ERROR));
                }
            }).start();
        }

        /** Logs in; on success caches the account, its config and the credentials. Posts AutoLoginEvent. */
        public static void login(String userName, String password) {
            new Thread(() -> {
                try {
                    JsonObject o = HttpUtil.api("api/login", body("userName", userName, "password", password));
                    if (HttpUtil.isOk(o)) {
                        // Replaces the whole cached login, config included, with the server's
                        // data.
                        CacheUtils.setLoginData(GsonUtil.fromJson(o.get("data").toString(), LoginVO.class));
                        // Credentials are saved only after a successful answer, so a failed
                        // attempt keeps the old ones.
                        CacheUtils.setUserPassword(userName, password);
                    }
                    post(new AutoLoginEvent(HttpUtil.isOk(o), HttpUtil.msg(o)));
                } catch (Exception e) {
                    post(new AutoLoginEvent(false, NET_ERROR));
                }
            }).start();
        }

        /** Deletes the logged-in account, giving reason; on success logs out. Posts DeleteUserEvent. */
        public static void logoutAccount(String reason) {
            // Credentials are read on the calling thread before the worker starts; when logged out
            // they are empty strings and are sent as they are.
            CacheUtils.UserPassword up = CacheUtils.getUserPassword();
            new Thread(() -> {
                try {
                    JsonObject o = HttpUtil.api("api/account/delete",
                            body("userName", up.getUserName(), "password", up.getPassword(), "reason", reason));
                    // exitLogin clears the account and the credentials but keeps the remote
                    // config.
                    if (HttpUtil.isOk(o)) CacheUtils.exitLogin();
                    post(new DeleteUserEvent(HttpUtil.isOk(o), HttpUtil.msg(o)));
                } catch (Exception e) {
                    post(new DeleteUserEvent(false, NET_ERROR));
                }
            }).start();
        }

        private static void post(Object event) {
            // Posted from the worker thread; subscribers run there unless they ask EventBus for
            // another thread mode.
            EventBus.getDefault().post(event);
        }
    }
}
