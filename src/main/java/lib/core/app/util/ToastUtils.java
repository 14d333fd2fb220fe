/*
 * Shows short toasts on the application context, so no activity is held; the resource-id form
 * looks its string up first.
 */
package lib.core.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the app.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
