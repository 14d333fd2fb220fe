package common.util;

import android.content.res.Resources;

/**
 * Unit conversion with the screen density.
 */
public class DimenUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
