/*
 * Binds and unbinds the Google sign-in button of FragmentLoginGoogle from its inflated layout.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;
import com.lannodor.calculus.R;

public class FragmentLoginGoogle_ViewBinding<T extends FragmentLoginGoogle> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLoginGoogle_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this ID or it is not a SignInButton.
    target.btnGoogleSignIn = Utils.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'btnGoogleSignIn'", SignInButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnGoogleSignIn = null;

    this.target = null;
  }
}
