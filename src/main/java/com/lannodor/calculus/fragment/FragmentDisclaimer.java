/*
 * Shows the disclaimer screen. onCreateView inflates its layout and runs ButterKnife binding on
 * it. onStart sets the host activity's main title to the disclaimer string and hides the subtitle
 * and six header icons.
 */
package com.lannodor.calculus.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;

public class FragmentDisclaimer extends  Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_disclamier, null, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onStart() {
        // This runs on every start, so returning to this screen hides again the header icons that
        // a calculator fragment's onStart made visible in the shared MainActivity header.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.disclamier));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
        MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivExample.setVisibility(View.GONE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
    }
}
