package com.lannodor.calculus.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONObject;

/**
 * Asks the backend which app version it requires and tells the listener when the installed one
 * is older. Use: ForceUpdateChecker.with(context).onUpdateNeeded(listener).check().
 */
public class ForceUpdateChecker {

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    private Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    private ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Posts to setting.php, which answers with "force_update_version" (the version name the
     * backend requires) and "force_update_store_url" (where the update is got). The listener is
     * called only when the installed version name is older; on any failure nothing happens.
     */
    public void check() {
        Ion.with(context)
                .load("POST", "https://apps.converter.example/setting.php")
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (result == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String requiredVersion = jsonObject.getString("force_update_version");
                            String updateUrl = jsonObject.getString("force_update_store_url");
                            if (isOlder(getAppVersion(), requiredVersion)) {
                                onUpdateNeededListener.onUpdateNeeded(updateUrl);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private String getAppVersion() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * Compares dotted version names part by part as numbers, so "1.9" is older than "1.10".
     * Missing parts count as 0.
     */
    private static boolean isOlder(String installed, String required) {
        String[] installedParts = installed.trim().split("\\.");
        String[] requiredParts = required.trim().split("\\.");
        int length = Math.max(installedParts.length, requiredParts.length);
        for (int i = 0; i < length; i++) {
            int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
            int requiredPart = i < requiredParts.length ? Integer.parseInt(requiredParts[i]) : 0;
            if (installedPart != requiredPart) {
                return installedPart < requiredPart;
            }
        }
        return false;
    }

    public static class Builder {

        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = new ForceUpdateChecker(context, onUpdateNeededListener);
            forceUpdateChecker.check();
            return forceUpdateChecker;
        }
    }
}
