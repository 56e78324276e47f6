/*
 * Lists every positive divisor of the integer typed in etNumber, shows them comma-separated in
 * etFactor and records each result through DBHelper under the calculator's title. onCreateView
 * inflates the layout, binds both fields, reads id, title and trackCode from the arguments and
 * attaches click listeners to the toolbar icons held by MainActivity's instance. A TextWatcher
 * then runs getResult after every edit, and onStart sets the toolbar headings and shows the icons.
 * Because the icons belong to MainActivity, setOnClickListener replaces whatever listener another
 * fragment attached, so the fragment whose onCreateView ran last owns them.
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
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FragmentFactorCalc extends Fragment {

    /**
     * title and trackCode label history rows and the screens opened from the toolbar, and id
     * identifies this calculator for favourites. All three stay null or 0 when the fragment has no
     * arguments.
     */
    String title, trackCode;
    int id;
    Date mCurrentTime;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etFactor)
    EditText etFactor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factor_calc, null, false);
        ButterKnife.bind(this, view);

        // Clearing etNumber fires the TextWatcher, whose empty-text branch in getResult clears
        // etFactor again and inserts nothing.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNumber.setText("");
                etFactor.setText("");
            }
        });

        // Kept final so the Example and Info listeners can read further keys from it when tapped;
        // when it is null those intents go out without example, desc or formula.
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
                // The icon is made unclickable before the favourite state is read and toggled.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);

                // The state is read at tap time rather than reused from the call made while
                // building the view, then passed with id, title and trackCode to makeFavUnfav.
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
                intent.putExtra("text", getResources().getString(R.string.factor_ex));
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
                intent.putExtra("text", getResources().getString(R.string.factor_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // Only afterTextChanged does work, so each typed digit and each setText on etNumber reruns
        // getResult.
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
     * Finds divisors in pairs: each i from 1 to floor(sqrt(n)) that divides n yields i and n / i.
     * For 36 the bound is 6, and i = 1, 2, 3, 4, 6 add 1 and 36, 2 and 18, 3 and 12, 4 and 9, then
     * 6 alone. Sorting gives 1, 2, 3, 4, 6, 9, 12, 18, 36. Every parseable edit inserts a history
     * row, so typing 36 stores one row for 3 and another for 36.
     */
    private void getResult() {
        try {
            if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {
                // Non-numeric text, or a value outside the int range, throws here. The catch logs
                // it and clears etFactor, and nothing is inserted.
                Integer userNo = Integer.parseInt(etNumber.getText().toString().trim());
                // For 0 the bound is 0. For a negative number sqrt returns NaN, which the cast
                // turns into 0. In both cases the loop is skipped, so "n = " is stored with an
                // empty list and etFactor shows nothing.
                int upperbound = (int) Math.sqrt(userNo);
                List<Integer> factors = new ArrayList<>();
                for (int i = 1; i <= upperbound; i++) {
                    if (userNo % i == 0) {
                        factors.add(i);
                        // When i is the exact square root the pair's second member equals i, so a
                        // square such as 36 lists 6 only once.
                        if (i != userNo / i)
                            factors.add(userNo / i);
                    }
                }
                // Needed because pairs arrive as small, large, small, large; for 6 the list is 1,
                // 6, 2, 3 before sorting.
                Collections.sort(factors);
                DBHelper dbHelper = new DBHelper(getActivity());
                // List.toString gives "[1, 2, 3, 6]", and stripping the brackets leaves "1, 2, 3,
                // 6", so the row for 6 reads "6 = 1, 2, 3, 6".
                dbHelper.insert(title, userNo + " = " + factors.toString().replace("[", "")
                        .replace("]", ""));
                etFactor.setText("" + factors.toString().replace("[", "")
                        .replace("]", ""));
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

        // Points the toolbar at this calculator and makes visible each icon whose listener
        // onCreateView attached, plus ivPlus.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.factor));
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
