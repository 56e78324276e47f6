/*
 * Reports this app's install to a server in the background and records in preferences when the
 * server accepts the report. doInBackground reads the stored user id and device token through
 * Pref, the device's Android ID and a series of fields from this package's PackageInfo, then posts
 * them all as form fields with Ion. The request is asynchronous, so doInBackground returns before
 * any reply arrives. Only the Ion callback, on a reply that Utils.isValidData accepts, stores
 * INSTALL_URL as "true". Nothing is sent when Utils.isNetworkConnectedNoDisplay reports no
 * connection.
 */
package com.lannodor.calculus.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class InstallAppUri extends AsyncTask<String, String, String> {

    /**
     * The context is used both on the background thread and inside the Ion callback, which can run
     * after doInBackground has already returned.
     */
    private Context context;

    public InstallAppUri(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {

        try {

            Log.v("call", "call");

            // getPackageInfo below throws a checked exception if this name is not found; the outer
            // catch swallows it, and then no request is sent at all.
            String packageName = context.getPackageName();

            if (Utils.isNetworkConnectedNoDisplay(context)) {

                // Each field is built by string concatenation, so a null field goes out as the
                // text "null" and array fields such as activities or requestedPermissions go out
                // in their Object.toString form rather than as their contents.
                Ion.with(context)
                        .load("POST", "https://apps.sample-host.example/install-app.php")
                        .setBodyParameter("user_id", Pref.getString(context, AppConstant.USER_ID))
                        .setBodyParameter("device_token", Pref.getString(context, AppConstant.DEVICE_TOKEN))
                        .setBodyParameter("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                        .setBodyParameter("first_install_time", "" + context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime)
                        .setBodyParameter("version_name", "" + context.getPackageManager().getPackageInfo(packageName, 0).versionName)
                        .setBodyParameter("appliction_info", "" + context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo)
                        .setBodyParameter("version_code", "" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode)
                        .setBodyParameter("gids", "" + context.getPackageManager().getPackageInfo(packageName, 0).gids)
                        .setBodyParameter("last_updated_time", "" + context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime)
                        .setBodyParameter("install_location", "" + context.getPackageManager().getPackageInfo(packageName, 0).installLocation)
                        .setBodyParameter("provider", "" + context.getPackageManager().getPackageInfo(packageName, 0).providers)
                        .setBodyParameter("requestedPermissions", "" + context.getPackageManager().getPackageInfo(packageName, 0).requestedPermissions)
                        .setBodyParameter("reqFeatures", "" + context.getPackageManager().getPackageInfo(packageName, 0).reqFeatures)
                        .setBodyParameter("sharedUserId", "" + context.getPackageManager().getPackageInfo(packageName, 0).sharedUserId)
                        .setBodyParameter("activities", "" + context.getPackageManager().getPackageInfo(packageName, 0).activities)
                        .setBodyParameter("baseRevisionCode", "" + context.getPackageManager().getPackageInfo(packageName, 0).baseRevisionCode)
                        .setBodyParameter("configPreferences", "" + context.getPackageManager().getPackageInfo(packageName, 0).configPreferences)
                        .setBodyParameter("instrumentation", "" + context.getPackageManager().getPackageInfo(packageName, 0).instrumentation)
                        .setBodyParameter("receivers", "" + context.getPackageManager().getPackageInfo(packageName, 0).receivers)
                        .setBodyParameter("services", "" + context.getPackageManager().getPackageInfo(packageName, 0).services)
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {

                                try {

                                    // The reply is acted on only when Utils.isValidData accepts
                                    // it; on any other reply nothing is stored locally.
                                    if (Utils.isValidData(result, context, true)) {
                                        // The flag is a string, so readers compare it with "true";
                                        // in this task it is written only on this path.
                                        Pref.putString(context, AppConstant.INSTALL_URL, "true");
                                    }

                                } catch (Exception ex) {
                                    // An exception during validation or storage is printed and
                                    // dropped, and the flag simply stays unset.
                                    ex.printStackTrace();
                                }

                            }
                        });

            }

        } catch (Exception e) {
        }

        // Always null, because the outcome is known only in the Ion callback; onPostExecute
        // therefore never learns whether the report went through.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {

    }

}
