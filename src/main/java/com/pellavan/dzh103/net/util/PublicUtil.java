package com.pellavan.dzh103.net.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small app helpers: manifest meta-data, app name and icon, keyboard, permissions, number
 * formatting.
 */
public class PublicUtil {

    /** The manifest <meta-data> value under key, or null when absent. */
    public static String metadata(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle md = ai.metaData;
            Object v = md == null ? null : md.get(key);
            return v == null ? null : v.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The app icon's drawable resource id. */
    public static int getIconDrawable(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Whether the permission is granted. */
    public static boolean isAccredit(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Scales bitmap to w x h; a non-positive size leaves it as it is. */
    public static Bitmap changeBitmapSize(Bitmap bitmap, int w, int h) {
        if (bitmap == null || w <= 0 || h <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** value rounded half-up to scale decimals, e.g. round(12.35f, 1) = 12.4f. */
    public static float round(float value, int scale) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    private static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Decimal degrees as degrees, minutes, seconds, e.g. 39.9087 -> 39°54'31.32". */
    public static String latLongitudeTransition(double value) {
        double abs = Math.abs(value);
        int d = (int) abs;
        double mf = (abs - d) * 60;
        int m = (int) mf;
        double s = round((mf - m) * 60, 2);
        if (s >= 60) { s = 0; m++; }
        if (m >= 60) { m = 0; d++; }
        return (value < 0 ? "-" : "") + d + "°" + m + "'" + s + "\"";
    }
}
