/*
 * Links the page fragment's four view fields by id and routes taps on the image to clickImage
 * through a debouncing listener; unbind clears the fields and removes that listener.
 */
package com.lannodor.calculus.FunFacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class DetailFunFactsFragment_ViewBinding<T extends DetailFunFactsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the image view.
     */
    private View clickImageView;

    @UiThread
    public DetailFunFactsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The image view is looked up once and serves both as the ivImage field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'clickImage'");
        target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        clickImageView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap opens one zoom screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickImage();
            }
        });
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
        target.flImage = Utils.findRequiredViewAsType(source, R.id.flImage, "field 'flImage'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivImage = null;
        target.desc = null;
        target.progressBarImage = null;
        target.flImage = null;

        // Removing the listener drops its hold on the fragment through target.
        clickImageView.setOnClickListener(null);
        clickImageView = null;

        this.target = null;
    }
}
