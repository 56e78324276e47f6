/*
 * Shows the signed-in user's favourite calculators in a grid, or a message saying why there are
 * none. getList picks the case from stored preferences. With no user id it shows the not-logged-in
 * text. With a user id but no stored favourites list, it asks GetFavList to fetch them when the
 * network is up and otherwise shows a connect message. Otherwise setFavData loads rows from
 * DBHelper into a FrequentUsedAdapter. getList runs from onCreateView and again from onStart.
 */
package com.lannodor.calculus.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.R;
import com.lannodor.calculus.adapter.FrequentUsedAdapter;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.GetFavList;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.FrequentlyUsed;

import java.util.ArrayList;
import java.util.Collections;

public class FragmentFavourite extends Fragment {
    /**
     * Each constructor call overwrites it, so it holds the most recently created instance.
     * getInstance creates one only while it is null, which gives other code a way to reach
     * setFavData.
     */
    public static FragmentFavourite mInstance;
    @BindView(R.id.llFavourite)
    GridView llFavourite;
    @BindView(R.id.tvNoLoginNoRecord)
    TextView tvNoLoginNoRecord;
    ArrayList<FrequentlyUsed> arrayFav;

    public FragmentFavourite() {
        mInstance = this;
    }

    public static synchronized FragmentFavourite getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentFavourite();
        }
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, null, false);
        ButterKnife.bind(this, view);

        Utils.hideKeyBoard(getActivity());
        getList();
        return view;
    }

    private void getList() {
        if (Pref.getString(getActivity(), AppConstant.USER_ID).equalsIgnoreCase("")) {
            tvNoLoginNoRecord.setVisibility(View.VISIBLE);
            llFavourite.setVisibility(View.GONE);
            tvNoLoginNoRecord.setText(getResources().getString(R.string.not_login));
        } else {
            if (Pref.getString(getActivity(), AppConstant.FAV_LIST_STORE).equalsIgnoreCase("")) {
                if (Utils.isNetworkConnectedNoDisplay(getActivity())) {
                    // Neither the grid nor the message is changed on this path; the work goes to
                    // GetFavList with the activity and true.
                    GetFavList.getFavouriteList(getActivity(), true);
                } else {
                    tvNoLoginNoRecord.setVisibility(View.VISIBLE);
                    llFavourite.setVisibility(View.GONE);
                    tvNoLoginNoRecord.setText(getResources().getString(R.string.please_connect_network));
                }
            } else {
                setFavData();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getList();
    }

    public void setFavData() {
        arrayFav = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(getActivity());
        arrayFav = dbHelper.showFav();
        // With no rows the grid is hidden and the no-favourites text is shown instead.
        if (arrayFav.size() == 0) {
            tvNoLoginNoRecord.setVisibility(View.VISIBLE);
            tvNoLoginNoRecord.setText(getResources().getString(R.string.no_record_fav));
            llFavourite.setVisibility(View.GONE);
        } else {
            tvNoLoginNoRecord.setVisibility(View.GONE);
            llFavourite.setVisibility(View.VISIBLE);
            // Reversed so the last row returned by showFav appears first in the grid.
            Collections.reverse(arrayFav);
            llFavourite.setAdapter(new FrequentUsedAdapter(getActivity(), arrayFav));
        }
    }
}
