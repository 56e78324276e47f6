/*
 * Connects the weighted-mean fragment to its layout by assigning its four text fields from the
 * inflated view, and undoes that on unbind. Construction must come after inflation because each
 * lookup is required. unbind nulls the fields and the stored fragment, and a repeated call throws
 * IllegalStateException.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentWeightMeanCalc_ViewBinding<T extends FragmentWeightMeanCalc> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentWeightMeanCalc_ViewBinding(T target, View source) {
        this.target = target;

        target.etN = Utils.findRequiredViewAsType(source, R.id.etN, "field 'etN'", EditText.class);
        target.etW = Utils.findRequiredViewAsType(source, R.id.etW, "field 'etW'", EditText.class);
        target.etNumInput = Utils.findRequiredViewAsType(source, R.id.etNumInput, "field 'etNumInput'", EditText.class);
        target.etMean = Utils.findRequiredViewAsType(source, R.id.etMean, "field 'etMean'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etN = null;
        target.etW = null;
        target.etNumInput = null;
        target.etMean = null;

        // Clearing the reference is what makes the null check above reject a second unbind.
        this.target = null;
    }
}
