package com.lannodor.calculus.autofitteextview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The edit field of the scientific calculator's display lines. It keeps its text size as set.
 */
public class AutofitEditTextt extends AppCompatEditText {

    public AutofitEditTextt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
