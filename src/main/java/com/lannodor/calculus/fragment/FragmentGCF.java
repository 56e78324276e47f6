/*
 * Shows a greatest-common-factor calculator. onCreateView reads the fragment arguments, points the
 * shared MainActivity toolbar icons (refresh, example, info, history, favourite) at this screen,
 * and hooks both input fields so that any edit reruns getResult. getResult parses the two fields,
 * lists each number's divisors, keeps the ones they share, and writes the largest to the result
 * field. It also records the working as a history row through DBHelper. onStart retitles the
 * shared bar and shows its icons each time the fragment starts; because the toolbar listeners live
 * on the activity's views, they stay pointed at this fragment until another screen sets its own.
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
import java.util.Date;

public class FragmentGCF extends Fragment {

    @BindView(R.id.etResult)
    EditText etResult;

    @BindView(R.id.etHash2)
    EditText etHash2;

    @BindView(R.id.etHash1)
    EditText etHash1;

    /**
     * Filled from the arguments in onCreateView; they stay 0 and null when no arguments were
     * given. The listeners read them when clicked, not when registered.
     */
    int id;
    String title, trackCode;
    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the returned view is added to the container by
        // the fragment manager.
        View view = inflater.inflate(R.layout.fragment_gcf, null, false);
        // Must come before the addTextChangedListener calls below, which dereference the bound
        // fields at once.
        ButterKnife.bind(this, view);

        // Clearing the inputs fires their text watchers, so getResult sees an empty field and
        // blanks the result without inserting a history row.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etHash1.setText("");
                etHash2.setText("");
                etResult.setText("");
            }
        });

        // Read before checkFavUnfav further down, which needs id. The final local lets the example
        // and info listeners copy more keys from the same bundle when clicked.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The example and info screens open the same activity and differ only in
                // screen_title, the text resource and the bundle keys copied across.
                Intent intentExample = new Intent(getActivity(), ActivityExampleInfo.class);
                intentExample.putExtra("screen_title", getResources().getString(R.string.example));
                intentExample.putExtra("title", title);
                intentExample.putExtra("trackCode", trackCode);
                intentExample.putExtra("text", getResources().getString(R.string.the_gcf_calculator_ex));
                if (bundle != null) {
                    intentExample.putExtra("example", bundle.getString("example"));
                }
                startActivity(intentExample);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInfo = new Intent(getActivity(), ActivityExampleInfo.class);
                intentInfo.putExtra("screen_title", getResources().getString(R.string.info));
                intentInfo.putExtra("title", title);
                intentInfo.putExtra("trackCode", trackCode);
                intentInfo.putExtra("text", getResources().getString(R.string.the_gcf_calculator_info));
                if (bundle != null) {
                    intentInfo.putExtra("desc", bundle.getString("desc"));
                    intentInfo.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intentInfo);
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

        // The return value is ignored here; the call runs once per view creation with the id just
        // read from the arguments.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the shared icon are turned off before toggling, so further taps go
                // unhandled until it is made clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The state is fetched at click time and passed on, so makeFavUnfav receives
                // whether the item was a favourite before this tap.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Every edit to either field recomputes. With both fields filled, each keystroke adds a
        // history row, so typing 18 after 12 stores a row for 12 and 1, then one for 12 and 18.
        etHash1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                getResult();

            }
        });

        etHash2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                getResult();

            }
        });

        return view;
    }

    /**
     * Finds the GCF by listing every divisor of both numbers and taking the largest shared one.
     * Text that is not an int, or is outside int range, makes parseInt throw, and the catch clears
     * the result. Negative input is taken by its absolute value, a zero field gives the other
     * number, and two zeros give no result.
     */
    private void getResult() {
        try {
            // Both fields must hold non-blank text; otherwise the result is blanked and nothing is
            // stored.
            if (!etHash1.getText().toString().trim().equalsIgnoreCase("") && !etHash2.getText().toString().trim().equalsIgnoreCase("")) {
                // Starts at 1 and only rises. When both numbers are non-zero, 1 is a shared
                // divisor, so the answer is at least 1.
                double gcf = 1;
                int number1 = Math.abs(Integer.parseInt(etHash1.getText().toString().trim()));
                int number2 = Math.abs(Integer.parseInt(etHash2.getText().toString().trim()));
                if (number1 == 0 && number2 == 0) {
                    etResult.setText("");
                    return;
                }

                int i;
                ArrayList<Integer> factors1 = new ArrayList<Integer>();
                // Trial division up to the square root adds each divisor with its partner. For 16
                // it adds 1 and 16, then 2 and 8, then only 4, because 16 / 4 is 4 again and the
                // check stops it being listed twice. For 0 the bound is 0, so the list stays
                // empty.
                for (i = 1; i <= Math.sqrt(number1); i++) {
                    if (number1 % i == 0) {
                        factors1.add(i);
                        if (i != number1 / i)
                            factors1.add(number1 / i);
                    }
                }

                ArrayList<Integer> factors2 = new ArrayList<Integer>();
                for (i = 1; i <= Math.sqrt(number2); i++) {
                    if (number2 % i == 0) {
                        factors2.add(i);
                        if (i != number2 / i)
                            factors2.add(number2 / i);
                    }
                }
                ArrayList<Integer> common = new ArrayList<Integer>();

                // Every number divides zero, so a zero field takes all divisors of the other.
                if (number1 == 0) common.addAll(factors2);
                if (number2 == 0) common.addAll(factors1);
                // For two non-zero numbers, the shared divisors keep the order of factors1. When
                // either number is zero, one list is empty and this loop adds nothing.
                for (int numb = 0; numb < factors1.size(); numb++) {
                    if (factors2.contains(factors1.get(numb))) {
                        common.add(factors1.get(numb));
                    }
                }

                // A linear scan for the maximum, because the divisor list is not sorted.
                for (int g = 0; g < common.size(); g++) {
                    if (gcf < common.get(g)) {
                        gcf = common.get(g);
                    }
                }

                // For 12 and 18 the stored text is "1, 2, 6, 3 = 6.0", since the double prints its
                // decimal. The row is inserted before the result is shown, so if the insert
                // throws, the field is cleared.
                new DBHelper(getActivity()).insert(title, common.toString().replace("[", "").replace("]", "") + " = " + gcf);

                etResult.setText("" + Utils.decimalFormater(gcf));
            } else {
                etResult.setText("");
            }
        } catch (Exception e) {
            etResult.setText("");
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the example, info or history activities restores
        // this screen's title and icons on the shared bar.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.the_gcf_calculator));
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
