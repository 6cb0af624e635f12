// Stand-in for the RateThisApp library: counts launches and days since first
// launch in SharedPreferences and, once both thresholds are met, shows an
// AlertDialog asking the user to rate the app in the store.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateThisApp {

    private static final String PREFS_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String DEFAULT_MESSAGE =
            "If you enjoy using this app, please take a moment to rate it. Thanks for your support!";

    private static Config sConfig = new Config(7, 10);
    private static Callback sCallback;

    private RateThisApp() {
    }

    public static void init(Config config) {
        sConfig = config;
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        if (!shouldShowRateDialog(context)) {
            return false;
        }
        showRateDialog(context);
        return true;
    }

    private static boolean shouldShowRateDialog(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        if (prefs.getInt(KEY_LAUNCH_TIMES, 0) < sConfig.launchTimes) {
            return false;
        }
        long installDate = prefs.getLong(KEY_INSTALL_DATE, 0);
        if (installDate == 0) {
            return false;
        }
        return System.currentTimeMillis() - installDate >= sConfig.installDays * DAY_MILLIS;
    }

    private static void showRateDialog(final Context context) {
        String message = sConfig.messageResId != 0
                ? context.getString(sConfig.messageResId)
                : DEFAULT_MESSAGE;
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage(message)
                .setPositiveButton("Rate now", (dialog, which) -> {
                    openStore(context);
                    setOptOut(context);
                    if (sCallback != null) {
                        sCallback.onYesClicked();
                    }
                })
                .setNeutralButton("Later", (dialog, which) -> later(context))
                .setNegativeButton("No, thanks", (dialog, which) -> {
                    setOptOut(context);
                    if (sCallback != null) {
                        sCallback.onNoClicked();
                    }
                })
                .setOnCancelListener(dialog -> later(context))
                .show();
    }

    private static void openStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed; nothing to open.
        }
    }

    private static void later(Context context) {
        prefs(context).edit()
                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                .putInt(KEY_LAUNCH_TIMES, 0)
                .apply();
        if (sCallback != null) {
            sCallback.onCancelClicked();
        }
    }

    private static void setOptOut(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static class Config {
        private final int installDays;
        private final int launchTimes;
        private int messageResId;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }

        public void setMessage(int resId) {
            messageResId = resId;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
