/*
 * ButterKnife binding that, in its constructor, looks up each view field of ActivityExampleInfo in
 * the source view by id and type and assigns it. unbind nulls those same fields and then drops the
 * target, so the binding can be released only once.
 */
package com.lannodor.calculus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.NativeExpressAdView;
import com.lannodor.calculus.R;

public class ActivityExampleInfo_ViewBinding<T extends ActivityExampleInfo> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityExampleInfo_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the id is absent or the view has
    // a different type, so the layout must define all eight views.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvExampleInfo = Utils.findRequiredViewAsType(source, R.id.tvExampleInfo, "field 'tvExampleInfo'", TextView.class);
    target.tvExampleInfo2 = Utils.findRequiredViewAsType(source, R.id.tvExampleInfo2, "field 'tvExampleInfo2'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", NativeExpressAdView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call finds it null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMenu = null;
    target.ivRefresh = null;
    target.ivBack = null;
    target.tvExampleInfo = null;
    target.tvExampleInfo2 = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.adView = null;

    // Clearing the target last marks this binding as spent for the guard above.
    this.target = null;
  }
}
