/*
 * Computes the mean and median of a comma-separated list of numbers typed into one field, and
 * updates two output fields on every edit. onCreateView binds the views and reads the id, title
 * and trackCode arguments. It installs this screen's handlers on MainActivity's shared refresh,
 * history, example, info and favourite icons. Each successful calculation adds a mean row and a
 * median row to the DBHelper history under title.
 */
package com.lannodor.calculus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class FragmentMeanMedianCalc extends Fragment {
    int id;
    String title;
    String trackCode;
    @BindView(R.id.etN)
    EditText etN;
    @BindView(R.id.etMean)
    EditText etMean;
    @BindView(R.id.etMedian)
    EditText etMedian;


    Date mCurrentTime;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mean_median_calc, null, false);
        // Binding must come before the watcher below, which dereferences etN.
        ButterKnife.bind(this, view);
        // Clearing etN fires its watcher, whose blank branch also clears both outputs.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etN.setText("");
                etMean.setText("");
                etMedian.setText("");
            }
        });

        // Without arguments, id stays 0 and title and trackCode stay null, and those values are
        // used by the intents, the favourite calls and the history rows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }


        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.mean_median_calculator));
                // bundle is read at click time, and the example extra is left out when there are
                // no arguments.
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.mean_median_calculator));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The current favourite state is passed as isFav to makeFavUnfav, together with
                // id, title and trackCode.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });


        // Only the input is watched. etMean and etMedian have no watcher, so writing results into
        // them does not trigger another calculation.
        etN.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });


        return view;
    }

    /**
     * Parses the list, writes the mean, then sorts the values to find the median. If
     * Double.parseDouble rejects any entry, such as the empty piece in "1,,2", it throws before
     * either field is written. The exception is only printed, so both outputs keep their previous
     * text.
     */
    private void getResult() {
        try {
            if (!etN.getText().toString().trim().equalsIgnoreCase("")) {
                String numbers = etN.getText().toString().trim();
                // split drops trailing empty strings, so input made only of commas, such as ",,",
                // gives an empty array and the method returns early. Double.parseDouble ignores
                // spaces around a number, so "1, 2" parses.
                String[] numbersArray = numbers.split(",");
                if (numbersArray.length == 0) {
                    return;
                }
                ArrayList<Double> numbersList = new ArrayList<>();
                double sum = 0;
                for (int i = 0; i < numbersArray.length; i++) {
                    numbersList.add(Double.parseDouble(numbersArray[i]));
                    sum += Double.parseDouble(numbersArray[i]);
                }
                // For example, "4,1,3,2" sums to 10 and gives a mean of 10 / 4 = 2.5. The history
                // row stores the raw input text and the unformatted double.
                double mean = sum / numbersArray.length;

                etMean.setText(Utils.decimalFormater(mean));

                new DBHelper(getActivity()).insert(title, "Mean: " + numbers + " = " + mean);

                // Sorting is needed because the median is read by position in the list.
                Collections.sort(numbersList);

                double median = 0;
                // For an even count, the two middle values are averaged: [1,2,3,4] gives (2 + 3) /
                // 2 = 2.5. For an odd count, index (size + 1) / 2 - 1 is used: [1,2,3] gives index
                // 1, value 2.
                if (numbersList.size() % 2 == 0) {
                    int  size = numbersList.size() / 2;
                    median = (numbersList.get(size - 1) + numbersList.get(size)) / 2;
                } else {
                    int i = (numbersList.size() + 1) / 2;
                    median = numbersList.get(i - 1);
                }

                etMedian.setText(Utils.decimalFormater(median));

                new DBHelper(getActivity()).insert(title, "Median: " + numbers + " = " + median);

            } else {

                etMean.setText("");
                etMedian.setText("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so this screen's titles and icons come back after another screen
        // has changed the shared toolbar.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.statistics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.mean_median_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        mCurrentTime = Calendar.getInstance().getTime();


    }
}
