/*
 * Binds the views of FragmentLogin by ID and clears them again on unbind. The constructor assigns
 * eight fields from the inflated layout: four buttons, the email and password fields, and the
 * Google and Facebook login buttons. unbind nulls each one so the fragment holds no views
 * afterwards.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.lannodor.calculus.R;

public class FragmentLogin_ViewBinding<T extends FragmentLogin> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLogin_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view has a different type, so the layout must
    // contain all eight views before the fragment can bind.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnRegistration = Utils.findRequiredViewAsType(source, R.id.btnRegistration, "field 'btnRegistration'", Button.class);
    target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", Button.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnGoogleSignIn = Utils.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'btnGoogleSignIn'", SignInButton.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", LoginButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; after the target is cleared, a further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.btnCancel = null;
    target.btnRegistration = null;
    target.btnForgotPassword = null;
    target.etEmail = null;
    target.etPassword = null;
    target.btnGoogleSignIn = null;
    target.btnFacebook = null;

    // Clearing the target last marks the binding as spent for the check above.
    this.target = null;
  }
}
