/*
 * Static helpers used across the app: number formatting and parsing, Picasso or blocking HTTP
 * image loading, connectivity and keyboard checks, email validation, and API-level shims. In the
 * favourite flow, makeFavUnfav checks the stored user id and the network, posts through Ion, and
 * validates the reply with isValidData. It then swaps the star layout in MainActivity's ivFavUnFav
 * and updates the DBHelper table that checkFavUnfav reads.
 */
package com.lannodor.calculus.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.FavUnfavDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public class Utils {

    /**
     * Puts commas every three digits and keeps at most two decimals, with US symbols whatever the
     * device locale: 1234567.891 gives "1,234,567.89" and 12.0 gives "12".
     */
    public static String decimalFormater(double price) {

        DecimalFormat df = new DecimalFormat("###,###,###.##", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(price);
    }

    /**
     * Empty or unparseable text yields 0.0, so "12.5" gives 12.5 but "abc" gives 0.0; a null value
     * throws NullPointerException at equalsIgnoreCase.
     */
    public static double parseDoubleValue(String value) {
        Double amount;

        amount = 0.0;
        if (!value.equalsIgnoreCase("")) {
            try {
                amount = Double.parseDouble(value);
            } catch (Exception ex) {
                amount = 0.0;
            }
        }
        return amount;
    }

    /**
     * progressBarImage may be null and is hidden only when Picasso reports success. With a null or
     * empty url nothing is fetched, and the launcher icon is set as the background instead.
     */
    public static void loadImage(final ImageView img, String url, final ProgressBar progressBarImage) {
        if (url != null && url.length() > 0) {
            Picasso.with(img.getContext())
                    .load(url)
                    .into(img, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (progressBarImage != null)
                                progressBarImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            if (progressBarImage != null)
                progressBarImage.setVisibility(View.GONE);
            img.setBackgroundResource(R.mipmap.ic_launcher);
        }
    }

    /**
     * Does blocking network I/O on the calling thread, so it must run off the main thread. Any
     * IOException yields null, as does data that decodeStream cannot decode. The inner finally
     * closes the stream before the outer one disconnects.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Shows the "please connect" alert when there is no active network;
     * isNetworkConnectedNoDisplay makes the same check with no dialog.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null) {
            DialogAlert.showAlertDialog(ctx, ctx.getResources().getString(R.string.please_connect_network));

        }
        return cm.getActiveNetworkInfo() != null;
    }

    public static boolean isNetworkConnectedNoDisplay(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.getActiveNetworkInfo();
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * ctx must be an Activity or the cast throws; when no view has focus, nothing is hidden.
     */
    public static void hideKeyBoard(Context ctx) {
        View view = ((Activity) ctx).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean checkEmail(String email) {
        String expression = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return email.matches(expression);
    }

    /**
     * A non-empty stored USER_ID means a user is logged in; otherwise FavUnfavDialog is shown.
     * Each outcome ends by making ivFavUnFav clickable again, including the offline branch and the
     * asynchronous callback.
     */
    public static void makeFavUnfav(final Context ctx, final int id, final String name, boolean isFav, String userName) {

        if (!Pref.getString(ctx, AppConstant.USER_ID).equalsIgnoreCase("")) {
            TrackEvent.eventTrack(ctx, "Favourite/Unfavourite", "User: " + Pref.getString(ctx, AppConstant.USER_ID), "Id: " + String.valueOf(id), "Favourite/Unfavourite");

            // The server expects the new state, i.e. the inverse of the current one
            int act;
            if (isFav) {
                act = 0;
            } else {
                act = 1;
            }
            // isNetworkConnected already shows the offline alert, so the else branch only restores
            // clickability.
            if (Utils.isNetworkConnected(ctx)) {
                // A final copy lets the anonymous callback read the non-final parameter.
                final boolean finalIsFav = isFav;

                final ProgressDialog dialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.please_wait));
                Ion.with(ctx)
                        .load("POST", "https://api.app-backend.example/favourite.php")
                        .setBodyParameter("user_id", Pref.getString(ctx, AppConstant.USER_ID))
                        .setBodyParameter("calc_id", String.valueOf(id))
                        .setBodyParameter("is_fav", String.valueOf(act))
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String json) {
                                dialog.dismiss();
                                // e is not inspected; success depends only on isValidData, which
                                // also shows the server's error text.
                                boolean isValid = isValidData(json, ctx, true);

                                if (isValid) {
                                    // finalIsFav is the state before the toggle. A former
                                    // favourite gets the fav layout and its row deleted; otherwise
                                    // the item gets the unfav layout and a row inserted with its
                                    // name, matching how checkFavUnfav reads the table.
                                    if (finalIsFav) {
                                        addFavourite(ctx);
                                        DBHelper dbAdapter = new DBHelper(ctx);
                                        dbAdapter.deleteFavRecords(String.valueOf(id));
                                    } else {
                                        addUnFavourite(ctx);
                                        DBHelper dbAdapter = new DBHelper(ctx);
                                        dbAdapter.insertFav(String.valueOf(id), name);
                                    }
                                }

                                MainActivity.getInstance().ivFavUnFav.setClickable(true);

                            }
                        });
            } else {
                MainActivity.getInstance().ivFavUnFav.setClickable(true);
            }
        } else {
            TrackEvent.eventTrack(ctx, "Favourite/Unfavourite", "User Not Login", "Id: " + String.valueOf(id), "Favourite/Unfavourite");

            FavUnfavDialog cdd = new FavUnfavDialog(ctx);
            cdd.show();
            MainActivity.getInstance().ivFavUnFav.setClickable(true);
        }
    }

    /**
     * ctx must be an Activity for its inflater, but the layout always goes into MainActivity's
     * ivFavUnFav, replacing its children.
     */
    public static void addFavourite(Context ctx) {
        MainActivity.getInstance().ivFavUnFav.removeAllViews();
        View star = ((Activity) ctx).getLayoutInflater().inflate(R.layout.fav, null);
        MainActivity.getInstance().ivFavUnFav.addView(star);
    }

    public static void addUnFavourite(Context ctx) {
        MainActivity.getInstance().ivFavUnFav.removeAllViews();
        View star = ((Activity) ctx).getLayoutInflater().inflate(R.layout.unfav, null);
        MainActivity.getInstance().ivFavUnFav.addView(star);
    }

    /**
     * Returns true only when a user is logged in and the table holds a row for id, and that case
     * shows the unfav layout. Every other case shows the fav layout and returns false.
     */
    public static boolean checkFavUnfav(Context ctx, int id) {

        boolean isFav = false;

        if (!Pref.getString(ctx, AppConstant.USER_ID).equalsIgnoreCase("")) {

            DBHelper dbAdapter = new DBHelper(ctx);
            if (dbAdapter.checkFavUnfav(String.valueOf(id))) {
                isFav = true;
                addUnFavourite(ctx);
            } else {
                isFav = false;
                addFavourite(ctx);
            }
        } else {
            addFavourite(ctx);
        }
        return isFav;
    }

    /**
     * A null json returns false quietly. Malformed JSON, a missing "success", or a false success
     * without "errors" each throw inside the try and return false with no dialog. Only a false
     * success with "errors" shows that text, and only when isDisplay is set.
     */
    public static boolean isValidData(String json, Context ctx, boolean isDisplay) {
        boolean isValid = false;
        try {
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("success")) {
                    isValid = true;
                } else {
                    String error = jsonObject.getString("errors");
                    if (isDisplay) {
                        DialogAlert.showAlertDialog(ctx, error);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * True on API 21 and above.
     */
    public static boolean hasLollipop() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * @return true if a device is running on Jelly Bean (API level 16) or above
     */
    public static boolean hasJellyBean() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
    }

    /**
     * @return true if a device is running on Honeycomb (API level 11) or above
     */
    public static boolean hasHoneycomb() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * setBackground exists from API 16; older releases use the deprecated setBackgroundDrawable.
     */
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Utils.hasJellyBean()) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Does nothing below API 21, where Window has no setStatusBarColor.
     */
    public static void setStatusBarColorCompat(Window window, int color) {
        if (Utils.hasLollipop()) {
            // Always uses a fixed colour; the color argument is ignored
            window.setStatusBarColor(Color.parseColor("#191970"));
        }
    }

    /**
     * removeOnGlobalLayoutListener exists from API 16; older releases use the deprecated
     * removeGlobalOnLayoutListener.
     */
    public static void removeOnGlobalLayoutListenerCompat(
            View view, ViewTreeObserver.OnGlobalLayoutListener victim) {
        if (Utils.hasJellyBean()) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(victim);
        } else {
            //noinspection deprecation
            view.getViewTreeObserver().removeGlobalOnLayoutListener(victim);
        }
    }

    /**
     * Below API 11 the call is skipped; the null paint means the layer uses no custom Paint.
     */
    public static void setLayerTypeCompat(View view, int layerType) {
        if (Utils.hasHoneycomb()) {
            view.setLayerType(layerType, null);
        }
    }

    /**
     * Example: a span of 3,725,000 ms is 62 whole minutes, so this returns 2; if start is after
     * end, the result is negative.
     */
    public static long getMinFromDateDifference(long end, long start) {
        // minutes part (0-59) of the time span between the two millisecond values
        return ((end - start) / (60 * 1000)) % 60;
    }

}
