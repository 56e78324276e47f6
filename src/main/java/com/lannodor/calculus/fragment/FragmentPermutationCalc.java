/*
 * Computes permutations nPr live from two text fields on a screen shown inside MainActivity.
 * onCreateView reads the fragment arguments, then puts click handlers on MainActivity's shared
 * toolbar icons (clear, history, example, info, favourite) and text watchers that call getResult.
 * onStart sets the shared titles and makes those icons visible. getResult parses both fields,
 * shows the result or clears it, and stores each computed result through DBHelper as a history
 * entry.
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

public class FragmentPermutationCalc extends Fragment {

    @BindView(R.id.etN)
    EditText etN;
    @BindView(R.id.etR)
    EditText etR;
    @BindView(R.id.etPermutation)
    EditText etPermutation;

    Date mCurrentTime;
    /**
     * id, title and trackCode come from the fragment arguments and keep their defaults (0 and
     * null) when none were passed; the toolbar handlers read them only when clicked.
     */
    int id;
    String title, trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_permutation_calc, null, false);
        ButterKnife.bind(this, root);

        // The toolbar icons belong to MainActivity, reached through getInstance(), so each
        // listener set here replaces whatever listener was already on that view.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing etN and etR fires their text watchers, and getResult then also blanks
                // etPermutation because the input is empty.
                etN.setText("");
                etR.setText("");
                etPermutation.setText("");
            }
        });

        // The arguments are read before the favourite check below, because that check uses id.
        final Bundle bundle = getArguments();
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
                intent.putExtra("text", getResources().getString(R.string.permutation_calculator_ex));

                // bundle is final so this handler can read the optional example text when it is
                // clicked; without arguments no example extra is sent.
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
                intent.putExtra("text", getResources().getString(R.string.permutation_calculator_info));

                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // Called once with the id from the arguments before any click; the click handler calls it
        // again for the current state and passes that state to makeFavUnfav.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Further taps on the icon are disabled before the toggle runs, and nothing in
                // this class turns them back on.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFavUnfav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFavUnfav, trackCode);
            }
        });

        etN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, down to each keystroke, recomputes the result, and when both fields
                // parse it also writes another history row.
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

        return root;
    }

    /**
     * Recomputes nPr from etN and etR. If either field is blank, the result is cleared. Any parse
     * failure, such as non-numeric or out-of-int-range text, is caught below and clears the result
     * field.
     */
    private void getResult() {
        try {
            if (etN.getText().toString().trim().equalsIgnoreCase("") || etR.getText().toString().trim().equalsIgnoreCase("")) {
                etPermutation.setText("");
            } else {
                int n = Integer.parseInt(etN.getText().toString().trim());
                int r = Integer.parseInt(etR.getText().toString().trim());

                // For example, n = 3 and r = 5 show an alert and clear the result without
                // computing anything.
                if (r > n) {
                    DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.n_r_larger));
                    etPermutation.setText("");
                } else {
                    int m = n - r;
                    double first = Math.max(n, 1);
                    double second = Math.max(m, 1);

                    // first ends as n! and second as (n - r)!, in double so that 13! and above do
                    // not overflow, with 0! = 1. For example, n = 5 and r = 2 give first = 120,
                    // m = 3, second = 6, and a result of 20.
                    for (int i = n - 1; i > 0 && !Double.isInfinite(first); i--) {
                        first = first * i;
                    }

                    for (int i = m - 1; i > 0 && !Double.isInfinite(second); i--) {
                        second = second * i;
                    }

                    // per is built directly as n × (n-1) × … × (m+1), not as first / second, so it
                    // stays finite when n! alone overflows: n = 200 and r = 1 give first =
                    // Infinity but per = 200.
                    double per = 1;
                    for (int i = n; i > m && !Double.isInfinite(per); i--) {
                        per = per * i;
                    }
                    etPermutation.setText("" + Utils.decimalFormater(per));
                    DBHelper dbHelper = new DBHelper(getActivity());
                    // The history text shows both factorials and the result as doubles, for
                    // example "120.0 / 6.0 = 20.0" for n = 5 and r = 2.
                    dbHelper.insert(title, first + " / " + second + " = " + per);
                }
            }
        } catch (Exception e) {
            etPermutation.setText("");
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, so the shared titles and
        // icons are set again after another screen has changed them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.statistics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.permutation_calculator));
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
