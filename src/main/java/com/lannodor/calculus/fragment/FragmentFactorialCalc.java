/*
 * Computes the factorial of the integer typed in etNumber exactly with BigInteger, shows it in
 * etFactor with digit grouping and records each result through DBHelper under the calculator's
 * title. onCreateView inflates the layout, binds both fields, reads id, title and trackCode from
 * the arguments and attaches click listeners to MainActivity's shared toolbar icons, replacing any
 * that another fragment set. A TextWatcher reruns getResult after every edit. onStart sets the
 * toolbar headings and shows the icons.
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

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

public class FragmentFactorialCalc extends Fragment {
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etFactor)
    EditText etFactor;
    /**
     * title and trackCode label history rows and the Example, Info and History screens, and id
     * identifies this calculator for favourites. All three stay null or 0 without arguments.
     */
    String title, trackCode;
    int id;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factorial_calc, null, false);
        ButterKnife.bind(this, view);

        // Clearing etNumber triggers getResult's empty branch, which clears etFactor and inserts
        // no history row.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNumber.setText("");
                etFactor.setText("");
            }
        });

        // The Example and Info listeners read example, desc and formula from this bundle when
        // tapped and leave those extras out when it is null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = getArguments().getInt("id");
            title = getArguments().getString("title");
            trackCode = getArguments().getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // make view fav and unfav in add icon
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is disabled first. Then the favourite state is read at tap time and
                // handed with id, title and trackCode to makeFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);

                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.factorial_calculator_ex));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.factorial_calculator_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // Only afterTextChanged acts, so every keystroke and every setText on etNumber recomputes
        // and stores a result.
        etNumber.addTextChangedListener(new TextWatcher() {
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
     * Multiplies 1 through num into a BigInteger, so results beyond the long range stay exact. For
     * example 5 gives 120, while 0 or any negative number skips the loop and gives 1. Each
     * parseable edit inserts a row, so typing 10 stores "1 = 1" and then "10 = 3628800".
     */
    private void getResult() {
        try {
            if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {
                // Text that is not an int throws here. The catch logs it and clears etFactor, and
                // nothing is inserted.
                int num = Integer.parseInt(etNumber.getText().toString().trim());
                BigInteger answer = BigInteger.valueOf(1);
                for (int i = 1; i <= num; i++) {
                    answer = answer.multiply(BigInteger.valueOf(i));
                }
                DBHelper dbHelper = new DBHelper(getActivity());
                // History keeps the plain digits, while the field shows them exactly with grouping
                // commas.
                dbHelper.insert(title, etNumber.getText().toString().trim() + " = " + answer);
                // %,d accepts a BigInteger and inserts the default locale's grouping separator, so
                // 3628800 shows as 3,628,800 in an English locale.
                etFactor.setText(String.format("%,d", answer));
            } else {
                etFactor.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            etFactor.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Points the shared toolbar at this calculator and shows the icons that onCreateView gave
        // listeners, plus ivPlus.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.factorial_calculator));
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
