package lib.base.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CompoundButton;

import lib.core.app.util.ToastUtils;

/** Checks the register form, telling the user the first problem found. */
public class InputCheckUtil {
    /**
     * True when account and password are given, the repeated password matches and the agreement
     * is ticked.
     */
    public static boolean checkRegister(String account, String password, String confirm, CompoundButton agree, Context context) {
        String problem = null;
        if (TextUtils.isEmpty(account)) {
            problem = "请输入账号";
        } else if (TextUtils.isEmpty(password)) {
            problem = "请输入密码";
        } else if (TextUtils.isEmpty(confirm)) {
            problem = "请再次输入密码";
        } else if (!password.equals(confirm)) {
            problem = "两次输入的密码不一致";
        } else if (agree != null && !agree.isChecked()) {
            problem = "请先阅读并同意用户协议和隐私政策";
        }
        if (problem != null) {
            ToastUtils.show(context, problem);
            return false;
        }
        return true;
    }
}
