package com.pellavan.dzh103.net.event;

/**
 * A payment finished (succeed or not), posted by the billing side.
 */
public class PayEvent {
    private final boolean succeed;

    public PayEvent(boolean succeed) {
        this.succeed = succeed;
    }

    public boolean isSucceed() { return succeed; }
}
