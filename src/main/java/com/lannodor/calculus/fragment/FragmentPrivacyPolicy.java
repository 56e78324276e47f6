/*
 * Privacy policy screen: it only inflates a static layout, and on each start sets the shared
 * MainActivity title and hides the subtitle and every toolbar icon that the calculator screens
 * show.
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

public class FragmentPrivacyPolicy extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_privacy_policy, null, false);
        // No fields carry @BindView in this class, so the bind call attaches nothing to it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.privacy_policy));
        // Hidden because the calculator screens leave these icons visible with their listeners
        // set, and on this screen they have nothing to act on.
        MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
        MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivExample.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
    }
}
