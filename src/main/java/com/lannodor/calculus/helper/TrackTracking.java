/*
 * Records offer activity in the local tracking table and uploads the stored rows as a batch.
 * dataTracking stamps the current local time twice and passes the row to DBHelper.insertTracking.
 * ExportDataTracking runs only when the device is online and a user id is stored. It reads the
 * rows from DBHelper.getTrackingData into a JSON array and posts that array with the user's email,
 * id, device token, Android ID and advertising id. When Utils.isValidData accepts the reply, it
 * calls updateTrackingSatusAll.
 */
package com.lannodor.calculus.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lannodor.calculus.DatabaseHelper.DBHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TrackTracking {

    public static void dataTracking(final Context context, String offer_id, String user_id, String app_id) {

        DBHelper dbHelper = new DBHelper(context);

        Calendar c = Calendar.getInstance();
        // The pattern gives local time on a 24-hour clock, year first, so the text sorts in time
        // order.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both strings are formatted from the same Calendar instant, so they are always equal.
        String formattedDate = df.format(c.getTime());
        String fromattedCreated = df.format(c.getTime());

        // A new DBHelper is opened for this insert and closed right after it. A new code starts at
        // count "1" (an existing one is bumped instead); user_id is not stored, since the rows go
        // out under the logged-in user at export.
        dbHelper.insertTracking(offer_id, "1", "0", app_id,
                formattedDate, fromattedCreated, "0");

        dbHelper.close();

    }

    public static void ExportDataTracking(final Context context) {

        // An empty USER_ID, which is Pref's default for a missing key, means no user is stored;
        // the export is then skipped and the local rows are left untouched.
        if (Utils.isNetworkConnectedNoDisplay(context) && !Pref.getString(context, AppConstant.USER_ID).equalsIgnoreCase("")) {

            DBHelper dbHelper = new DBHelper(context);
            Cursor cursor = dbHelper.getTrackingData();

            // With no rows nothing is posted, but the cursor and the helper are still closed
            // below.
            if (cursor.getCount() != 0) {

                JsonArray jsonArray = new JsonArray();
                JsonObject jsonObject;
                // moveToFirst guards the do-while, so the first row is read before moveToNext
                // advances to the next one.
                if (cursor.moveToFirst()) {

                    do {

                        jsonObject = new JsonObject();

                        // These column names must match the table exactly; getColumnIndex returns
                        // -1 for a name it does not find.
                        jsonObject.addProperty("OfferCode", cursor.getString(cursor.getColumnIndex("offer_code")));
                        jsonObject.addProperty("OfferTime", cursor.getString(cursor.getColumnIndex("offer_time")));
                        jsonObject.addProperty("TrackStatus", cursor.getString(cursor.getColumnIndex("offer_status")));
                        jsonObject.addProperty("OfferCount", cursor.getString(cursor.getColumnIndex("offer_count")));
                        jsonObject.addProperty("OfferCreatedDate", cursor.getString(cursor.getColumnIndex("offer_created_date")));
                        jsonObject.addProperty("OfferUpdatedDate", cursor.getString(cursor.getColumnIndex("offer_updated_date")));
                        jsonObject.addProperty("OfferName", cursor.getString(cursor.getColumnIndex("offer_name")));

                        jsonArray.add(jsonObject);

                    } while (cursor.moveToNext());

                }

                // The post is asynchronous: this call returns at once, and the cursor and helper
                // below are closed before the reply arrives.
                Ion.with(context)

                        .load("POST", "https://apps.sample-host.example/exporttrackdata.php")
                        .setBodyParameter("user_email", Pref.getString(context, AppConstant.EMAIL))
                        .setBodyParameter("user_id", Pref.getString(context, AppConstant.USER_ID))
                        .setBodyParameter("device_token", Pref.getString(context, AppConstant.DEVICE_TOKEN))
                        .setBodyParameter("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                        .setBodyParameter("GoogleAdId", Pref.getString(context, AppConstant.ADVERTISING_ID))
                        .setBodyParameter("GoogleServiceId", AppConstant.GOOGLE_SERVICE_ID)
                        .setBodyParameter("tracking_data", jsonArray.toString())
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {

                                try {

                                    Log.v("res", "res; " + result);

                                    // Local rows are updated only on an accepted reply; on a
                                    // failed or rejected reply nothing changes locally.
                                    if (Utils.isValidData(result, context, true)) {
                                        // A fresh helper is opened here because the outer one was
                                        // closed right after the request was started.
                                        DBHelper dbHelper = new DBHelper(context);
                                        dbHelper.updateTrackingSatusAll();
                                        dbHelper.close();
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });

            }

            // This runs on both the empty and the non-empty path, after the JSON has been built
            // from the cursor.
            cursor.close();
            dbHelper.close();

        }

    }

}
