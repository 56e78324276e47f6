/*
 * Connects the seven EditText fields and two TextView labels of FragmentExponentialGrothCalc to
 * the views of its inflated layout, and releases them again. ButterKnife.bind in the fragment
 * creates an instance of this class, and the constructor assigns each package-private field from
 * the view with the matching id. unbind nulls every field and the stored target, so the fragment
 * no longer holds references to the layout's views.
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

public class FragmentExponentialGrothCalc_ViewBinding<T extends FragmentExponentialGrothCalc> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentExponentialGrothCalc_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is absent or the view has
        // another type, so a layout missing any of these ids fails at bind time rather than on
        // first use.
        target.etInitialBalance = Utils.findRequiredViewAsType(source, R.id.etInitialBalance, "field 'etInitialBalance'", EditText.class);
        target.etNoOfYears = Utils.findRequiredViewAsType(source, R.id.etNoOfYears, "field 'etNoOfYears'", EditText.class);
        target.etFinalBalance = Utils.findRequiredViewAsType(source, R.id.etFinalBalance, "field 'etFinalBalance'", EditText.class);
        target.etDaily = Utils.findRequiredViewAsType(source, R.id.etDaily, "field 'etDaily'", EditText.class);
        target.etWeekly = Utils.findRequiredViewAsType(source, R.id.etWeekly, "field 'etWeekly'", EditText.class);
        target.etMonthly = Utils.findRequiredViewAsType(source, R.id.etMonthly, "field 'etMonthly'", EditText.class);
        target.etYearly = Utils.findRequiredViewAsType(source, R.id.etYearly, "field 'etYearly'", EditText.class);
        // Both labels must be TextViews; onStart writes the currency into them.
        target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
        target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end, a second unbind call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInitialBalance = null;
        target.etNoOfYears = null;
        target.etFinalBalance = null;
        target.etDaily = null;
        target.etWeekly = null;
        target.etMonthly = null;
        target.etYearly = null;
        target.lblRs = null;
        target.lblRss = null;

        this.target = null;
    }
}
