/*
 * Connects FragmentGCF's three EditText fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType fails when a view is absent or
 * is not an EditText.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentGCF_ViewBinding<T extends FragmentGCF> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentGCF_ViewBinding(T target, View source) {
        this.target = target;

        target.etHash1 = Utils.findRequiredViewAsType(source, R.id.etHash1, "field 'etHash1'", EditText.class);
        target.etHash2 = Utils.findRequiredViewAsType(source, R.id.etHash2, "field 'etHash2'", EditText.class);
        target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call finds it null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etHash1 = null;
        target.etHash2 = null;
        target.etResult = null;

        this.target = null;
    }
}
