/*
 * Binds the nine view fields of FragmentWaveLength to the views of its inflated layout, and clears
 * them again. The constructor looks each view up by id and casts it, failing with a ButterKnife
 * exception if a view is absent or of another type. unbind nulls all nine fields and then the
 * target, so a second unbind throws IllegalStateException.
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

public class FragmentWaveLength_ViewBinding<T extends FragmentWaveLength> implements Unbinder {
    /**
     * Held until unbind; null afterwards, where it serves as the cleared marker.
     */
    protected T target;

    @UiThread
    public FragmentWaveLength_ViewBinding(T target, View source) {
        this.target = target;

        target.etWaveFrequency = Utils.findRequiredViewAsType(source, R.id.etWaveFrequency, "field 'etWaveFrequency'", EditText.class);
        target.etWaveVelocity = Utils.findRequiredViewAsType(source, R.id.etWaveVelocity, "field 'etWaveVelocity'", EditText.class);
        target.etWavelength = Utils.findRequiredViewAsType(source, R.id.etWavelength, "field 'etWavelength'", EditText.class);
        target.lblHZ = Utils.findRequiredViewAsType(source, R.id.lblHZ, "field 'lblHZ'", TextView.class);
        target.lblHZHiddenn = Utils.findRequiredViewAsType(source, R.id.lblHZHiddenn, "field 'lblHZHiddenn'", TextView.class);
        target.lblMS = Utils.findRequiredViewAsType(source, R.id.lblMS, "field 'lblMS'", TextView.class);
        target.lblMSHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMSHiddenn, "field 'lblMSHiddenn'", TextView.class);
        target.lblM = Utils.findRequiredViewAsType(source, R.id.lblM, "field 'lblM'", TextView.class);
        target.lblMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMHiddenn, "field 'lblMHiddenn'", TextView.class);
    }

    /**
     * After this call, the three input fields and six labels are no longer reachable through the
     * fragment's fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etWaveFrequency = null;
        target.etWaveVelocity = null;
        target.etWavelength = null;
        target.lblHZ = null;
        target.lblHZHiddenn = null;
        target.lblMS = null;
        target.lblMSHiddenn = null;
        target.lblM = null;
        target.lblMHiddenn = null;

        this.target = null;
    }
}
