/*
 * Thin wrappers over the app's default SharedPreferences for strings and string sets. Each call
 * looks the preferences up again, and each write uses commit, which saves synchronously, so the
 * value is on disk when the call returns.
 */
package com.lannodor.calculus.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class Pref {
    public static void putString(Context context, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as "", so callers test for absence with an empty-string check, as
        // TrackTracking does for USER_ID.
        return pref.getString(key, "");
    }

    public static void putStringArray(Context context, String key, Set<String> set) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // The given set is copied before it is stored; a null set throws at addAll.
        Set<String> mySet = new HashSet<String>();
        mySet.addAll(set);
        editor.putStringSet(key, mySet);
        editor.commit();
    }

    public static Set<String> getStringArray(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getStringSet(key, new HashSet<String>());
    }
}
