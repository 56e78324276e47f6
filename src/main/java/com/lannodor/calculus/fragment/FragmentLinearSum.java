/*
 * Sums an arithmetic sequence from its first term, common difference and number of terms, filling
 * in the last term and the sum while the inputs are typed. Three text watchers call getResult on
 * every edit of the inputs; the final-value and sum fields are only written by getResult and have
 * no watcher, so writing them does not start the calculation again. Like the other calculator
 * fragments, onCreateView replaces the click listeners of the host activity's shared toolbar
 * icons, and onStart sets the host titles and shows those icons.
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

public class FragmentLinearSum extends Fragment {
    @BindView(R.id.etInitialValue)
    EditText etInitialValue;
    @BindView(R.id.etFinalValue)
    EditText etFinalValue;
    @BindView(R.id.etSum)
    EditText etSum;
    @BindView(R.id.etDifference)
    EditText etDifference;
    @BindView(R.id.etPeriod)
    EditText etPeriod;
    /**
     * Read from the fragment arguments; left at 0 and null when there are none.
     */
    int id;
    String trackCode, title;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linear_sum, null, false);
        ButterKnife.bind(this, view);
        // Clearing the inputs fires their watchers, so getResult sees a blank field and empties
        // the outputs as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInitialValue.setText("");
                etFinalValue.setText("");
                etSum.setText("");
                etDifference.setText("");
                etPeriod.setText("");
            }
        });
        // Kept final so the example and info handlers can read extra strings from it when tapped;
        // those extras are left out when there are no arguments.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.sum_of_linear_number_sequence_ex));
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
                intent.putExtra("text", getResources().getString(R.string.sum_of_linear_number_sequence_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        // Needs id from the arguments, so it follows that block; the returned state is not used
        // here.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the toggle so repeated taps cannot start more; nothing here
                // enables it again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean fav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, fav, trackCode);
            }
        });
        // Only the three input fields are watched, and each change recomputes from all three, so
        // the order of entry does not matter.
        etInitialValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });
        etDifference.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });
        etPeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });
        return view;
    }

    /**
     * Recomputes only when first term, difference and number of terms are all non-blank; otherwise
     * both outputs are emptied. A term count of 1 or less skips the loop, so the sum and the last
     * term both equal the first term. Any exception, such as from parsing, is printed, and the
     * output fields keep whatever was written before it.
     */
    private void getResult() {
        try {
            if (!(etInitialValue.getText().toString().trim().equalsIgnoreCase("") || etDifference.getText().toString().trim().equalsIgnoreCase("") || etPeriod.getText().toString().trim().equalsIgnoreCase(""))) {
                double initialValue = Utils.parseDoubleValue(etInitialValue.getText().toString().trim());
                double difference = Utils.parseDoubleValue(etDifference.getText().toString().trim());
                double nthTerm = Utils.parseDoubleValue(etPeriod.getText().toString().trim());
                double sum = initialValue, finalResult = initialValue;
                // Adds the difference once per extra term, running for each whole i from 1 up to
                // below the count. Example: first 2, difference 3, count 4 gives terms 5, 8, 11,
                // last term 11 and sum 2+5+8+11 = 26. A fractional count such as 2.5 runs for i =
                // 1 and 2, giving three terms.
                for (int i = 1; i < nthTerm; i++) {
                    finalResult = finalResult + difference;
                    sum = sum + finalResult;
                }
                etSum.setText("" + Utils.decimalFormater(sum));
                etFinalValue.setText("" + Utils.decimalFormater(finalResult));
                // Every recalculation with all three inputs filled writes a history row, so typing
                // a multi-digit value adds one row per keystroke.
                DBHelper dbHelper = new DBHelper(getActivity());
                // The stored line holds the raw last term and sum, not the formatted text shown on
                // screen.
                dbHelper.insert(title, finalResult + " = " + sum);
            } else {
                etSum.setText("");
                etFinalValue.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so returning to this screen restores its titles and toolbar icons on
        // the shared host activity.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.sum_of_linear_number_sequence));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Stamped with the time of the latest start.
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
