/*
 * Binds the five count fields and the average and total-votes fields of a FragmentRatingCalc
 * target from its inflated view, each by resource id and each required to be an EditText. unbind
 * sets all seven back to null. Construction must come first, and unbind may run only once, since
 * after that the target reference is gone.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentRatingCalc_ViewBinding<T extends FragmentRatingCalc> implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public FragmentRatingCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etHash1 = Utils.findRequiredViewAsType(source, R.id.etHash1, "field 'etHash1'", EditText.class);
    target.etHash2 = Utils.findRequiredViewAsType(source, R.id.etHash2, "field 'etHash2'", EditText.class);
    target.etHash3 = Utils.findRequiredViewAsType(source, R.id.etHash3, "field 'etHash3'", EditText.class);
    target.etHash4 = Utils.findRequiredViewAsType(source, R.id.etHash4, "field 'etHash4'", EditText.class);
    target.etHash5 = Utils.findRequiredViewAsType(source, R.id.etHash5, "field 'etHash5'", EditText.class);
    target.etAverage = Utils.findRequiredViewAsType(source, R.id.etAverage, "field 'etAverage'", EditText.class);
    target.etTotalVotes = Utils.findRequiredViewAsType(source, R.id.etTotalVotes, "field 'etTotalVotes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etHash1 = null;
    target.etHash2 = null;
    target.etHash3 = null;
    target.etHash4 = null;
    target.etHash5 = null;
    target.etAverage = null;
    target.etTotalVotes = null;

    // Cleared last, so the null fields and this null reference together mark the binding as spent.
    this.target = null;
  }
}
