/*
 * Shows a combined greatest-common-factor and least-common-multiple calculator. onCreateView reads
 * the fragment arguments, rebinds the shared MainActivity toolbar icons to this screen, and makes
 * either input field rerun getResult on every edit. getResult lists each number's divisors by
 * trial division, takes the largest shared one as the GCF, and derives the LCM as the product
 * divided by that GCF. It shows both values and stores two history rows. onStart retitles the
 * shared bar and shows its icons each time the fragment starts.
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

public class FragmentGCFandLLCM extends Fragment {

    @BindView(R.id.etHash1)
    EditText etHash1;

    @BindView(R.id.etHash2)
    EditText etHash2;

    @BindView(R.id.etResult)
    EditText etResult;

    @BindView(R.id.etResultLCM)
    EditText etResultLCM;

    /**
     * Filled from the arguments in onCreateView; they stay 0 and null without arguments, and the
     * listeners read them at click time.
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
        // Inflated with no parent and not attached; the fragment manager adds the returned view to
        // its container.
        View view = inflater.inflate(R.layout.fragment_gcf_lcm, null, false);
        ButterKnife.bind(this, view);

        // Clearing the inputs fires their watchers, so getResult sees an empty field and blanks
        // both results without storing anything.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etHash1.setText("");
                etHash2.setText("");
                etResult.setText("");
                etResultLCM.setText("");
            }
        });

        // Read before checkFavUnfav below, which needs id. The example and info listeners later
        // copy more keys from this same bundle.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentExample = new Intent(getActivity(), ActivityExampleInfo.class);
                intentExample.putExtra("screen_title", getResources().getString(R.string.example));
                intentExample.putExtra("trackCode", trackCode);
                intentExample.putExtra("title", title);
                intentExample.putExtra("text", getResources().getString(R.string.gcf_and_lcm_ex));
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
                intentInfo.putExtra("trackCode", trackCode);
                intentInfo.putExtra("title", title);
                intentInfo.putExtra("text", getResources().getString(R.string.gcf_and_lcm_info));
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

        // The return value is ignored; the call runs once per view creation with the id just read.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the shared icon are turned off first, and the state from checkFavUnfav
                // at click time tells makeFavUnfav whether the item was a favourite before this
                // tap.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });


        // Each edit to either field recomputes, so with both filled every keystroke stores two
        // history rows for the current pair.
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
     * Non-int text, or values outside int range, make parseInt throw, and the catch blanks both
     * results.
     */
    private void getResult() {
        try {
            // Both fields need non-blank text; otherwise both results are blanked and nothing is
            // stored.
            if (!etHash1.getText().toString().trim().equalsIgnoreCase("") && !etHash2.getText().toString().trim().equalsIgnoreCase("")) {
                // gcf starts at 1 and only rises to a larger shared divisor; lcm is then derived
                // from it.
                double gcf = 1, lcm;
                int number1 = Integer.parseInt(etHash1.getText().toString().trim());
                int number2 = Integer.parseInt(etHash2.getText().toString().trim());

                int i;
                ArrayList<Integer> factors1 = new ArrayList<Integer>();
                // Trial division up to the square root adds each divisor with its partner, listing
                // 12 as 1, 12, 2, 6, 3, 4 and 18 as 1, 18, 2, 9, 3, 6.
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

                // The shared divisors keep the order of factors1, so 12 and 18 give 1, 2, 6, 3.
                for (int numb = 0; numb < factors1.size(); numb++) {
                    if (factors2.contains(factors1.get(numb))) {
                        common.add(factors1.get(numb));
                    }
                }

                // A linear scan for the maximum, since the list is unsorted; for 12 and 18 it ends
                // at 6.
                for (int g = 0; g < common.size(); g++) {
                    if (gcf < common.get(g)) {
                        gcf = common.get(g);
                    }
                }
                // multiply in double so large inputs do not overflow int
                lcm = ((double) number1 * number2) / gcf;

                // For 12 and 18 the LCM is 216 / 6 = 36. Results are shown before the inserts, so
                // if an insert throws, the catch blanks both fields that were just filled.
                etResult.setText("" + Utils.decimalFormater(gcf));
                etResultLCM.setText("" + Utils.decimalFormater(lcm));

                // Two rows per calculation. For 12 and 18 they read "1, 2, 6, 3 = 6.0" and "(12 *
                // 18)/6.0 = 36.0": the doubles print with a decimal, the int inputs do not.
                new DBHelper(getActivity()).insert(title, common.toString().replace("[", "").replace("]", "") + " = " + gcf);
                new DBHelper(getActivity()).insert(title, "(" + number1 + " * " + number2 + ")/" + gcf + " = " + lcm);

            } else {
                etResult.setText("");
                etResultLCM.setText("");
            }
        } catch (Exception e) {
            etResult.setText("");
            etResultLCM.setText("");
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the example, info or history activities
        // restores this screen's title and icons.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.gcf_and_lcm));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Records when the fragment last started.
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
