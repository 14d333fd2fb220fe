package com.pellavan.dzh103.net;

import com.google.gson.JsonObject;
import com.pellavan.dzh103.net.util.HttpUtil;
import com.pellavan.dzh103.ui.Regis2Activity;

/**
 * Account registration.
 */
public class NetManager {

    /**
     * Registers the account on a background thread; the callback gets the new account id, or null
     * and the server's message on failure.
     */
    public static void regis(String userName, String password, Regis2Activity.RegisterCallback callback) {
        new Thread(() -> {
            try {
                JsonObject o = HttpUtil.api("api/register", InterfaceManager.body("userName", userName, "password", password));
                if (HttpUtil.isOk(o)) {
                    callback.onResult(o.getAsJsonObject("data").get("userId").getAsString(), HttpUtil.msg(o));
                } else {
                    callback.onResult(null, HttpUtil.msg(o));
                }
            } catch (Exception e) {
                callback.onResult(null, InterfaceManager.NET_ERROR);
            }
        }).start();
    }
}
