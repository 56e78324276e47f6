/*
 * Converts a fraction into a percentage while the user types, showing (numerator / denominator) ×
 * 100 and writing each finite result to history through DBHelper. onCreateView binds the views,
 * reads id, trackCode and title from the arguments, and replaces the listeners of the header icons
 * that MainActivity shares. Both inputs call getResult after every edit. onStart sets the header
 * titles and shows the icons for this screen.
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

import java.util.Calendar;
import java.util.Date;

public class FragmentFractionToPercent extends Fragment {

    @BindView(R.id.etFractionNumber)
    EditText etFractionNumber;
    @BindView(R.id.etDenominator)
    EditText etDenominator;
    /**
     * Although named like a label, this is an EditText and serves only as the output.
     */
    @BindView(R.id.tvResult)
    EditText tvResult;
    boolean isResult = false;
    /**
     * Taken from the arguments; title names the history rows and, like trackCode, is sent to the
     * example, info and history screens.
     */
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

        View rootview = inflater.inflate(R.layout.fragment_fraction_to_percent, null, false);
        ButterKnife.bind(this, rootview);

        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isResult = false;
                // Clearing each input fires its watcher, and getResult blanks the result as soon
                // as one input is empty; the result is also cleared directly.
                etDenominator.setText("");
                etFractionNumber.setText("");
                tvResult.setText("");
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            trackCode = bundle.getString("trackCode");
            title = bundle.getString("title");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.convert_fraction_to_percent_ex));
                if (bundle != null)
                    intent.putExtra("example", bundle.getString("example"));
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.convert_fraction_to_percent_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        // Called once here with its result unused; the click handler asks again for the current
        // state before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the icon is no longer clickable, repeated taps are not delivered as clicks.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Each edit that leaves both fields filled with a finite result writes a new history row.
        etFractionNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });

        etDenominator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });

        return rootview;
    }

    /**
     * Computes the percentage only when both fields are non-blank. For example, numerator 3 and
     * denominator 4 give 0.75 × 100 = 75, saved as "(3.0 / 4.0)*100 = 75.0".
     */
    private void getResult() {
        if (!etFractionNumber.getText().toString().trim().equalsIgnoreCase("") &&
                !etDenominator.getText().toString().trim().equalsIgnoreCase("")) {
            // An exception from parsing, formatting or the insert is only printed, and the result
            // keeps its previous text.
            try {
                double f_no = Utils.parseDoubleValue(etFractionNumber.getText().toString().trim());
                double denominator = Utils.parseDoubleValue(etDenominator.getText().toString().trim());
                // A zero denominator throws nothing: the double division gives Infinity, or NaN
                // for 0/0. Such a value blanks the result and is not written to history.
                double precentage = (f_no / denominator) * 100;
                if (Double.isNaN(precentage) || Double.isInfinite(precentage)) {
                    tvResult.setText("");
                    return;
                }
                // The empty-string prefix turns the formatted value into a String for setText.
                tvResult.setText("" + Utils.decimalFormater(precentage));
                new DBHelper(getActivity()).insert(title, "(" + f_no + " / " + denominator + ")*100 = " + precentage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A blank input clears any earlier result.
            tvResult.setText("");
        }
    }

    @Override
    public void onStart() {
        // Reset on every start because other screens use the same header.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.convert_fraction_to_percent));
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
