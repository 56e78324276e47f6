/*
 * Connects FragmentProbability's eight EditText fields to the views with matching ids in the
 * inflated layout, throwing if any is missing or not an EditText. It nulls them all on unbind, so
 * the fragment holds no views after that.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentProbability_ViewBinding<T extends FragmentProbability> implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread; each lookup searches source, so the fragment's fields are usable
     * only after this constructor returns.
     */
    @UiThread
    public FragmentProbability_ViewBinding(T target, View source) {
        this.target = target;

        target.etA = Utils.findRequiredViewAsType(source, R.id.etA, "field 'etA'", EditText.class);
        target.etB = Utils.findRequiredViewAsType(source, R.id.etB, "field 'etB'", EditText.class);
        target.etNotA = Utils.findRequiredViewAsType(source, R.id.etNotA, "field 'etNotA'", EditText.class);
        target.etNotB = Utils.findRequiredViewAsType(source, R.id.etNotB, "field 'etNotB'", EditText.class);
        target.etAAndB = Utils.findRequiredViewAsType(source, R.id.etAAndB, "field 'etAAndB'", EditText.class);
        target.etAOrB = Utils.findRequiredViewAsType(source, R.id.etAOrB, "field 'etAOrB'", EditText.class);
        target.etAXOrB = Utils.findRequiredViewAsType(source, R.id.etAXOrB, "field 'etAXOrB'", EditText.class);
        target.etNeitherANOrB = Utils.findRequiredViewAsType(source, R.id.etNeitherANOrB, "field 'etNeitherANOrB'",
                EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etA = null;
        target.etB = null;
        target.etNotA = null;
        target.etNotB = null;
        target.etAAndB = null;
        target.etAOrB = null;
        target.etAXOrB = null;
        target.etNeitherANOrB = null;

        // Cleared last, which is what arms the check above for later calls.
        this.target = null;
    }
}
