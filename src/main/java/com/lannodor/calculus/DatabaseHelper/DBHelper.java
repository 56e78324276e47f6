/*
 * Stores a calculator app's local data in one SQLite database: per-calculator expression history,
 * a catalogue of calculators, frequently used and favourite entries, notification messages, and
 * offer tracking rows. SQLiteOpenHelper calls onCreate once for a new database and onUpgrade when
 * the stored version is lower than database_Version. Every public method reassigns the shared db
 * field to a fresh readable or writable handle, runs its query, and in most cases closes the
 * handle before returning. Frequent and favourite rows carry only an id and a title; showFrequent
 * and showFav fill in description, formula and example by looking up the same id in all_calc.
 */
package com.lannodor.calculus.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.FrequentlyUsed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DBHelper extends SQLiteOpenHelper {

    private static final String database_Name = "HISTORY.DB";
    private static final String table_Name = "history";

// insert local db table
    private static final String table_Name_all_calc = "all_calc";
    private static final String table_Name_frequent = "frequent_used";
    private static final String table_Name_fav = "favouite";
    private static final String table_notification = "notification";

    private static final String table_Name_Tracking = "tracking";

    // column static table
    private static final String column0_tracking = "_id";
    private static final String column1_tracking = "offer_code";
    private static final String column2_tracking = "offer_count";
    private static final String column3_tracking = "offer_status";
    private static final String column4_tracking = "offer_created_date";
    private static final String column5_tracking = "offer_updated_date";
    private static final String column6_tracking = "offer_name";
    private static final String column7_tracking = "offer_time";

    private static final String column1_id = "frequent_used_id";
    private static final String column2_title = "frequent_used_title";

    private static final String column1 = "calculator_name";
    private static final String column2 = "expression";

    private static final String column1_id_all_calc = "all_calc_id";
    private static final String column2_title_all_calc = "all_calc_title";
    private static final String column3_desc_all_calc = "all_calc_desc";
    private static final String column4_formula_all_calc = "all_calc_formula";
    private static final String column5_example_all_calc = "all_calc_example";

    private static final String column1_id_fav = "fav_id";
    private static final String column2_title_fav = "fav_title";

    private static final String column1_notification = "id_notification";
    private static final String column2_notification = "message_notification";

//tracking data
    private static final String create_Table_Tracking = "CREATE TABLE IF NOT EXISTS " + table_Name_Tracking + "(" + column0_tracking +
            " INTEGER PRIMARY KEY AUTOINCREMENT," + column1_tracking + " VARCHAR," + column2_tracking + " VARCHAR,"
            + column3_tracking + " VARCHAR," + column4_tracking + " VARCHAR," + column5_tracking +
            " VARCHAR," + column6_tracking + " VARCHAR," + column7_tracking + " VARCHAR" + ");";
    // for create table
    private static final String create_Table = "CREATE TABLE " + table_Name + "(" + column1 + " TEXT," + column2 + " TEXT" + ");";
    private static final String create_Table_all_calc = "CREATE TABLE IF NOT EXISTS " + table_Name_all_calc + "(" + column1_id_all_calc +
            " INTEGER PRIMARY KEY AUTOINCREMENT," + column2_title_all_calc + " VARCHAR," + column3_desc_all_calc + " TEXT," + column4_formula_all_calc + " TEXT,"
            + column5_example_all_calc + " TEXT" + ");";
    private static final String create_Table_frequent = "CREATE TABLE IF NOT EXISTS " + table_Name_frequent + "(" + column1_id +
            " INTEGER PRIMARY KEY AUTOINCREMENT," + column2_title + " VARCHAR" + ");";
    private static final String create_Table_fav = "CREATE TABLE IF NOT EXISTS " + table_Name_fav + "(" + column1_id_fav +
            " INTEGER PRIMARY KEY AUTOINCREMENT," + column2_title_fav + " VARCHAR" + ");";

    private static final String create_Table_notification = "CREATE TABLE IF NOT EXISTS " + table_notification + "(" + column1_notification +
            " INTEGER PRIMARY KEY AUTOINCREMENT," + column2_notification + " TEXT" + ");";

    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing installs, which only
     * adds the tracking table; other schema changes would not reach them.
     */
    private static final int database_Version = 15;

    /**
     * Shared by all methods and overwritten on each call, so it only holds the handle of the most
     * recent operation.
     */
    SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context, database_Name, null, database_Version);
    }

    /**
     * Runs only when the database file does not exist yet, which is why create_Table can omit IF
     * NOT EXISTS here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(create_Table);
        db.execSQL(create_Table_all_calc);
        db.execSQL(create_Table_frequent);
        db.execSQL(create_Table_fav);
        db.execSQL(create_Table_notification);
        db.execSQL(create_Table_Tracking);

    }

    // inserting
    public void insert(String calculator_name, String expression) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column1, calculator_name);
        contentValues.put(column2, expression);

        // Skips the insert when the exact same calculator name and expression pair already exists,
        // so repeated evaluations of one expression appear once in history.
        Cursor result = db.rawQuery("select * from " + table_Name + " where " + column1 + " = ? and " + column2 + " = ?", new String[]{String.valueOf(calculator_name), String.valueOf(expression)});
        if (result.getCount() == 0) {

            db.insert(table_Name, null, contentValues);
        }
        result.close();
        db.close();
    }

    // inserting
    public void insertAllCalc(String id, String title, String description, String formula, String example) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column1_id_all_calc, id);
        contentValues.put(column2_title_all_calc, title);
        contentValues.put(column3_desc_all_calc, description);
        contentValues.put(column4_formula_all_calc, formula);
        contentValues.put(column5_example_all_calc, example);

        // An existing id leaves the stored row untouched, so later calls cannot change a catalogue
        // entry's title, description, formula or example.
        Cursor result = db.rawQuery("select * from " + table_Name_all_calc + " where " + column1_id_all_calc + " = ?", new String[]{String.valueOf(id)});
        if (result.getCount() == 0) {

            db.insert(table_Name_all_calc, null, contentValues);
        }
        db.close();
    }

    // inserting
    public void insertFrequent(String id, String title) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column1_id, id);
        contentValues.put(column2_title, title);

        // Unlike insertAllCalc, a repeated id replaces the row: the old row is deleted and the new
        // values inserted under the same explicit id, so the title is refreshed.
        Cursor result = db.rawQuery("select * from " + table_Name_frequent + " where " + column1_id + " = ?", new String[]{String.valueOf(id)});
        if (result.getCount() == 0) {

            db.insert(table_Name_frequent, null, contentValues);
        }else{
            db.execSQL(
                    "DELETE FROM "+ table_Name_frequent + " where " + column1_id + " = ?", new Object[]{String.valueOf(id)});
            db.insert(table_Name_frequent, null, contentValues);


        }
        result.close();
        db.close();
    }

    // inserting
    public void insertFav(String id, String title) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column1_id_fav, id);
        contentValues.put(column2_title_fav, title);

        // Same replace-on-duplicate rule as insertFrequent, keyed on fav_id.
        Cursor result = db.rawQuery("select * from " + table_Name_fav + " where " + column1_id_fav + " = ?", new String[]{String.valueOf(id)});
        if (result.getCount() == 0) {

            db.insert(table_Name_fav, null, contentValues);
        }else{
            db.execSQL(
                    "DELETE FROM "+ table_Name_fav + " where " + column1_id_fav + " = ?", new Object[]{String.valueOf(id)});
            db.insert(table_Name_fav, null, contentValues);


        }
        db.close();
    }

    // Insert in Notification Table
    public void insertNotification(String message) {
        // The id column is left out so SQLite assigns the next AUTOINCREMENT value; duplicate
        // messages are stored as separate rows.
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column2_notification, message);
        db.insert(table_notification, null, contentValues);
        db.close();
    }

    /**
     * Argument order differs from column order: offerName is stored as offer_name and offerTime as
     * offer_time.
     */
    public void insertTracking(String code, String count, String status, String offerName, String created_date, String updated_date, String offerTime) {
        // The tracking columns are all VARCHAR, so counts, status flags and dates are stored as
        // strings and parsed back when updated.
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(column1_tracking, code);
        contentValues.put(column2_tracking, count);
        contentValues.put(column3_tracking, status);
        contentValues.put(column4_tracking, created_date);
        contentValues.put(column5_tracking, updated_date);
        contentValues.put(column6_tracking, offerName);
        contentValues.put(column7_tracking, offerTime);

        // A code seen for the first time is inserted with the caller's values; a known code
        // ignores the other arguments and only bumps its counter through updateTrackingData.
        Cursor result = db.rawQuery("select * from " + table_Name_Tracking + " where " + column1_tracking + " = ?", new String[]{String.valueOf(code)});
        if (result.getCount() == 0) {
            db.insert(table_Name_Tracking, null, contentValues);
        } else {
            // updateTrackingData opens and closes its own handle before this method closes db.
            updateTrackingData(code);
        }
        db.close();
    }


    /**
     * Increments offer_count for the row matching code, sets offer_status back to "0" and stamps
     * offer_updated_date with the current local time; with no matching row nothing changes.
     */
    public void updateTrackingData(String code) {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        db = this.getWritableDatabase();
        String[] args = {String.valueOf(code)};
        Cursor result = db.rawQuery("select * from " + table_Name_Tracking + " where " + column1_tracking + " = ?", args);
        if (result.getCount() != 0) {
            if (result.moveToFirst()) {
                ContentValues contentvalues = new ContentValues();

                // The stored count string is parsed as an int, so it must hold a decimal number;
                // for example "3" becomes "4" below.
                int count = Integer.parseInt(result.getString(result.getColumnIndex(column2_tracking)));
                contentvalues.put(column2_tracking, "" + (count + 1));
                // Status "0" puts the row back into the set returned by getTrackingData.
                contentvalues.put(column3_tracking, "0");
                contentvalues.put(column5_tracking, sdf.format(cal.getTime()));

                db.update(table_Name_Tracking, contentvalues, column1_tracking + " = ?", args);

            }

        }
        result.close();
        db.close();

    }
    /**
     * Like updateTrackingData, but also writes offer_time from the stored count plus the value
     * Utils.getMinFromDateDifference derives from createdDate and the current time.
     */
    public void updateTrackingTime2(String code,Date createdDate) {

        Calendar cal = Calendar.getInstance();
        Date date2 = cal.getTime();

       // Both arguments are epoch milliseconds; the result is logged before the update.
       long diff= Utils.getMinFromDateDifference(createdDate.getTime(),date2.getTime());
        Log.v("update","update: "+diff);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        db = this.getWritableDatabase();
        String[] args = {String.valueOf(code)};
        Cursor result = db.rawQuery("select * from " + table_Name_Tracking + " where " + column1_tracking + " = ?", args);
        if (result.getCount() != 0) {
            if (result.moveToFirst()) {
                ContentValues contentvalues = new ContentValues();

                int count = Integer.parseInt(result.getString(result.getColumnIndex(column2_tracking)));
                contentvalues.put(column2_tracking, "" + (count + 1));
                contentvalues.put(column3_tracking, "0");
                // Uses the count read before incrementing; for example a stored count of "2" and
                // diff 10 give offer_count "3" and offer_time "12".
                contentvalues.put(column7_tracking, "" + (count + diff));
                contentvalues.put(column5_tracking, sdf.format(cal.getTime()));

                db.update(table_Name_Tracking, contentvalues, column1_tracking + " = ?", args);

            }

        }
        db.close();

    }



    /**
     * Marks one code with status "1", which removes it from getTrackingData's result; an unknown
     * code updates no rows.
     */
    public void updateTrackingSatus(String code) {
        db = this.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(column3_tracking, "1");
        db.update(table_Name_Tracking, contentvalues, column1_tracking + " = ?", new String[]{String.valueOf(code)});
        db.close();
    }

    /**
     * Flips every row whose status is "0" to "1" in one statement, leaving other rows alone.
     */
    public void updateTrackingSatusAll() {
        db = this.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(column3_tracking, "1");
        db.update(table_Name_Tracking, contentvalues, column3_tracking + " = '0'", null);
        db.close();
    }


    // for showing history at recyclerview according to tab option
    public ArrayList<String> showHistory(String calculator_name) {
        // Returns the expression column (index 1) of every history row for the given calculator;
        // an unknown name yields an empty list.
        db = this.getReadableDatabase();
        ArrayList<String> showHistory = new ArrayList<>();
        String s[] = {calculator_name};
        Cursor result = db.rawQuery("select * from " + table_Name + " where " + column1 + " = ?", s);
        if (result.moveToFirst()) {
            do {
                showHistory.add(result.getString(1));
            } while (result.moveToNext());
        }
        result.close();
        db.close();
        return showHistory;
    }

    // frequently used calculators with their details from all_calc
    public ArrayList<FrequentlyUsed> showFrequent() {
        // Builds one FrequentlyUsed per frequent_used row, then enriches it from all_calc using
        // the same id.
        db = this.getReadableDatabase();
        ArrayList<FrequentlyUsed> frequentlyUseds = new ArrayList<>();

        Cursor result = db.rawQuery("select * from " + table_Name_frequent, null);
        if (result.moveToFirst()) {
            do {
                FrequentlyUsed frequentl = new FrequentlyUsed();
                // Column 0 is the INTEGER PRIMARY KEY, read as text and parsed back to int.
                frequentl.setId(Integer.parseInt(result.getString(0)));
                frequentl.setTitle(result.getString(1));

                // all_calc_id is a primary key, so this matches at most one row; if none matches,
                // description, formula and example stay unset on the object.
                Cursor result1 = db.rawQuery("select * from " + table_Name_all_calc + " where " + column1_id_all_calc + " = " + result.getString(0), null);
                if (result1.moveToFirst()) {
                    do {
                        // Indexes 2, 3 and 4 follow create_Table_all_calc's order: description,
                        // formula, example.
                        frequentl.setDescription(result1.getString(2));
                        frequentl.setFormula(result1.getString(3));
                        frequentl.setExample(result1.getString(4));
                    } while (result1.moveToNext());
                }
                result1.close();
                frequentlyUseds.add(frequentl);

            } while (result.moveToNext());
        }
        result.close();
        db.close();
        return frequentlyUseds;
    }

    // favourite calculators with their details from all_calc
    public ArrayList<FrequentlyUsed> showFav() {
        // Same build-and-enrich steps as showFrequent, reading the favourites table instead.
        db = this.getReadableDatabase();
        ArrayList<FrequentlyUsed> frequentlyUseds = new ArrayList<>();

        Cursor result = db.rawQuery("select * from " + table_Name_fav, null);
        if (result.moveToFirst()) {
            do {
                FrequentlyUsed frequentl = new FrequentlyUsed();
                frequentl.setId(Integer.parseInt(result.getString(0)));
                frequentl.setTitle(result.getString(1));

                Cursor result1 = db.rawQuery("select * from " + table_Name_all_calc + " where " + column1_id_all_calc + " = " + result.getString(0), null);
                if (result1.moveToFirst()) {
                    do {
                        frequentl.setDescription(result1.getString(2));
                        frequentl.setFormula(result1.getString(3));
                        frequentl.setExample(result1.getString(4));
                    } while (result1.moveToNext());
                }
                result1.close();
                frequentlyUseds.add(frequentl);

            } while (result.moveToNext());
        }
        result.close();
        db.close();
        return frequentlyUseds;
    }

    // tracking rows whose status is still 0
    public Cursor getTrackingData() {

        // The cursor is returned still open and db is left open, so the caller reads and closes
        // it; the row count is logged first.
        db = this.getReadableDatabase();
        Cursor getTracking;
        // Status is compared as the string '0' because offer_status is a VARCHAR column.
        getTracking = db.rawQuery("select * from " + table_Name_Tracking + " Where " + column3_tracking + " = '0'", null);
        Log.v("res", "res; " + getTracking.getCount());
        return getTracking;
    }


    // check whether the id is in favourites
    public boolean checkFavUnfav(String id) {
        // True when at least one favourite row has this id, false otherwise.
        db = this.getReadableDatabase();
        boolean checkFav = false;
        Cursor result = db.rawQuery("select * from " + table_Name_fav + " where " + column1_id_fav + " = ?", new String[]{String.valueOf(id)});
        if (result.getCount() != 0) {
            checkFav = true;
        }
        result.close();
        db.close();
        return checkFav;
    }


    // for sowing notification
    public ArrayList<String> showNotification() {
        // Returns the message column (index 1) of every notification row.
        db = this.getReadableDatabase();
        ArrayList<String> getNotification = new ArrayList<>();
        Cursor result = db.rawQuery("select * from " + table_notification, null);
        if (result.moveToFirst()) {
            do {
                getNotification.add(result.getString(1));
            } while (result.moveToNext());
        }
        result.close();
        db.close();
        return getNotification;
    }

    // for clear all notification
    public void clearAllNotification() {
        // Removes all notification rows; the AUTOINCREMENT counter is not reset, so new ids
        // continue from the last used value.
        db = this.getWritableDatabase();
        db.execSQL(
                "DELETE FROM "+ table_notification);
        db.close();
    }
    /**
     * Any version change runs only the tracking table's CREATE TABLE IF NOT EXISTS, so existing
     * data in other tables survives and a database that already has the table is unaffected.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion != newVersion) {
            db.execSQL(create_Table_Tracking);
        }

    }

    // for delete record at history
    public void deleteRecords(String calculator_name) {
        // Removes all history rows for one calculator, not a single expression.
        db = this.getWritableDatabase();
        String s[] = {calculator_name};
        db.delete(table_Name, column1 + "=?", s);
        db.close();
    }

    // for delete record at fav
    public void deleteFavRecords(String id) {
        // Removes the favourite with this id; an id not present deletes nothing.
        db = this.getWritableDatabase();
        String s[] = {id};
        db.delete(table_Name_fav, column1_id_fav + "=?", s);
        db.close();
    }

    // reset FavTable
    public void logoutUserResetFav() {
        // Empties the favourites table.
        db = this.getWritableDatabase();
        db.execSQL(
                "DELETE FROM "+ table_Name_fav);
        db.close();
    }
}
