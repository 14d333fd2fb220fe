package com.pellavan.dzh103.model;

/**
 * Confirm callback of the app's dialogs; the dialog passes its result text.
 */
public interface IDialogCallBack {
    void ok(String result);
}
