/*
 * Caches a Context's resource configuration and display metrics in static fields and answers
 * screen questions from them. init must be called before any other method, or they throw
 * NullPointerException on the null fields.
 */
package de.velvorio.ms.util.trampolin.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

@SuppressWarnings("unused")
public class DeviceUtil {

    private static Configuration config;
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        config = context.getResources().getConfiguration();
        metrics = context.getResources().getDisplayMetrics();
    }

    public static int convertDpToPixel(float dp) {
        // densityDpi / 160 is the pixels-per-dp scale. For example, at 480 dpi the scale is 3, so
        // 10 dp rounds to 30 px.
        return Math.round(dp * (metrics.densityDpi / 160f));
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static float getScreenWidthInDp() {
        return (metrics.widthPixels / metrics.density);
    }

    public static boolean isSmartphone() {
        // Smallest width in dp ignores orientation. Widths from 600 up to 719 are neither
        // smartphone nor large tablet.
        return config.smallestScreenWidthDp < 600;
    }

    public static boolean isLargeTablet() {
        return config.smallestScreenWidthDp >= 720;
    }

    public static boolean isInPortraitMode() {
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
