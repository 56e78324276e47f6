/*
 * Stand-in for the searchable spinner library's SearchableSpinner
 * (com.toptoche.searchablespinnerlibrary): a plain Spinner without the search dialog. The app
 * uses only what Spinner already offers.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
