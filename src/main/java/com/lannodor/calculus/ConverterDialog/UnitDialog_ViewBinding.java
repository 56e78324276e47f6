package com.lannodor.calculus.ConverterDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

/**
 * Binds the unit list of UnitDialog to the LinearLayout list in unit_dialog. ButterKnife.bind(this) in
 * onCreate creates it with the dialog window's decor view as source.
 */
public class UnitDialog_ViewBinding<T extends UnitDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UnitDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
