/*
 * Prime factorisation screen: on every edit of the number box it factors the integer by trial
 * division, shows the factors as a comma-separated list or a "prime" message, and writes a history
 * row. onCreateView binds the views and reads id, title and trackCode from the arguments. It then
 * wires the toolbar icons owned by the MainActivity singleton to the clear, history, example, info
 * and favourite actions. getResult and primeFactors share the arrayPrimaeNumber list: getResult
 * empties it, primeFactors appends to it, and getResult then reads it. onStart sets the shared
 * title bar each time the screen becomes visible.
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

public class FragmentPrimeFactorCalc extends Fragment {
    @BindView(R.id.etNumber)
    EditText etNumber;

    @BindView(R.id.etFactor)
    EditText etFactor;


    /**
     * Calculator id from the arguments; it stays 0 when no arguments were passed, and it is the
     * key for the favourite check and toggle.
     */
    int id;
    String title, trackCode;
    Date mCurrentTime;
    /**
     * Output buffer for primeFactors, in ascending order with repeats, e.g. 12 gives [2, 2, 3].
     */
    ArrayList<Integer> arrayPrimaeNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_factor_calc, null, false);
        ButterKnife.bind(this, v);

        // Created before the text watcher is added, so getResult never sees a null list.
        arrayPrimaeNumber = new ArrayList<>();

        // These listeners replace whatever the previous screen set on the shared toolbar icons.
        // Each lambda reads title and trackCode only when clicked, so it does not matter that the
        // arguments are read further down.
        MainActivity.getInstance().ivRefresh.setOnClickListener(view -> {
            etNumber.setText("");
            etFactor.setText("");
        });


        final Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("id");
            title = args.getString("title");
            trackCode = args.getString("trackCode");
        }
        MainActivity.getInstance().ivHistory.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), ActivityHistory.class);
            intent.putExtra("calcName", title);
            intent.putExtra("trackCode", trackCode);
            startActivity(intent);
        });
        MainActivity.getInstance().ivExample.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
            intent.putExtra("screen_title", getResources().getString(R.string.example));
            intent.putExtra("title", title);
            intent.putExtra("trackCode", trackCode);
            intent.putExtra("text", getResources().getString(R.string.prime_factor_ex));
            if (args != null) {
                intent.putExtra("example", args.getString("example"));
            }

            startActivity(intent);
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
            intent.putExtra("screen_title", getResources().getString(R.string.info));
            intent.putExtra("title", title);
            intent.putExtra("trackCode", trackCode);
            intent.putExtra("text", getResources().getString(R.string.prime_factor_info));

            if (args != null) {

                intent.putExtra("desc", args.getString("desc"));
                intent.putExtra("formula", args.getString("formula"));
            }
            startActivity(intent);
        });
        /*
         *
         * for view fav icon
         *
         * */
        Utils.checkFavUnfav(getActivity(), id);
        /*
         * For fav and unfav
         * */
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(view -> {
            // Made unclickable before the toggle so repeated taps cannot start a second one;
            // nothing in this class makes it clickable again.
            MainActivity.getInstance().ivFavUnFav.setClickable(false);
            boolean isFavUnFav = Utils.checkFavUnfav(getActivity(), id);
            Utils.makeFavUnfav(getActivity(), id, title, isFavUnFav, trackCode);

        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit, including the one that empties the box, which then clears
                // the result.
                getResult();
            }
        });
        return v;
    }

    /**
     * Blank input clears the result. Text that is not an int, or lies outside the int range, makes
     * parseInt throw; the catch then clears etFactor. Every successful
     * parse adds a history row, so typing "123" writes rows for 1, 12 and 123.
     */
    private void getResult() {


        try {
            if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {
                // Required because primeFactors only appends; without it the factors from the
                // previous keystroke would stay in the list.
                arrayPrimaeNumber.clear();
                Integer number = Integer.parseInt(etNumber.getText().toString().trim());
                primeFactors(number);
                // One factor means the input is prime, e.g. 7 gives [7]. For 0 and 1 the list is
                // empty, so the else branch shows a blank result and stores a row such as "1 = ".
                if (arrayPrimaeNumber.size() == 1) {
                    etFactor.setText(getResources().getString(R.string.prime_no));
                    DBHelper dbHelper = new DBHelper(getActivity());
                    dbHelper.insert(title, number + " = " + getResources().getString(R.string.prime_no));

                } else {
                    // List.toString gives "[2, 2, 3]"; stripping the brackets leaves "2, 2, 3".
                    etFactor.setText("" + arrayPrimaeNumber.toString().replace("[", "")
                            .replace("]", ""));
                    DBHelper dbHelper = new DBHelper(getActivity());
                    dbHelper.insert(title, number + " = " + arrayPrimaeNumber.toString().replace("[", "")
                            .replace("]", ""));
                }

            } else {
                etFactor.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            etFactor.setText("");

        }
    }

    /**
     * Appends the prime factors of n to arrayPrimaeNumber by trial division. Trace for 360: three
     * 2s leave 45; i = 3 divides twice, leaving 5; the loop then stops at i = 5 because 5 exceeds
     * sqrt(5); the final check adds 5, giving [2, 2, 2, 3, 3, 5]. The bound Math.sqrt(n) is
     * recomputed as n shrinks, which shortens the loop.
     */
    void primeFactors(int n) {
        // Add the number of 2s that divide n (0 has no prime factors)
        while (n != 0 && n % 2 == 0) {
            arrayPrimaeNumber.add(2);
            n /= 2;
        }

        // n must be odd at this point. So we can
        // skip one element (Note i = i +2)
        for (int i = 3; i <= Math.sqrt(n); i += 2) {
            // While i divides n, add i and divide n
            while (n % i == 0) {
                arrayPrimaeNumber.add(i);
                n /= i;
            }
        }

        // This condition is to handle the case when
        // n is a prime number greater than 2
        if (n > 2)
            arrayPrimaeNumber.add(n);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs whenever the fragment becomes visible again, so the shared header and icons
        // are restored after another screen changed them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.prime_factor));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        Calendar mCalendar = Calendar.getInstance();
        mCurrentTime = mCalendar.getTime();
    }
}
