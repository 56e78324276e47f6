/*
 * Connects FragmentSalaryToHourly's eleven annotated view fields to the inflated layout and later
 * disconnects them. The constructor finds each view by id in the source view and assigns it to the
 * matching field with the expected type. unbind sets every field back to null and drops the
 * target, so the binding can be released only once.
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

public class FragmentSalaryToHourly_ViewBinding<T extends FragmentSalaryToHourly> implements Unbinder {
  /**
   * Held until unbind and cleared there; a null value marks the binding as released.
   */
  protected T target;

  @UiThread
  public FragmentSalaryToHourly_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name goes into that error message.
    target.etAnnualSalary = Utils.findRequiredViewAsType(source, R.id.etAnnualSalary, "field 'etAnnualSalary'", EditText.class);
    target.etHoursPerWeek = Utils.findRequiredViewAsType(source, R.id.etHoursPerWeek, "field 'etHoursPerWeek'", EditText.class);
    target.etMonthlySalary = Utils.findRequiredViewAsType(source, R.id.etMonthlySalary, "field 'etMonthlySalary'", EditText.class);
    target.etWeeklySalary = Utils.findRequiredViewAsType(source, R.id.etWeeklySalary, "field 'etWeeklySalary'", EditText.class);
    target.etDailySalary = Utils.findRequiredViewAsType(source, R.id.etDailySalary, "field 'etDailySalary'", EditText.class);
    target.etHourlySalary = Utils.findRequiredViewAsType(source, R.id.etHourlySalary, "field 'etHourlySalary'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
    target.lblRssss = Utils.findRequiredViewAsType(source, R.id.lblRssss, "field 'lblRssss'", TextView.class);
    target.lblRsssss = Utils.findRequiredViewAsType(source, R.id.lblRsssss, "field 'lblRsssss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view without holding onto it.
    target.etAnnualSalary = null;
    target.etHoursPerWeek = null;
    target.etMonthlySalary = null;
    target.etWeeklySalary = null;
    target.etDailySalary = null;
    target.etHourlySalary = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;
    target.lblRssss = null;
    target.lblRsssss = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
