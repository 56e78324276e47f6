package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;
import com.lannodor.calculus.pagingListView.PagingListView;

/**
 * Binds FragmentFunFacts's paging list from fragment_fun_facts; ButterKnife.bind in onCreateView creates it.
 */
public class FragmentFunFacts_ViewBinding<T extends FragmentFunFacts> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentFunFacts_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a PagingListView.
    target.llFunFacts = Utils.findRequiredViewAsType(source, R.id.llFunFacts, "field 'llFunFacts'", PagingListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llFunFacts = null;

    this.target = null;
  }
}
