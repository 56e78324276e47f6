/*
 * Computes a plain percentage of a number: whenever the number or percentage field changes,
 * getResult multiplies them, divides by 100, shows the formatted result and saves the expression
 * as a history row. onCreateView binds the three fields, reads id, title and trackCode from the
 * arguments, and replaces the click listeners of MainActivity's shared toolbar icons with this
 * screen's reset, example, info, history and favourite actions. onStart puts this screen's titles
 * on the shared toolbar and shows its icons.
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

public class FragmentSimplePercentage extends Fragment {

    @BindView(R.id.etPer)
    EditText etPer;

    @BindView(R.id.etNumber)
    EditText etNumber;

    @BindView(R.id.etResult)
    EditText etResult;
    /**
     * Copied from the arguments in onCreateView; without arguments id is 0 and title and trackCode
     * are null when the handlers and history rows use them.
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
        View view = inflater.inflate(R.layout.fragment_simple_percentage, null, false);
        // Binding must come before the listeners that follow, since they call methods on the bound
        // fields.
        ButterKnife.bind(this, view);
        // Replaces any listener another screen left on the shared refresh icon; clearing etNumber
        // and etPer fires their watchers, which blank etResult as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNumber.setText("");
                etPer.setText("");
                etResult.setText("");
            }
        });
        // Kept final so the handlers can read example, desc and formula at click time; id, title
        // and trackCode are copied into fields once here.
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
                intent.putExtra("text", getResources().getString(R.string.simple_percentage_calculator_ex));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        // Same activity as the example icon, but with the info title and text plus desc and
        // formula from the arguments.
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.simple_percentage_calculator_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });
        // The title is sent as calcName, matching the name getResult uses when inserting history
        // rows.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeat taps are ignored; the current favourite state is read
                // and handed to makeFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        // Only these two fields are watched; etResult has no watcher, so writing the result does
        // not call getResult again.
        etNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });


        etPer.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });
        return view;
    }

    /**
     * An empty number or percentage after trimming clears the result and saves nothing. Example:
     * 200 and 15 give (200 * 15) / 100 = 30, saved as "(200.0 * 15.0)/100 = 30.0". Each keystroke
     * that leaves both fields filled saves a new row; a parse exception leaves the result field
     * unchanged.
     */
    private void getResult() {
        try {
            if (etNumber.getText().toString().trim().equalsIgnoreCase("") ||
                    etPer.getText().toString().trim().equalsIgnoreCase("")) {
                etResult.setText("");
            } else {
                double number = Utils.parseDoubleValue(etNumber.getText().toString().trim());
                double per = Utils.parseDoubleValue(etPer.getText().toString().trim());
                double result = ((number * per) / 100);
                etResult.setText(Utils.decimalFormater(result) + "");
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, "(" + number + " * " + per + ")/100 = " + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the interest screen, there are no currency labels here; each start only sets the
     * algebra toolbar titles and shows the shared icons.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.simple_percentage_calculator));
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
