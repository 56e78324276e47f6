/*
 * Connects FragmentChangePassword's view fields to the inflated layout. The constructor looks up
 * the old, new and confirm password fields and the button by id and assigns them to the target,
 * and unbind clears those fields and the target reference.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentChangePassword_ViewBinding<T extends FragmentChangePassword> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentChangePassword_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is missing or of another type, naming
    // the field in the message.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPassword = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnChangePassword = null;

    this.target = null;
  }
}
