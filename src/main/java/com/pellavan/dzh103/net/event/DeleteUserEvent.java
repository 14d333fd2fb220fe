package com.pellavan.dzh103.net.event;

/**
 * Result of deleting the account (LoginNet.logoutAccount). msg is the server's message.
 */
public class DeleteUserEvent {
    private final boolean success;
    private final String msg;

    public DeleteUserEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() { return success; }

    public String getMsg() { return msg; }
}
