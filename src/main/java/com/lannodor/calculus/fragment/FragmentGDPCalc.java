/*
 * Computes gross domestic product as consumption plus investment plus government spending plus net
 * exports. It recalculates whenever any of the five input fields changes and writes each completed
 * calculation to the history table through DBHelper. While building its view it reads id, title
 * and trackCode from the fragment arguments and rebinds the toolbar icons that MainActivity shares
 * among screens (refresh, history, example, info, favourite) so they act on this calculator.
 * onStart then fills the activity titles, shows those icons and puts the configured currency
 * symbol beside the amount fields.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * ButterKnife.bind fills the BindView fields in onCreateView, and they are null before that, so
 * getResult and onStart rely on the view having been created first.
 */
public class FragmentGDPCalc extends Fragment {


    @BindView(R.id.etPrivateConsumption)
    EditText etPrivateConsumption;
    @BindView(R.id.etGrossInvestment)
    EditText etGrossInvestment;
    @BindView(R.id.etGovernmentSpending)
    EditText etGovernmentSpending;
    @BindView(R.id.etExports)
    EditText etExports;
    @BindView(R.id.etImports)
    EditText etImports;
    /**
     * Output field, written only by getResult.
     */
    @BindView(R.id.etGDP)
    EditText etGDP;
    /**
     * All six currency labels get the same preference value in onStart.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    @BindView(R.id.lblRssss)
    TextView lblRssss;
    @BindView(R.id.lblRsssss)
    TextView lblRsssss;
    @BindView(R.id.lblRssssss)
    TextView lblRssssss;

    /**
     * Time stamp taken in onStart each time the fragment starts.
     */
    Date mCurrentTime;
    /**
     * Copied from the arguments and left as 0 and null when there are none. They are passed on to
     * history, info and favourite handling.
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

        // With no parent given, the layout root's own layout parameters are not applied against
        // container.
        View v = inflater.inflate(R.layout.fragment_gdp_calc, null, false);
        ButterKnife.bind(this, v);

        // MainActivity's toolbar icons are shared, and setOnClickListener replaces whatever
        // handler was set before, so these handlers must be set again each time this view is
        // created.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing an input fires its TextWatcher, and getResult then finds an empty field
                // and blanks etGDP. The result is cleared without being touched here.
                etPrivateConsumption.setText("");
                etGrossInvestment.setText("");
                etGovernmentSpending.setText("");
                etExports.setText("");
                etImports.setText("");
            }
        });


        // The click handlers below run later but capture this bundle to forward the example, desc
        // and formula strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screen receives the same title that getResult passes to
                // DBHelper.insert.
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName",title);
                i.putExtra("trackCode",trackCode);
                startActivity(i);
            }
        });

        // Example and info both open ActivityExampleInfo and are told apart by screen_title. Only
        // the extras differ: the example text here, and desc plus formula in the info handler.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("trackCode",trackCode);
                i.putExtra("title",title);
                i.putExtra("text",getResources().getString(R.string.gdp_calculator));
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
                i.putExtra("title",title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text",getResources().getString(R.string.gdp_calculator));
                if (bundle != null){
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });



        // The returned state is not kept here, and the click handler asks again so it uses the
        // state at click time.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks on the icon are turned off before the toggle runs, and nothing in this
                // class turns them back on.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The state before the toggle is passed to makeFavUnfav together with the id,
                // title and trackCode.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav,trackCode);
            }
        });


        // All five inputs share this watcher body, so after any edit getResult reads all five
        // fields and the order of filling them does not matter.
        etPrivateConsumption.addTextChangedListener(new TextWatcher() {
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

        etGrossInvestment.addTextChangedListener(new TextWatcher() {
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

        etGovernmentSpending.addTextChangedListener(new TextWatcher() {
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


        etExports.addTextChangedListener(new TextWatcher() {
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


        etImports.addTextChangedListener(new TextWatcher() {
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


        return v;
    }


    /**
     * Recomputes only when all five trimmed inputs are non-empty, and otherwise clears the output.
     * Each successful run also inserts one history row, so typing a multi-digit number while the
     * other four are filled inserts a row per keystroke.
     */
    private void getResult() {

        try {

            if (!etPrivateConsumption.getText().toString().trim().equalsIgnoreCase("") &&
                    !etGrossInvestment.getText().toString().trim().equalsIgnoreCase("") &&
                    !etGovernmentSpending.getText().toString().trim().equalsIgnoreCase("") &&
                    !etExports.getText().toString().trim().equalsIgnoreCase("") &&
                    !etImports.getText().toString().trim().equalsIgnoreCase("")
                    ) {

                double C = Utils.parseDoubleValue(etPrivateConsumption.getText().toString().trim());
                double I = Utils.parseDoubleValue(etGrossInvestment.getText().toString().trim());
                double G = Utils.parseDoubleValue(etGovernmentSpending.getText().toString().trim());
                double Ex = Utils.parseDoubleValue(etExports.getText().toString().trim());
                double Im = Utils.parseDoubleValue(etImports.getText().toString().trim());
                // Example: C 100, I 50, G 30, exports 20, imports 15 gives 100 + 50 + 30 + (20 -
                // 15) = 185. Imports larger than exports make the net term negative.
                double Result = (C + I + G + (Ex - Im));
                etGDP.setText(Utils.decimalFormater(Result));


                DBHelper helper = new DBHelper(getActivity());
                StringBuilder sb = new StringBuilder();
                // StringBuilder.append(double) uses Double.toString, so the example above is
                // stored as "100.0 + 50.0 + 30.0 + (20.0 - 15.0) = 185.0", not as the formatted
                // field text.
                sb.append(C)
                        .append(" + ")
                        .append(I)
                        .append(" + ")
                        .append(G)
                        .append(" + ")
                        .append("(")
                        .append(Ex)
                        .append(" - ")
                        .append(Im)
                        .append(")")
                        .append(" = ")
                        .append(Result);
                // A new DBHelper is created on each recalculation. The row carries the title,
                // which is null when no arguments were given.
                helper.insert(title, sb.toString());

            }else{
                // Reached whenever any input is blank, including after refresh clears them.
                etGDP.setText("");
            }


        } catch (Exception e) {
            // An exception from parsing, formatting or the insert is printed and swallowed. If it
            // is thrown before setText, etGDP keeps its previous value.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.gdp_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();
        // Read from preferences on every start, so a changed currency setting appears when the
        // screen is shown again.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRssss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsssss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRssssss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

    }



}
