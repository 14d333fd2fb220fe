package com.pellavan.dzh103.net.event;

/**
 * A new account was registered: its id and the server's message.
 */
public class EventRegister {
    private final String accountId;
    private final String msg;

    public EventRegister(String accountId, String msg) {
        this.accountId = accountId;
        this.msg = msg;
    }

    public String getMsg() { return msg; }
}
