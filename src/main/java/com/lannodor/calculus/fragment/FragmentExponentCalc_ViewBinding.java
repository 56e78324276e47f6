/*
 * Connects the three EditText fields of FragmentExponentCalc to views in its inflated layout and
 * releases them again; ButterKnife.bind in the fragment creates an instance, whose constructor
 * assigns the package-private fields and whose unbind clears them.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentExponentCalc_ViewBinding<T extends FragmentExponentCalc> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentExponentCalc_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup throws, naming the given field, when the id is absent from the layout or the
        // view is not an EditText.
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.etPower = Utils.findRequiredViewAsType(source, R.id.etPower, "field 'etPower'", EditText.class);
        target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etNumber = null;
        target.etPower = null;
        target.etResult = null;

        this.target = null;
    }
}
