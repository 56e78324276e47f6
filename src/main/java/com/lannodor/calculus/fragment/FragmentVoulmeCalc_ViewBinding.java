/*
 * Connects 32 view fields of a FragmentVoulmeCalc to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by its R.id inside the source view, casts
 * it to the field's type and assigns it straight into the target's field, so those fields must be
 * visible to this class in the same package. unbind sets every one of those fields back to null
 * and then drops the target, which leaves the binding spent. Build the binding only after the
 * layout exists, and call unbind at most once.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

/**
 * The type parameter lets this binding serve FragmentVoulmeCalc or any subclass of it, while the
 * writes below still go through the fields declared on FragmentVoulmeCalc.
 */
public class FragmentVoulmeCalc_ViewBinding<T extends FragmentVoulmeCalc> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its marker that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Must run on the main thread, as the UiThread annotation states, because it reads the view
     * hierarchy. Every lookup is required: if an id is absent from source, or the view found is
     * not of the requested class, ButterKnife throws and the fragment's view setup fails rather
     * than leaving a field null.
     */
    @UiThread
    public FragmentVoulmeCalc_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string is only the description ButterKnife puts into its error message, for
        // example naming spVoulmeType when R.id.spVoulmeType is missing; it has no effect on a
        // successful lookup.
        target.spVoulmeType = Utils.findRequiredViewAsType(source, R.id.spVoulmeType, "field 'spVoulmeType'", Spinner.class);
        target.llSphere = Utils.findRequiredViewAsType(source, R.id.llSphere, "field 'llSphere'", LinearLayout.class);
        target.llCone = Utils.findRequiredViewAsType(source, R.id.llCone, "field 'llCone'", LinearLayout.class);
        target.llRC = Utils.findRequiredViewAsType(source, R.id.llRC, "field 'llRC'", LinearLayout.class);
        target.lblRadius = Utils.findRequiredViewAsType(source, R.id.lblRadius, "field 'lblRadius'", TextView.class);
        target.etRadius = Utils.findRequiredViewAsType(source, R.id.etRadius, "field 'etRadius'", EditText.class);
        target.etVolume = Utils.findRequiredViewAsType(source, R.id.etVolume, "field 'etVolume'", EditText.class);
        target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
        target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
        target.lblCm3 = Utils.findRequiredViewAsType(source, R.id.lblCm3, "field 'lblCm3'", TextView.class);
        target.lblCm3Hiddenn = Utils.findRequiredViewAsType(source, R.id.lblCm3Hiddenn, "field 'lblCm3Hiddenn'", TextView.class);
        target.etRadiusCone = Utils.findRequiredViewAsType(source, R.id.etRadiusCone, "field 'etRadiusCone'", EditText.class);
        target.etVolumeCone = Utils.findRequiredViewAsType(source, R.id.etVolumeCone, "field 'etVolumeCone'", EditText.class);
        target.etHeightCone = Utils.findRequiredViewAsType(source, R.id.etHeightCone, "field 'etHeightCone'", EditText.class);
        target.lblCmCone = Utils.findRequiredViewAsType(source, R.id.lblCmCone, "field 'lblCmCone'", TextView.class);
        target.lblCmHiddennCone = Utils.findRequiredViewAsType(source, R.id.lblCmHiddennCone, "field 'lblCmHiddennCone'", TextView.class);
        target.lblCm3Cone = Utils.findRequiredViewAsType(source, R.id.lblCm3Cone, "field 'lblCm3Cone'", TextView.class);
        target.lblCm3HiddennCone = Utils.findRequiredViewAsType(source, R.id.lblCm3HiddennCone, "field 'lblCm3HiddennCone'", TextView.class);
        target.lblCmHeightCone = Utils.findRequiredViewAsType(source, R.id.lblCmHeightCone, "field 'lblCmHeightCone'", TextView.class);
        target.lblCmHiddennHeightCone = Utils.findRequiredViewAsType(source, R.id.lblCmHiddennHeightCone, "field 'lblCmHiddennHeightCone'", TextView.class);
        target.etWidth = Utils.findRequiredViewAsType(source, R.id.etWidth, "field 'etWidth'", EditText.class);
        target.etLength = Utils.findRequiredViewAsType(source, R.id.etLength, "field 'etLength'", EditText.class);
        target.etVolumeRC = Utils.findRequiredViewAsType(source, R.id.etVolumeRC, "field 'etVolumeRC'", EditText.class);
        target.etHeightRC = Utils.findRequiredViewAsType(source, R.id.etHeightRC, "field 'etHeightRC'", EditText.class);
        target.lblCmWidth = Utils.findRequiredViewAsType(source, R.id.lblCmWidth, "field 'lblCmWidth'", TextView.class);
        target.lblCmHiddennWidth = Utils.findRequiredViewAsType(source, R.id.lblCmHiddennWidth, "field 'lblCmHiddennWidth'", TextView.class);
        target.lblCmLength = Utils.findRequiredViewAsType(source, R.id.lblCmLength, "field 'lblCmLength'", TextView.class);
        target.lblCmHiddennLength = Utils.findRequiredViewAsType(source, R.id.lblCmHiddennLength, "field 'lblCmHiddennLength'", TextView.class);
        target.lblCmHeightRC = Utils.findRequiredViewAsType(source, R.id.lblCmHeightRC, "field 'lblCmHeightRC'", TextView.class);
        target.lblCmHiddennHeightRC = Utils.findRequiredViewAsType(source, R.id.lblCmHiddennHeightRC, "field 'lblCmHiddennHeightRC'", TextView.class);
        target.lblCm3RC = Utils.findRequiredViewAsType(source, R.id.lblCm3RC, "field 'lblCm3RC'", TextView.class);
        target.lblCm3HiddennRC = Utils.findRequiredViewAsType(source, R.id.lblCm3HiddennRC, "field 'lblCm3HiddennRC'", TextView.class);
    }

    /**
     * Releases the fragment's references to all 32 views, so a destroyed view hierarchy is not
     * kept reachable through the fragment. CallSuper obliges any subclass that overrides this
     * method to call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.spVoulmeType = null;
        target.llSphere = null;
        target.llCone = null;
        target.llRC = null;
        target.lblRadius = null;
        target.etRadius = null;
        target.etVolume = null;
        target.lblCm = null;
        target.lblCmHiddenn = null;
        target.lblCm3 = null;
        target.lblCm3Hiddenn = null;
        target.etRadiusCone = null;
        target.etVolumeCone = null;
        target.etHeightCone = null;
        target.lblCmCone = null;
        target.lblCmHiddennCone = null;
        target.lblCm3Cone = null;
        target.lblCm3HiddennCone = null;
        target.lblCmHeightCone = null;
        target.lblCmHiddennHeightCone = null;
        target.etWidth = null;
        target.etLength = null;
        target.etVolumeRC = null;
        target.etHeightRC = null;
        target.lblCmWidth = null;
        target.lblCmHiddennWidth = null;
        target.lblCmLength = null;
        target.lblCmHiddennLength = null;
        target.lblCmHeightRC = null;
        target.lblCmHiddennHeightRC = null;
        target.lblCm3RC = null;
        target.lblCm3HiddennRC = null;

        // Cleared last, after the fields, so the guard above trips on any later call.
        this.target = null;
    }
}
