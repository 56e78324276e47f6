/*
 * Connects FragmentPrimeFactorCalc's two EditText fields to the views with matching ids in the
 * inflated layout, failing if either is missing, and sets them back to null on unbind.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentPrimeFactorCalc_ViewBinding<T extends FragmentPrimeFactorCalc> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentPrimeFactorCalc_ViewBinding(T target, View source) {
        this.target = target;

        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.etFactor = Utils.findRequiredViewAsType(source, R.id.etFactor, "field 'etFactor'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etNumber = null;
        target.etFactor = null;

        this.target = null;
    }
}
