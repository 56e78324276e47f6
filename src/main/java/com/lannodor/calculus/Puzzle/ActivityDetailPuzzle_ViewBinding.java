/*
 * Connects the fields of ActivityDetailPuzzle to the views of its layout by id when constructed,
 * and clears them again in unbind. Each lookup uses findRequiredViewAsType, which throws if the id
 * is missing from the layout or the view has a different type. After unbind the activity's view
 * fields are null, so no later code may touch them.
 */
package com.lannodor.calculus.Puzzle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lannodor.calculus.R;

public class ActivityDetailPuzzle_ViewBinding<T extends ActivityDetailPuzzle> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityDetailPuzzle_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later null the same fields.
    this.target = target;

    target.vpView = Utils.findRequiredViewAsType(source, R.id.vpView, "field 'vpView'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivShareDetail = Utils.findRequiredViewAsType(source, R.id.ivShareDetail, "field 'ivShareDetail'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.rlInfoswipe = Utils.findRequiredViewAsType(source, R.id.rlInfoswipe, "field 'rlInfoswipe'", RelativeLayout.class);
    target.btnGotItSWipe = Utils.findRequiredViewAsType(source, R.id.btnGotItSWipe, "field 'btnGotItSWipe'", Button.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpView = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.ivRefresh = null;
    target.ivShareDetail = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.rlInfoswipe = null;
    target.btnGotItSWipe = null;
    target.rlShare = null;
    target.adView = null;

    // Dropping the target marks these bindings as cleared.
    this.target = null;
  }
}
