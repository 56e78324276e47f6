/*
 * Computes the number of combinations C(n, r) from two integer fields. It recomputes whenever
 * either field changes, and clears the result on empty or unparseable input. The result comes from
 * a multiplicative loop; the factorials of n, r and n - r are built only to write a history row
 * through DBHelper. The remaining code points MainActivity's shared toolbar icons at this screen's
 * fragment arguments and sets the toolbar titles on start, as FragmentCircumferenceCalc does.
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
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentCombinationCalc extends Fragment {

    @BindView(R.id.etN)
    EditText etN;
    @BindView(R.id.etR)
    EditText etR;
    @BindView(R.id.etCombinations)
    EditText etCombinations;

    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;
    /**
     * Read from the fragment arguments. title names the history rows written in getResult and the
     * list ActivityHistory opens.
     */
    String title , trackCode;
    int id ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The bound fields stay null until ButterKnife.bind on the next line runs.
        View view = inflater.inflate(R.layout.fragment_combination_calc, null, false);
        ButterKnife.bind(this, view);

        // Replaces whatever listener another screen gave this shared icon. Clearing etN runs
        // getResult, which empties the result, and clearing etR runs it again.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etN.setText("");
                etR.setText("");
                etCombinations.setText("");
            }
        });

        // Final so the click handlers can read from it later. It is null when the fragment was
        // created without arguments, leaving id at 0 and the strings null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity() , ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.example));
                intent.putExtra("title",title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text",getResources().getString(R.string.combinations_calculator_ex));
                if (bundle !=null) intent.putExtra("example",bundle.getString("example"));
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity() , ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.info));
                intent.putExtra("title",title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text",getResources().getString(R.string.combinations_calculator_info));
                if (bundle !=null){
                    intent.putExtra("desc",bundle.getString("desc"));
                    intent.putExtra("formula",bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity() , ActivityHistory.class);
                intent.putExtra("calcName",title);
                intent.putExtra("trackCode",trackCode);
                startActivity(intent);
            }
        });

        // Its result is ignored here. The tap handler calls it again to get the current favourite
        // state for makeFavUnfav.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are switched off before the state is read and toggled, so a quick second
                // tap cannot act on the same state.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        // Both inputs feed one calculation, so an edit to either field recomputes with the other
        // field's current text.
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
        etR.addTextChangedListener(new TextWatcher() {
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

    /**
     * Validates both inputs and rejects r > n with an alert, then fills etCombinations and logs a
     * history row. For n = 5 and r = 2, the row reads "120.0/(2.0 * 6.0) = 10.0" and the field
     * shows 10 through Utils.decimalFormater.
     */
    private void getResult() {
        try {
            if (!etN.getText().toString().trim().equalsIgnoreCase("") &&
                    !etR.getText().toString().trim().equalsIgnoreCase("")) {
                // Integer.parseInt throws on text like "2.5". The catch below then clears
                // etCombinations.
                double n = Integer.parseInt(etN.getText().toString().trim());
                double r = Integer.parseInt(etR.getText().toString().trim());
                // Checked on every keystroke, so typing n digit by digit can pass through values
                // below r. With r = 5, entering n = 12 shows the alert after the "1" is typed.
                if (r > n) {
                    DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.n_r_larger));
                    etCombinations.setText("");
                } else {
                    // Taken before the loops below overwrite n and r. Each loop replaces its
                    // variable with its factorial in place, in double so that 13! and above do not
                    // overflow. For example, n = 5 and r = 2 give n = 120, r = 2, n_r = 6.
                    double n_r = n - r;
                    double combinations = 1;
                    // After step k the running value is C(n_r + k, k), a whole number, so no
                    // division leaves a fraction. For n = 5 and r = 2, n_r = 3; step 1 gives 1 * 4
                    // / 1 = 4 and step 2 gives 4 * 5 / 2 = 10.
                    for (double k = 1; k <= r; k++) combinations = combinations * (n_r + k) / k;
                    // These loops only run while k > 0, so inputs of 0 and 1 pass through
                    // unchanged; the zero cases are patched below.
                    for (double k = n - 1; k > 0; k--) n = n * k;
                    for (double k = r - 1; k > 0; k--) r = r * k;
                    for (double k = n_r - 1; k > 0; k--) n_r = n_r * k;
                    // 0! is 1
                    if (r == 0) r = 1;
                    if (n_r == 0) n_r = 1;
                    // An n of 0 skips its loop entirely and shows 1 directly, as C(0, 0) is 1.
                    if (n == 0) etCombinations.setText("1");
                    else {
                        double result = combinations;
                        // Only this branch writes history, one row per accepted edit. The text
                        // shows the factorials rather than the inputs, so n = 5 is logged as
                        // 120.0.
                        new DBHelper(getActivity()).insert(title, n + "/(" + r + " * " + n_r + ") = " + result);
                        etCombinations.setText("" + Utils.decimalFormater(result));
                    }
                }
            }else etCombinations.setText("");
        } catch (Exception e) {
            // Besides decimals, numbers beyond the int range also end up here.
            e.printStackTrace();
            etCombinations.setText("");
        }


    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the shared toolbar shows this screen's titles and icons again
        // after another screen changed them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.statistics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.combinations_calculator));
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
