/*
 * Connects FragmentGCFandLLCM's four EditText fields, the two inputs and the GCF and LCM outputs,
 * to the views with matching ids in the inflated layout. A missing view, or one of another type,
 * makes findRequiredViewAsType fail.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentGCFandLLCM_ViewBinding<T extends FragmentGCFandLLCM> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentGCFandLLCM_ViewBinding(T target, View source) {
        this.target = target;

        target.etHash1 = Utils.findRequiredViewAsType(source, R.id.etHash1, "field 'etHash1'", EditText.class);
        target.etHash2 = Utils.findRequiredViewAsType(source, R.id.etHash2, "field 'etHash2'", EditText.class);
        target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
        target.etResultLCM = Utils.findRequiredViewAsType(source, R.id.etResultLCM, "field 'etResultLCM'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once: it nulls the four fields and target, so a second call finds
        // target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etHash1 = null;
        target.etHash2 = null;
        target.etResult = null;
        target.etResultLCM = null;

        this.target = null;
    }
}
