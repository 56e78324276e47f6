/*
 * Links the activity's view fields to views found by id in the source view, and clears them again
 * in unbind; a missing view or one of the wrong type fails at bind time with the field named in
 * the error.
 */
package com.lannodor.calculus.FunFacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lannodor.calculus.R;

/**
 * Bound to one target; unbind releases it, after which the binding cannot be used again.
 */
public class ActivityDetailFunFacts_ViewBinding<T extends ActivityDetailFunFacts> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityDetailFunFacts_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the given class; the
        // quoted text names the field in that error.
        target.vpView = Utils.findRequiredViewAsType(source, R.id.vpView, "field 'vpView'", ViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        target.ivShareDetail = Utils.findRequiredViewAsType(source, R.id.ivShareDetail, "field 'ivShareDetail'", ImageView.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.rlInfoswipe = Utils.findRequiredViewAsType(source, R.id.rlInfoswipe, "field 'rlInfoswipe'", RelativeLayout.class);
        target.btnGotItSWipe = Utils.findRequiredViewAsType(source, R.id.btnGotItSWipe, "field 'btnGotItSWipe'", Button.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpView = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.ivRefresh = null;
        target.ivShareDetail = null;
        target.tvMainTitle = null;
        target.tvSubTitle = null;
        target.rlInfoswipe = null;
        target.btnGotItSWipe = null;
        target.rlShare = null;
        target.adView = null;

        // Dropping the target marks the bindings as cleared and lets the activity be collected.
        this.target = null;
    }
}
