/*
 * Connects a FragmentSavingCalc to its inflated layout: the constructor finds five EditText and
 * three TextView children of the given root view by resource id and stores each in the matching
 * field of the fragment. unbind later sets all eight fields back to null. The fragment is kept in
 * target between the two calls.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentSavingCalc_ViewBinding<T extends FragmentSavingCalc> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentSavingCalc_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent from the layout, so a renamed or removed view fails here at bind time
        // rather than later as a null field.
        target.etInitialBalance = Utils.findRequiredViewAsType(source, R.id.etInitialBalance, "field 'etInitialBalance'", EditText.class);
        target.etInterestRate = Utils.findRequiredViewAsType(source, R.id.etInterestRate, "field 'etInterestRate'", EditText.class);
        target.etNoOfYears = Utils.findRequiredViewAsType(source, R.id.etNoOfYears, "field 'etNoOfYears'", EditText.class);
        target.etFinalBalance = Utils.findRequiredViewAsType(source, R.id.etFinalBalance, "field 'etFinalBalance'", EditText.class);
        target.etMonthlyDeposit = Utils.findRequiredViewAsType(source, R.id.etMonthlyDeposit, "field 'etMonthlyDeposit'", EditText.class);
        target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
        target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
        target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call ends here, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInitialBalance = null;
        target.etInterestRate = null;
        target.etNoOfYears = null;
        target.etFinalBalance = null;
        target.etMonthlyDeposit = null;
        target.lblRs = null;
        target.lblRss = null;
        target.lblRsss = null;

        this.target = null;
    }
}
