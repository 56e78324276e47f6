/*
 * Assigns seven views of the inflated inflation-calculator layout to the matching
 * FragmentInflationCalculator fields, one required lookup per field, and sets them back to null on
 * unbind. ButterKnife.bind in onCreateView reaches this class by its name, so it must cover the
 * same ids as the @BindView fields.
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

public class FragmentInflationCalculator_ViewBinding<T extends FragmentInflationCalculator> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentInflationCalculator_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, so onCreateView fails
        // instead of leaving a field null.
        target.etInitialBalance = Utils.findRequiredViewAsType(source, R.id.etInitialBalance, "field 'etInitialBalance'", EditText.class);
        target.etInflation = Utils.findRequiredViewAsType(source, R.id.etInflation, "field 'etInflation'", EditText.class);
        target.etStartYear = Utils.findRequiredViewAsType(source, R.id.etStartYear, "field 'etStartYear'", EditText.class);
        target.etFinalBalance = Utils.findRequiredViewAsType(source, R.id.etFinalBalance, "field 'etFinalBalance'", EditText.class);
        target.etEndYear = Utils.findRequiredViewAsType(source, R.id.etEndYear, "field 'etEndYear'", EditText.class);
        target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
        target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInitialBalance = null;
        target.etInflation = null;
        target.etStartYear = null;
        target.etFinalBalance = null;
        target.etEndYear = null;
        target.lblRs = null;
        target.lblRss = null;

        // Clearing target makes a repeated unbind throw IllegalStateException instead of clearing
        // the fields a second time.
        this.target = null;
    }
}
