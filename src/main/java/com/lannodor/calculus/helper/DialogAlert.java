package com.lannodor.calculus.helper;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in a plain dialog with an OK button.
 */
public class DialogAlert {

    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
