/*
 * Converts in both directions between a number and that number times the golden ratio constant
 * 1.6180339887, using two linked fields where editing either one recomputes the other. Arguments,
 * toolbar icons, favourites and history are handled as in FragmentGDPCalc, and each conversion is
 * written to DBHelper. The isResult flag is shared by both TextWatchers, getResult, getResultRoot
 * and the refresh handler. It stops a value written into one field from being converted back into
 * the other.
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

public class FragmentGoldenRation extends Fragment {


    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etGolendRation)
    EditText etGolendRation;

    Date mCurrentTime;
    int id;
    String title, trackCode;
    /**
     * True means the next text change in either field came from this class and must be ignored.
     * The watcher that sees it resets it to false and returns.
     */
    boolean isResult=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_golden_ration, null, false);
        ButterKnife.bind(this, v);

        // The flag is set before etNumber is cleared, so that watcher skips the change. Clearing
        // etGolendRation then reaches its watcher with the flag false and empty text, so it takes
        // the empty-field branch.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isResult = true;
                etNumber.setText("");
                etGolendRation.setText("");
            }
        });


        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName",title);
                i.putExtra("trackCode",trackCode);
                startActivity(i);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title",title);
                i.putExtra("trackCode",trackCode);
                i.putExtra("text",getResources().getString(R.string.golden_ratio));
                if (bundle != null){
                    i.putExtra("example", bundle.getString("example"));
                }
                startActivity(i);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("trackCode",trackCode);
                i.putExtra("title",title);
                i.putExtra("text",getResources().getString(R.string.golden_ratio));
                if (bundle != null){
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });



        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav,trackCode);
            }
        });


        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Consumes the change written by getResultRoot, the refresh handler or the other
                // watcher's clear, so the two fields do not keep rewriting each other.
                if (isResult){
                    isResult = false;
                    return;
                }
                // Emptying the number empties the ratio field too. The flag is set first so that
                // change is not treated as user input.
                if (editable.toString().equals("")){
                    isResult = true;
                    etGolendRation.setText("");
                }else{
                    getResult();
                }
            }
        });

        etGolendRation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the etNumber watcher: a user edit here runs getResultRoot, and an
                // emptied field clears etNumber.
                if (isResult){
                    isResult = false;
                    return;
                }
                if (editable.toString().equals("")){
                    isResult = true;
                    etNumber.setText("");
                }else {
                    getResultRoot();
                }

            }
        });


        return v;
    }


    /**
     * Sets the flag before writing etGolendRation, because setText calls that field's watcher at
     * once and the flag makes it return instead of calling getResultRoot.
     */
    private void getResult() {

        try {

            if (!isResult) {
                isResult = true;
                if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {
                    // Commas are removed before parsing, so "1,000" is read as 1000 and gives
                    // about 1618.034.
                    double val = Utils.parseDoubleValue(etNumber.getText().toString().trim().replace(",",""));
                    // Example: 10 gives 16.180339887. The same constant also appears as text in
                    // the history string below.
                    double golden = 1.6180339887 * val;
                    etGolendRation.setText("" + Utils.decimalFormater(golden));
                    DBHelper helper = new DBHelper(getActivity());
                    StringBuilder sb = new StringBuilder();
                    // Stores the raw doubles, not the formatted text shown in the field.
                    sb.append(val)
                            .append(" * ")
                            .append("1.6180339887")
                            .append(" = ")
                            .append(golden);
                    helper.insert(title, sb.toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of getResult under the same flag: it divides the ratio field by the constant and
     * writes etNumber. For example, 16.180339887 gives about 10.
     */
    private void getResultRoot() {
        try {

            if (!isResult) {
                isResult = true;
                if (!etGolendRation.getText().toString().trim().equalsIgnoreCase("")) {
                    double val = Utils.parseDoubleValue(etGolendRation.getText().toString().trim().replace(",",""));
                    double golden = val / 1.6180339887;
                    etNumber.setText("" + Utils.decimalFormater(golden));
                    StringBuilder sb = new StringBuilder();
                    sb.append(val)
                            .append(" / ")
                            .append("1.6180339887")
                            .append(" = ")
                            .append(golden);
                    // As in getResult, every accepted edit inserts one history row.
                    DBHelper dbhelper = new DBHelper(getActivity());
                    dbhelper.insert(title, sb.toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reapplies the titles and icon visibility every time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.golden_ratio));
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
