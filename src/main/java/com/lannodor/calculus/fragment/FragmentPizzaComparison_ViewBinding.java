/*
 * Connects a fragment's view fields to widgets in its inflated layout and later releases them. The
 * constructor looks up each widget by resource id in the given view and writes it into the
 * matching field of the target fragment; unbind() clears every one of those fields and then drops
 * the target. There are two parallel groups of input boxes and unit labels, one group with a
 * trailing 1, plus six currency labels. Calls must come in order: construct once after inflation,
 * then unbind at most once.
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

/**
 * Generic over T so that a subclass of the fragment can reuse this binder; target keeps the
 * fragment until unbind and also marks whether the binding is still live.
 */
public class FragmentPizzaComparison_ViewBinding<T extends FragmentPizzaComparison> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPizzaComparison_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the view tree by id and casts the result to the requested widget class.
    // ButterKnife throws if the view is absent, putting the quoted field description in the
    // message, so the layout must contain every id listed here.
    target.etDiameter = Utils.findRequiredViewAsType(source, R.id.etDiameter, "field 'etDiameter'", EditText.class);
    target.etOfPizzas = Utils.findRequiredViewAsType(source, R.id.etOfPizzas, "field 'etOfPizzas'", EditText.class);
    target.etTotalArea = Utils.findRequiredViewAsType(source, R.id.etTotalArea, "field 'etTotalArea'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.etTotalPrice, "field 'etTotalPrice'", EditText.class);
    target.etTotalPriceInch = Utils.findRequiredViewAsType(source, R.id.etTotalPriceInch, "field 'etTotalPriceInch'", EditText.class);
    target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblCm2 = Utils.findRequiredViewAsType(source, R.id.lblCm2, "field 'lblCm2'", TextView.class);
    target.lblCm2MHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCm2MHiddenn, "field 'lblCm2MHiddenn'", TextView.class);
    target.lblCm22 = Utils.findRequiredViewAsType(source, R.id.lblCm22, "field 'lblCm22'", TextView.class);
    target.lblCm22MHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCm22MHiddenn, "field 'lblCm22MHiddenn'", TextView.class);
    // This group repeats the first group one for one, filling the fields with the 1 suffix from
    // their own ids.
    target.etDiameter1 = Utils.findRequiredViewAsType(source, R.id.etDiameter1, "field 'etDiameter1'", EditText.class);
    target.etOfPizzas1 = Utils.findRequiredViewAsType(source, R.id.etOfPizzas1, "field 'etOfPizzas1'", EditText.class);
    target.etTotalArea1 = Utils.findRequiredViewAsType(source, R.id.etTotalArea1, "field 'etTotalArea1'", EditText.class);
    target.etArea1 = Utils.findRequiredViewAsType(source, R.id.etArea1, "field 'etArea1'", EditText.class);
    target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.etPrice1, "field 'etPrice1'", EditText.class);
    target.etTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.etTotalPrice1, "field 'etTotalPrice1'", EditText.class);
    target.etTotalPriceInch1 = Utils.findRequiredViewAsType(source, R.id.etTotalPriceInch1, "field 'etTotalPriceInch1'", EditText.class);
    target.lblCm1 = Utils.findRequiredViewAsType(source, R.id.lblCm1, "field 'lblCm1'", TextView.class);
    target.lblCmHiddenn1 = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn1, "field 'lblCmHiddenn1'", TextView.class);
    target.lblCm21 = Utils.findRequiredViewAsType(source, R.id.lblCm21, "field 'lblCm21'", TextView.class);
    target.lblCm2MHiddenn1 = Utils.findRequiredViewAsType(source, R.id.lblCm2MHiddenn1, "field 'lblCm2MHiddenn1'", TextView.class);
    target.lblCm221 = Utils.findRequiredViewAsType(source, R.id.lblCm221, "field 'lblCm221'", TextView.class);
    target.lblCm22MHiddenn1 = Utils.findRequiredViewAsType(source, R.id.lblCm22MHiddenn1, "field 'lblCm22MHiddenn1'", TextView.class);
    // The six currency labels are bound as plain TextViews and get no text here.
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
    target.lblRs1 = Utils.findRequiredViewAsType(source, R.id.lblRs1, "field 'lblRs1'", TextView.class);
    target.lblRss1 = Utils.findRequiredViewAsType(source, R.id.lblRss1, "field 'lblRss1'", TextView.class);
    target.lblRsss1 = Utils.findRequiredViewAsType(source, R.id.lblRsss1, "field 'lblRsss1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails at once, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor must also be cleared here, otherwise the fragment
    // keeps a reference to views of a layout that has been torn down.
    target.etDiameter = null;
    target.etOfPizzas = null;
    target.etTotalArea = null;
    target.etArea = null;
    target.etPrice = null;
    target.etTotalPrice = null;
    target.etTotalPriceInch = null;
    target.lblCm = null;
    target.lblCmHiddenn = null;
    target.lblCm2 = null;
    target.lblCm2MHiddenn = null;
    target.lblCm22 = null;
    target.lblCm22MHiddenn = null;
    target.etDiameter1 = null;
    target.etOfPizzas1 = null;
    target.etTotalArea1 = null;
    target.etArea1 = null;
    target.etPrice1 = null;
    target.etTotalPrice1 = null;
    target.etTotalPriceInch1 = null;
    target.lblCm1 = null;
    target.lblCmHiddenn1 = null;
    target.lblCm21 = null;
    target.lblCm2MHiddenn1 = null;
    target.lblCm221 = null;
    target.lblCm22MHiddenn1 = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;
    target.lblRs1 = null;
    target.lblRss1 = null;
    target.lblRsss1 = null;

    // Clearing target last is what makes the null check above reject any later call.
    this.target = null;
  }
}
