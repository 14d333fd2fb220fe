package com.pellavan.dzh103.net.common.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * The cached account (empty when logged out) and the remote config the server sent.
 */
public class LoginVO {
    private String userId;
    private String userName;
    private boolean vip;
    private Map<String, String> config;

    public String getUserId() { return userId; }

    public String getUserName() { return userName; }

    /** VIP as the server's account data says. */
    public boolean isVip() { return vip; }

    public Map<String, String> getConfig() { return config == null ? new HashMap<>() : config; }

    public void setConfig(Map<String, String> config) { this.config = config; }

    /** A remote config value, or def when the config lacks it. */
    public String getConfig(String key, String def) {
        String v = config == null ? null : config.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /** Drops the account, keeps the config. */
    public void clearUser() {
        userId = null;
        userName = null;
        vip = false;
    }
}
