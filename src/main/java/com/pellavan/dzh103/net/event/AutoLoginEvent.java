package com.pellavan.dzh103.net.event;

/**
 * Result of a login or of loading the remote config. msg is the server's message.
 */
public class AutoLoginEvent {
    private final boolean success;
    private final String msg;

    public AutoLoginEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() { return success; }

    public String getMsg() { return msg; }
}
