/*
 * Runs a percentage-difference calculator. Any edit to etValueA or etValueB calls getResult, which
 * writes their absolute difference and that difference as a percentage of the two values' mean
 * into etDifference and etChange. onCreateView inflates the layout, binds the four fields, reads
 * id, title and trackCode from the arguments, and attaches clear, history, example, info and
 * favourite handlers to MainActivity's shared toolbar icons. onStart sets the toolbar titles and
 * shows those icons each time the fragment becomes visible.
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

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentPercentageDifference extends Fragment {

    @BindView(R.id.etValueA)
    EditText etValueA;
    @BindView(R.id.etValueB)
    EditText etValueB;
    @BindView(R.id.etChange)
    EditText etChange;
    @BindView(R.id.etDifference)
    EditText etDifference;

    /**
     * These come from the fragment arguments; with no arguments they stay 0 and null, and the
     * toolbar handlers pass them on as they are.
     */
    int id;
    String title, trackCode;
    /**
     * Set to the time of the latest onStart.
     */
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with no parent, so its root gets no layout params from the
        // container; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_percentage_difference, null, false);

        // Binding has to come before the listeners below, because they read the EditText fields,
        // which are null until bound.
        ButterKnife.bind(this, view);


        // The toolbar icons belong to MainActivity and are shared by every calculator screen, so
        // setting a listener replaces the one installed by whichever fragment set it last.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the inputs also fires their TextWatchers, and getResult then blanks the
                // outputs because the inputs are empty.
                etValueA.setText("");
                etValueB.setText("");
                etChange.setText("");
                etDifference.setText("");


            }
        });

        // Declared final so the click handlers can capture it and read example, desc and formula
        // when clicked rather than now.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

//Example Screen
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.percentage_difference_ex));
                // With no arguments the example extra is left out, and the screen gets only the
                // title, trackCode and text.
                if (bundle != null) {
                    i.putExtra("example", bundle.getString("example"));
                }
                startActivity(i);
            }
        });

//Info about calculation
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.percentage_difference_info));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });


        //Check if calculation in favourite list
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The icon is made unclickable before the toggle, and nothing in this class makes
                // it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The current state is read first, so that makeFavUnfav knows which way to flip
                // it.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);

                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);

            }
        });


        // Only the two inputs have watchers, so when getResult writes to the output fields it does
        // not trigger itself again.
        etValueA.addTextChangedListener(new TextWatcher() {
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

        etValueB.addTextChangedListener(new TextWatcher() {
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
     * Computes |A − B| and |A − B| / ((A + B) / 2) × 100. For example, A = 10 and B = 30 give a
     * sum of 40, a mean of 20, a difference of 20 and a change of 100.
     */
    private void getResult() {
        try {
            // Both inputs must be non-blank after trimming. Whitespace alone counts as empty, and
            // in that case the outputs are cleared.
            if (!etValueA.getText().toString().trim().equalsIgnoreCase("") &&
                    !etValueB.getText().toString().trim().equalsIgnoreCase("")) {

                double valueA = Utils.parseDoubleValue(etValueA.getText().toString().trim());
                double valueB = Utils.parseDoubleValue(etValueB.getText().toString().trim());

                double doubleSum = valueA + valueB;
                double doubleDifference = 0.0;
                // This branch takes the absolute difference, so swapping A and B gives the same
                // result.
                if (valueB > valueA) {
                    doubleDifference = valueB - valueA;
                } else {
                    doubleDifference = valueA - valueB;
                }

                // With doubles, a zero sum does not throw. A = 5 and B = −5 give 10 / 0 =
                // Infinity, and A = B = 0 give 0 / 0 = NaN.
                double doubleChange = (doubleDifference / (doubleSum / 2)) * 100;

                etChange.setText("" + Utils.decimalFormater(doubleChange));
                etDifference.setText("" + Utils.decimalFormater(doubleDifference));

            } else {
                etChange.setText("");
                etDifference.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs every time the fragment becomes visible, so the shared toolbar shows this
        // calculator's titles again after another screen has changed them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.percentage_difference));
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
