package com.pellavan.dzh103.net.event;

/**
 * Result of a VIP purchase, posted by the billing side.
 */
public class PayResultEvent {
    private final boolean success;
    private final String msg;

    public PayResultEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() { return success; }

    public String getMsg() { return msg; }
}
