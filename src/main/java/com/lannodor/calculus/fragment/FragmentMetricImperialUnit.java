/*
 * Shows the metric/imperial unit screen under the settings title. onCreateView inflates the layout
 * and reads the id, title and trackCode arguments. It wires only the history icon, which opens
 * ActivityHistory for this title and trackCode. onStart labels MainActivity's shared toolbar and
 * leaves only the subtitle and history icon visible.
 */
package com.lannodor.calculus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityHistory;

import java.util.Calendar;
import java.util.Date;

public class FragmentMetricImperialUnit extends Fragment {
    int id;
    String title;
    String trackCode;


    Date mCurrentTime;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_metric_imperial_unit, null, false);
        ButterKnife.bind(this, view);


        // Without arguments, title and trackCode stay null and are passed to the history screen as
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }


        // setOnClickListener replaces any listener another screen left on MainActivity's shared
        // history icon, and this one stays until another screen replaces it.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        // Runs on every start, so returning here restores the titles and icon visibility after
        // another screen has changed the shared toolbar.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.settings));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.metrix_imperial));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        // The favourite, refresh, example, info and plus icons are hidden, and this screen sets no
        // listener for them.
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivExample.setVisibility(View.GONE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);

        // Records when the screen last started.
        mCurrentTime = Calendar.getInstance().getTime();

    }
}
