/*
 * ButterKnife binding for ActivityHistory. The constructor resolves the header icons, titles,
 * history list and delete button from the source view by id, with type checks, and writes them
 * into the activity's fields. unbind nulls the same seven fields and then its own target
 * reference.
 */
package com.lannodor.calculus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class ActivityHistory_ViewBinding<T extends ActivityHistory> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityHistory_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a different view type, so the
    // activity's layout must define all seven views.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListView.class);
    target.deleteHistory = Utils.findRequiredViewAsType(source, R.id.deleteHistory, "field 'deleteHistory'", Button.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the exception rejects a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMenu = null;
    target.ivRefresh = null;
    target.ivBack = null;
    target.lvHistory = null;
    target.deleteHistory = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;

    // Dropping the target after the fields arms the guard for any later call.
    this.target = null;
  }
}
