/*
 * Fills the twelve view fields of FragmentAirPressure from the inflated layout and clears them
 * again on unbind. ButterKnife.bind in the fragment's onCreateView reaches the constructor, which
 * looks up each view by id and casts it to the field's type. The lblPaHiddenn id fills the field
 * lblPaMHiddenn.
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

public class FragmentAirPressure_ViewBinding<T extends FragmentAirPressure> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public FragmentAirPressure_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout missing any of these views fails at bind time rather than later.
    target.etPressure = Utils.findRequiredViewAsType(source, R.id.etPressure, "field 'etPressure'", EditText.class);
    target.etAltitude = Utils.findRequiredViewAsType(source, R.id.etAltitude, "field 'etAltitude'", EditText.class);
    target.etPressureAtSeaLevel = Utils.findRequiredViewAsType(source, R.id.etPressureAtSeaLevel, "field 'etPressureAtSeaLevel'", EditText.class);
    target.etTemperature = Utils.findRequiredViewAsType(source, R.id.etTemperature, "field 'etTemperature'", EditText.class);
    target.lblPaa = Utils.findRequiredViewAsType(source, R.id.lblPaa, "field 'lblPaa'", TextView.class);
    target.lblPaaHiddenn = Utils.findRequiredViewAsType(source, R.id.lblPaaHiddenn, "field 'lblPaaHiddenn'", TextView.class);
    target.lblMS = Utils.findRequiredViewAsType(source, R.id.lblMS, "field 'lblMS'", TextView.class);
    target.lblMSHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMSHiddenn, "field 'lblMSHiddenn'", TextView.class);
    target.lblPa = Utils.findRequiredViewAsType(source, R.id.lblPa, "field 'lblPa'", TextView.class);
    target.lblPaMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblPaHiddenn, "field 'lblPaMHiddenn'", TextView.class);
    target.lblK = Utils.findRequiredViewAsType(source, R.id.lblK, "field 'lblK'", TextView.class);
    target.lblKHiddenn = Utils.findRequiredViewAsType(source, R.id.lblKHiddenn, "field 'lblKHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws, because the first one set target to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the fragment's references to the views.
    target.etPressure = null;
    target.etAltitude = null;
    target.etPressureAtSeaLevel = null;
    target.etTemperature = null;
    target.lblPaa = null;
    target.lblPaaHiddenn = null;
    target.lblMS = null;
    target.lblMSHiddenn = null;
    target.lblPa = null;
    target.lblPaMHiddenn = null;
    target.lblK = null;
    target.lblKHiddenn = null;

    this.target = null;
  }
}
