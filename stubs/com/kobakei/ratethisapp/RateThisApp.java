// Stand-in for the RateThisApp library, written from this app's callers: onCreate counts a launch and keeps the
// first launch's date; once the Config's days and launches are both reached, the rate dialog shows the Config's
// message, and each of its buttons reaches the Callback.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The library starts with a default Config and checks for a null Callback. This stub uses config
 * and callback directly, so init and setCallback must run before showRateDialogIfNeeded.
 */
public class RateThisApp {
    public static final long DAY = 24L * 60 * 60 * 1000;
    public static Config config;
    public static Callback callback;

    public static void init(Config rateConfig) {
        config = rateConfig;
    }

    public static void setCallback(Callback rateCallback) {
        callback = rateCallback;
    }

    public static void onCreate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Rate_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("First_Date")) {
            editor.putLong("First_Date", System.currentTimeMillis());
        }
        editor.putInt("Launch_Count", prefs.getInt("Launch_Count", 0) + 1).apply();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("Rate_PREF", Context.MODE_PRIVATE);
        long days = (System.currentTimeMillis() - prefs.getLong("First_Date", 0)) / DAY;
        if (prefs.getBoolean("Stopped", false) || prefs.getInt("Launch_Count", 0) < config.launches
                || days < config.days) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(config.message)
                .setPositiveButton("Rate now", (dialog, which) -> {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                    prefs.edit().putBoolean("Stopped", true).apply();
                    callback.onYesClicked();
                })
                .setNeutralButton("Later", (dialog, which) -> {
                    prefs.edit().putLong("First_Date", System.currentTimeMillis()).putInt("Launch_Count", 0).apply();
                    callback.onCancelClicked();
                })
                .setNegativeButton("No thanks", (dialog, which) -> {
                    prefs.edit().putBoolean("Stopped", true).apply();
                    callback.onNoClicked();
                })
                .show();
    }

    public static class Config {
        public final int days;
        public final int launches;
        public int message;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }

        public void setMessage(int message) {
            this.message = message;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
