/*
 * ButterKnife binding for ActivityRegistration. The constructor finds the header icons, titles,
 * five text inputs, the register button and the Google and Facebook sign-in buttons in the source
 * view, checking each by id and type, and stores them in the activity's fields. unbind nulls the
 * same thirteen fields and then its target, and a second call throws.
 */
package com.lannodor.calculus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.lannodor.calculus.R;

public class ActivityRegistration_ViewBinding<T extends ActivityRegistration> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityRegistration_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife.bind builds this binding inside onCreate, before the activity touches any field;
    // a missing or mistyped view throws here, with the field name in the message.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.btnRegistration = Utils.findRequiredViewAsType(source, R.id.btnRegistration, "field 'btnRegistration'", Button.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    // The sign-in buttons are cast-checked against the library widget classes, so the layout must
    // declare those widget types or their subclasses.
    target.btnGoogleSignIn = Utils.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'btnGoogleSignIn'", SignInButton.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", LoginButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMenu = null;
    target.ivRefresh = null;
    target.ivBack = null;
    target.btnRegistration = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.etName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etLastName = null;
    target.btnGoogleSignIn = null;
    target.btnFacebook = null;

    // Dropping the target last lets the guard above detect repeated calls.
    this.target = null;
  }
}
