package com.lannodor.calculus.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.fragment.FragmentFavourite;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the logged-in user's favourites from the backend into the local favourite table.
 */
public class GetFavList {

    /**
     * Does nothing while logged out. Otherwise posts the user id to favourite-list.php, which
     * answers {"success":true,"favourite":[{"calc_id":"203"},...]}. The local favourite table is
     * replaced by that list, each calculator stored with its title from the all_calc table (ids
     * that table does not know are left out), and FAV_LIST_STORE is set so the favourites tab uses
     * the local table from then on. With refresh (a call from the favourites tab), a server error
     * is shown and FragmentFavourite then shows the new list; the start-up call stays silent.
     */
    public static void getFavouriteList(final Context context, final boolean refresh) {
        if (Pref.getString(context, AppConstant.USER_ID).equalsIgnoreCase("")) {
            return;
        }
        Ion.with(context)
                .load("POST", "https://api.app-backend.example/favourite-list.php")
                .setBodyParameter("user_id", Pref.getString(context, AppConstant.USER_ID))
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        try {
                            if (Utils.isValidData(result, context, refresh)) {
                                JSONArray favourites = new JSONObject(result).getJSONArray("favourite");
                                DBHelper dbHelper = new DBHelper(context);
                                dbHelper.logoutUserResetFav();
                                for (int i = 0; i < favourites.length(); i++) {
                                    String id = favourites.getJSONObject(i).getString("calc_id");
                                    String title = getCalcTitle(context, id);
                                    if (title != null) {
                                        dbHelper.insertFav(id, title);
                                    }
                                }
                                Pref.putString(context, AppConstant.FAV_LIST_STORE, "true");
                                if (refresh) {
                                    FragmentFavourite.getInstance().setFavData();
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The title MainActivity stored for this calculator id in all_calc, or null if it has none.
     */
    private static String getCalcTitle(Context context, String id) {
        String title = null;
        SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
        Cursor cursor = db.rawQuery("select all_calc_title from all_calc where all_calc_id = ?", new String[]{id});
        if (cursor.moveToFirst()) {
            title = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return title;
    }
}
