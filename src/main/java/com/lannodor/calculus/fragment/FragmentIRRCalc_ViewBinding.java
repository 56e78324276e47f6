/*
 * Assigns six views of an inflated layout, looked up by resource id, to the matching fields of a
 * FragmentIRRCalc, and later sets them back to null. The constructor fills the fields and unbind
 * empties them and drops target, so a second unbind throws IllegalStateException.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentIRRCalc_ViewBinding<T extends FragmentIRRCalc> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentIRRCalc_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: Butter Knife throws when the id is absent from source or the
        // view has another type, so the layout and these field types must stay in step.
        target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
        target.etInitialInvestment = Utils.findRequiredViewAsType(source, R.id.etInitialInvestment, "field 'etInitialInvestment'", EditText.class);
        target.etCashFlow = Utils.findRequiredViewAsType(source, R.id.etCashFlow, "field 'etCashFlow'", EditText.class);
        target.etIRR = Utils.findRequiredViewAsType(source, R.id.etIRR, "field 'etIRR'", EditText.class);
        target.llCashFlow = Utils.findRequiredViewAsType(source, R.id.llCashFlow, "field 'llCashFlow'", LinearLayout.class);
        target.etInsterestRate = Utils.findRequiredViewAsType(source, R.id.etInsterestRate, "field 'etInsterestRate'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lblRs = null;
        target.etInitialInvestment = null;
        target.etCashFlow = null;
        target.etIRR = null;
        target.llCashFlow = null;
        target.etInsterestRate = null;

        this.target = null;
    }
}
