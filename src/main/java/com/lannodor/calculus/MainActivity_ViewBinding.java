/*
 * Connects MainActivity's view fields to the views with matching ids inside a source view. It also
 * hooks the search icon so that a click calls clickSeachData on the activity. The constructor does
 * all lookups at once, so the source must already contain every listed id. unbind then clears each
 * field and the click listener and marks the binding spent, so the two are called in that order
 * and unbind only once.
 */
package com.lannodor.calculus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

/**
 * T lets the same binding fill a field set declared on MainActivity or a subclass of it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View ivSearchImage;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawer'", DrawerLayout.class);
    target.lvSlidermenu = Utils.findRequiredViewAsType(source, R.id.lvSlidermenu, "field 'lvSlidermenu'", GridView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivFavUnFav = Utils.findRequiredViewAsType(source, R.id.ivFavUnFav, "field 'ivFavUnFav'", RelativeLayout.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.ivHistory, "field 'ivHistory'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvCalcTitle = Utils.findRequiredViewAsType(source, R.id.tvCalcTitle, "field 'tvCalcTitle'", TextView.class);
    target.rlInfoToClear = Utils.findRequiredViewAsType(source, R.id.rlInfoToClear, "field 'rlInfoToClear'", RelativeLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.ivBackSideMenu = Utils.findRequiredViewAsType(source, R.id.ivBackSideMenu, "field 'ivBackSideMenu'", ImageView.class);
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.ivExample, "field 'ivExample'", ImageView.class);
    target.ivInfoCalculation = Utils.findRequiredViewAsType(source, R.id.ivInfoCalculation, "field 'ivInfoCalculation'", ImageView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frameContainer, "field 'frameContainer'", FrameLayout.class);
    target.frameContainer2 = Utils.findRequiredViewAsType(source, R.id.frameContainer2, "field 'frameContainer2'", FrameLayout.class);
    target.btnGotIt = Utils.findRequiredViewAsType(source, R.id.btnGotIt, "field 'btnGotIt'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.llOption, "field 'llOption'", RelativeLayout.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Fetched as a plain View because only its click listener is needed, not a typed field on the
    // activity.
    View view = Utils.findRequiredView(source, R.id.ivSearchImage, "method 'clickSeachData'");
    ivSearchImage = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has been posted back on the main thread. A burst of taps in that window therefore calls
    // clickSeachData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSeachData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawer = null;
    target.lvSlidermenu = null;
    target.ivMenu = null;
    target.ivRefresh = null;
    target.ivFavUnFav = null;
    target.ivHistory = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.tvCalcTitle = null;
    target.rlInfoToClear = null;
    target.navigationView = null;
    target.ivBackSideMenu = null;
    target.ivExample = null;
    target.ivInfoCalculation = null;
    target.frameContainer = null;
    target.frameContainer2 = null;
    target.btnGotIt = null;
    target.mAdView = null;
    target.llOption = null;
    target.ivPlus = null;
    target.searchLayout = null;
    target.etSearch = null;

    // The listener is removed before the field is nulled, since it is reached through that field.
    ivSearchImage.setOnClickListener(null);
    ivSearchImage = null;

    // Clearing target is what makes a later unbind call hit the check above.
    this.target = null;
  }
}
