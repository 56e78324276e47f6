package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;
import com.lannodor.calculus.pagingListView.PagingListView;

/**
 * Binds FragmentPuzzle's paging list from fragment_puzzle; ButterKnife.bind in onCreateView creates it.
 */
public class FragmentPuzzle_ViewBinding<T extends FragmentPuzzle> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPuzzle_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a PagingListView.
    target.llpuzzle = Utils.findRequiredViewAsType(source, R.id.llpuzzle, "field 'llpuzzle'", PagingListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llpuzzle = null;

    this.target = null;
  }
}
