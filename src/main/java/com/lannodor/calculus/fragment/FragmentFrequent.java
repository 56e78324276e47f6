/*
 * Lists the frequently used calculators in a grid. The rows come from DBHelper.showFrequent, are
 * reversed and are handed to FrequentUsedAdapter. onStart sets the header title and hides the
 * calculator icons only while this page is the one the user sees.
 */
package com.lannodor.calculus.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.adapter.FrequentUsedAdapter;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.FrequentlyUsed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class FragmentFrequent extends Fragment {

    @BindView(R.id.llFrequent)
    GridView llFrequent;
    ArrayList<FrequentlyUsed> arrayFrequentUsed;
    int id;
    String title, trackCode;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_favourite_frquent, null, false);
        ButterKnife.bind(this, rootview);
        // The soft keyboard is hidden each time this page's view is created.
        Utils.hideKeyBoard(getActivity());

        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        arrayFrequentUsed = new ArrayList<>();
        // Replaces the empty list created on the previous line with the query result.
        arrayFrequentUsed = new DBHelper(getActivity()).showFrequent();
        // Reverses the list in place, so the last row returned by showFrequent is shown first.
        Collections.reverse(arrayFrequentUsed);
        // The adapter receives the same list object, now in reversed order.
        llFrequent.setAdapter(new FrequentUsedAdapter(getActivity(), arrayFrequentUsed));
        return rootview;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The home pager also starts this page as the off-screen neighbour of the page on screen
        // (its user-visible hint is then false); the header belongs to the page on screen.
        if (getUserVisibleHint()) {
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.frequently));
            // The subtitle and the calculator icons do not apply to this list, so they are hidden
            // rather than left showing from a previous screen.
            MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
            MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
            MainActivity.getInstance().ivExample.setVisibility(View.GONE);
            MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
            MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
            MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
            MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        }
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
