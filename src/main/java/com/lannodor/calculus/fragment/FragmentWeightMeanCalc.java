/*
 * Computes a weighted mean from two comma-separated lists typed by the user and records each
 * result as history. onCreateView binds the views and reads id, title and trackCode from the
 * arguments. It also reassigns the click handlers on MainActivity's shared toolbar icons so they
 * act for this calculator. Text watchers on the value and weight fields call getResult after every
 * edit, which parses both lists, fills the count and mean fields and inserts a database row.
 * onStart sets the shared titles and shows the toolbar icons.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentWeightMeanCalc extends Fragment {

    /**
     * id, title and trackCode come from the fragment arguments. With no arguments, id stays 0 and
     * the strings stay null, and those values still go into intents, favourite handling and
     * history rows.
     */
    int id;
    String title, trackCode;
    Date mCurrentTime;
    @BindView(R.id.etN)
    EditText etN;
    @BindView(R.id.etW)
    EditText etW;
    @BindView(R.id.etNumInput)
    EditText etNumInput;
    @BindView(R.id.etMean)
    EditText etMean;

    public FragmentWeightMeanCalc() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_weight_mean_calc, null, false);
        ButterKnife.bind(this, view);

        // The toolbar icons belong to the activity, so these setters replace whatever listener a
        // previously shown fragment installed. Refresh clears all four fields; that also fires the
        // watchers, which leave the mean empty.
        MainActivity.getInstance().ivRefresh.setOnClickListener(view1 -> {
            etN.setText("");
            etW.setText("");
            etMean.setText("");
            etNumInput.setText("");
        });

        //-----------------set data---------------//
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            id = mArgs.getInt("id");
            title = mArgs.getString("title");
            trackCode = mArgs.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityHistory.class);
            intent.putExtra("calcName", title);
            intent.putExtra("trackCode", trackCode);
            startActivity(intent);
        });

        MainActivity.getInstance().ivExample.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
            intent.putExtra("screen_title", getResources().getString(R.string.example));
            intent.putExtra("title", title);
            intent.putExtra("trackCode", trackCode);
            intent.putExtra("text", getResources().getString(R.string.weighted_mean_calculator));
            // mArgs is captured by the lambda and read at click time, so the example text comes
            // from the same arguments as the title.
            if (mArgs != null) {
                intent.putExtra("example", mArgs.getString("example"));
            }
            startActivity(intent);
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
            intent.putExtra("screen_title", getResources().getString(R.string.info));
            intent.putExtra("title", title);
            intent.putExtra("trackCode", trackCode);
            intent.putExtra("text", getResources().getString(R.string.weighted_mean_calculator));
            if (mArgs != null) {
                intent.putExtra("desc", mArgs.getString("desc"));
                intent.putExtra("formula", mArgs.getString("formula"));
            }
            startActivity(intent);
        });

        // This call runs once here for its effect on the favourite icon. The click handler checks
        // again so the toggle uses the current state, and it disables the icon before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(view1 -> {
            MainActivity.getInstance().ivFavUnFav.setClickable(false);
            boolean isFav = Utils.checkFavUnfav(getActivity(), id);
            Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
        });

        // Only the two input fields are watched. etNumInput and etMean are outputs written by
        // getResult, so they do not trigger a recalculation.
        etN.addTextChangedListener(new TextWatcher() {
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

        etW.addTextChangedListener(new TextWatcher() {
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


        return view;
    }

    private void getResult() {
        // A value that fails to parse, such as "2,,4" or letters, lands in the catch. The count is
        // then cleared and the invalid-inputs message is shown.
        try {
            // Both lists must be non-blank. If either is blank, the mean is cleared while the
            // count keeps its previous value.
            if (!etN.getText().toString().trim().equalsIgnoreCase("") && !etW.getText().toString().trim().equalsIgnoreCase("")) {
                String listNumbers = etN.getText().toString().trim();
                // split drops trailing empty pieces, so "2,4," counts as two values and pairs with
                // a two-weight list.
                String[] numberArray = listNumbers.split(",");

                String listWeight = etW.getText().toString().trim();
                String[] weightArray = listWeight.split(",");

                double sumNumbers = 0.0;
                double sumNumbersWeights = 0.0;
                double mean;
                // Values and weights pair by position, so the lists need equal length. Otherwise
                // the invalid-inputs message is shown and the count field keeps its old value.
                if (numberArray.length == weightArray.length) {
                    for (int i = 0; i < numberArray.length; i++) {
                        // sumNumbers accumulates the weights, not the values, and serves as the
                        // divisor below.
                        sumNumbers = sumNumbers + Double.parseDouble(weightArray[i]);
                        sumNumbersWeights = sumNumbersWeights + Double.parseDouble(numberArray[i]) * Double.parseDouble(weightArray[i]);
                    }

                    // Example: values 2,4 with weights 1,3 give 2*1 + 4*3 = 14 over a weight total
                    // of 4, so the mean is 3.5 and the count is 2. Weights summing to zero give
                    // Infinity or NaN here rather than an exception.
                    mean = sumNumbersWeights / sumNumbers;


                    etNumInput.setText(String.valueOf(numberArray.length));
                    etMean.setText(Utils.decimalFormater(mean));

                    //-------------set data in database-------------------//
                    DBHelper dbHelper = new DBHelper(getActivity());
                    // Every edit that yields a mean adds a row. Typing a list character by
                    // character therefore records each intermediate result under this calculator's
                    // title.
                    dbHelper.insert(title, "Weighted Mean for Number: " + listNumbers + "And Weight: " + listWeight + " = " + mean);

                } else {
                    etMean.setText(getActivity().getResources().getString(R.string.invalid_inputs));
                }
            } else {
                etMean.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            etNumInput.setText("");
            etMean.setText(getActivity().getResources().getString(R.string.invalid_inputs));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs each time the fragment starts, so returning to it restores this calculator's
        // titles and toolbar icons on the shared activity views.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.statistics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.weighted_mean_calculator));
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
