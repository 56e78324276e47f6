/*
 * Computes the binomial probability C(n,x)·p^x·(1−p)^(n−x) from three input fields and shows it,
 * rounded to five decimals, in a fourth. onCreateView binds the views and reads id, title and
 * trackCode from the arguments. It then installs click listeners on toolbar icons held by the
 * MainActivity singleton, so the screen whose onCreateView ran last drives those shared buttons.
 * Every edit of n, x or p runs getResult, which recomputes, writes the result and appends a
 * history row through DBHelper. onStart retitles the shared toolbar and shows its icons each time
 * the fragment starts.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

public class FragmentBionominalDistributionCalc extends Fragment {

    /**
     * Parsed as the int n of C(n,x) with Integer.parseInt, so decimals or blanks inside the text
     * throw.
     */
    @BindView(R.id.etN)
    EditText etN;
    /**
     * Parsed as the int x; findFactorial treats a negative n - x as 0!, so an x above n does not
     * throw at that step.
     */
    @BindView(R.id.etX)
    EditText etX;
    /**
     * Holds p; BigDecimal.valueOf builds p from the double's Double.toString form, so 0.1 stays
     * 0.1 rather than its binary expansion.
     */
    @BindView(R.id.etProbability)
    EditText etProbability;
    /**
     * Output only: getResult and the refresh icon are the only writers.
     */
    @BindView(R.id.etBinomialDistribution)
    EditText etBinomialDistribution;

    /**
     * Filled from the arguments; with no arguments id stays 0 and title and trackCode stay null,
     * and those values still reach the favorite, history and example screens.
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
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root means the container's layout params are not applied here; the fragment
        // manager attaches the returned view.
        View v = inflater.inflate(R.layout.fragment_binominal_distribution_calc, null, false);
        // Must run before the code below, because the refresh handler and the watchers use the
        // bound fields.
        ButterKnife.bind(this, v);

        // Clearing the inputs fires their watchers, and getResult then blanks the output because a
        // field is empty.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etN.setText("");
                etX.setText("");
                etProbability.setText("");
                etBinomialDistribution.setText("");
            }
        });
        // Declared final so the example and info listeners can read extra strings from it when
        // clicked.
        final Bundle b = getArguments();

        if (b != null) {
            id = b.getInt("id");
            title = b.getString("title");
            trackCode = b.getString("trackCode");
        }
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                // Passes title as calcName, the same title that getResult uses for each
                // DBHelper.insert.
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.binomial_distribution_calculator));
                if (b != null)
                    i.putExtra("example", b.getString("example"));
                startActivity(i);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.binomial_distribution_calculator));
                if (b != null) {
                    i.putExtra("desc", b.getString("desc"));
                    i.putExtra("formula", b.getString("formula"));
                }
                startActivity(i);
            }
        });

        //Favorite or UnFavorite
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // State is read again at click time, so makeFavUnfav gets the current favorite
                // flag rather than one captured when the view was built.
                final boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // All three watchers behave the same way: any finished edit recomputes, so a half-typed
        // value that parses is evaluated and stored too.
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
        etX.addTextChangedListener(new TextWatcher() {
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
        etProbability.addTextChangedListener(new TextWatcher() {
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
        return v;
    }

    /**
     * Recomputes only when n, x and p are all non-empty and clears the result otherwise. n and x
     * must parse as plain integers, so input such as "5." or "-" throws; the exception is caught
     * and printed, and the result is cleared.
     */
    private void getResult() {
        try {
            // equalsIgnoreCase against "" only tests for emptiness after trimming.
            if (!etN.getText().toString().trim().equalsIgnoreCase("") && !etX.getText().toString().trim().equalsIgnoreCase("") &&
                    !etProbability.getText().toString().trim().equalsIgnoreCase("")) {

                double probability = Utils.parseDoubleValue(etProbability.getText().toString().trim());
                int n = Integer.parseInt(etN.getText().toString().trim());
                int x = Integer.parseInt(etX.getText().toString().trim());
                // Example n=5, x=2: 5! = 120, 2! = 2 and 3! = 6, so product = 120 / (2·6) = 10.
                BigInteger factN = findFactorial(n);
                BigInteger factX = findFactorial(x);
                int n_x = n - x;
                BigInteger factNx = findFactorial(n_x);
                factX = factX.multiply(factNx);
                // Integer division is exact for 0 ≤ x ≤ n, because x!(n−x)! divides n! in that
                // range.
                BigInteger product = factN.divide(factX);
                BigDecimal bigDecimal = new BigDecimal(product);
                BigDecimal p = BigDecimal.valueOf(probability);
                // The product is rounded to five decimal places for display, e.g. 0.26683.
                BigDecimal secondProduct = p.pow(x, MathContext.DECIMAL128).multiply(BigDecimal.ONE.subtract(p).pow(n - x, MathContext.DECIMAL128));
                // Continuing with p = 0.5: secondProduct = 0.25 · 0.125 = 0.03125, times 10 gives
                // 0.3125, displayed at scale 5 as 0.31250.
                BigDecimal result = bigDecimal.multiply(secondProduct).setScale(5, RoundingMode.HALF_UP);
                etBinomialDistribution.setText(String.valueOf(result));
                // A new helper is created per calculation, and each successful result adds one
                // entry, so typing a multi-digit n stores one entry per keystroke once all fields
                // are filled.
                DBHelper dbHelper = new DBHelper(getActivity());
                // Example entry: "c(5,2) * 0.5^2 * (1-0.5)^(5-2) = 0.31250".
                dbHelper.insert(title, "c(" + n + "," + x + ") * " + probability + "^" + x + " * " + "(1-" + probability + ")^" + "(" + n + "-" + x + ") = " + result);
            } else {
                etBinomialDistribution.setText("");
            }
        } catch (Exception e) {
            // Any failure, such as a NumberFormatException or an ArithmeticException from the
            // BigDecimal steps, leaves the output empty rather than stale.
            e.printStackTrace();
            etBinomialDistribution.setText("");
        }
    }

    /**
     * Multiplies 1..num into a BigInteger, so there is no overflow, though the work grows with
     * num; for num ≤ 0 the loop never runs and 1 is returned.
     */
    private BigInteger findFactorial(int num) {
        BigInteger factorial = BigInteger.valueOf(1);
        for (int i = 1; i <= num; i++) {
            factorial = factorial.multiply(BigInteger.valueOf(i));
        }
        return factorial;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, restoring the shared toolbar title, subtitle and icons, which other
        // screens may have changed.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.statistics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.binomial_distribution_calculator));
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
