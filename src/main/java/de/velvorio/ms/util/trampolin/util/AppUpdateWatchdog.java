/*
 * Compares the installed app's version code with one kept in private shared preferences, so the
 * app can tell a first run or an upgrade from an ordinary start. runAppUpdateCheck reads both
 * values and calls at most one of the two listeners. Whenever the installed version is higher than
 * the stored one, it then stores the installed version, so each callback fires once per version.
 * getVersionCode and getVersionName both read the calling package's PackageInfo and fall back to 0
 * or an empty string when the lookup fails.
 */
package de.velvorio.ms.util.trampolin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppUpdateWatchdog {

    static final String PREFS_NAME = "AppUpdateWatchdog";
    static final String LAST_KNOWN_VERSION = "lastKnownAppVersion";
    /**
     * Default for the stored value, meaning no version was ever recorded. Any installed version of
     * 0 or more compares as newer, so that case takes the first-run branch.
     */
    static final int UNKOWN_LAST_VERSION = -1;

    public static void runAppUpdateCheck(@NonNull Context context, @Nullable OnNewVersionListener onNewVersionListener, @Nullable OnFirstRunListener onFirstRunListener) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        int currentAppVersion = getVersionCode(context);
        int lastKnownAppVersion = preferences.getInt(LAST_KNOWN_VERSION, UNKOWN_LAST_VERSION);

        // Only a rising version acts. For example, stored 5 and installed 7 calls
        // onNewVersionInstalled(5, 7) and stores 7. Stored 7 and installed 7 does nothing, and a
        // downgrade also does nothing and keeps the higher stored value.
        if(lastKnownAppVersion < currentAppVersion) {
            // A stored value above -1 means an earlier run recorded a version, so this is an
            // upgrade. A null listener only skips the callback.
            if(lastKnownAppVersion > UNKOWN_LAST_VERSION && onNewVersionListener != null) {
                onNewVersionListener.onNewVersionInstalled(lastKnownAppVersion, currentAppVersion);
            } else if(lastKnownAppVersion == UNKOWN_LAST_VERSION && onFirstRunListener != null) {
                onFirstRunListener.onFirstApplicationRun(currentAppVersion);
            }

            // Runs even when the matching listener is null, so a skipped callback is not offered
            // again on the next start.
            preferences.edit()
                    .putInt(LAST_KNOWN_VERSION, currentAppVersion)
                    .apply();
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Returns 0 when the package lookup failed.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) { }

        return packageInfo;
    }

    public interface OnNewVersionListener {
        void onNewVersionInstalled(int oldVersion, int newVersion);
    }

    public interface OnFirstRunListener {
        void onFirstApplicationRun(int versionCode);
    }
}
