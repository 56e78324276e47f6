/*
 * ButterKnife binding for FragmentWebsiteAndRevenue: the constructor finds each view by id in the
 * inflated layout and stores it in the matching fragment field, and unbind nulls those fields and
 * drops the target.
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

public class FragmentWebsiteAndRevenue_ViewBinding<T extends FragmentWebsiteAndRevenue> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentWebsiteAndRevenue_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // requested class.
    target.etVisits = Utils.findRequiredViewAsType(source, R.id.etVisits, "field 'etVisits'", EditText.class);
    target.etPageViewPerVisits = Utils.findRequiredViewAsType(source, R.id.etPageViewPerVisits, "field 'etPageViewPerVisits'", EditText.class);
    target.etPageView = Utils.findRequiredViewAsType(source, R.id.etPageView, "field 'etPageView'", EditText.class);
    target.etPageRPM = Utils.findRequiredViewAsType(source, R.id.etPageRPM, "field 'etPageRPM'", EditText.class);
    target.etRevenue = Utils.findRequiredViewAsType(source, R.id.etRevenue, "field 'etRevenue'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etVisits = null;
    target.etPageViewPerVisits = null;
    target.etPageView = null;
    target.etPageRPM = null;
    target.etRevenue = null;
    target.lblRs = null;
    target.lblRss = null;

    this.target = null;
  }
}
