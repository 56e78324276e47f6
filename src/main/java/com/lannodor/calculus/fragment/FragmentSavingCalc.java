/*
 * Computes the final balance of a savings account from a starting balance, an annual interest
 * rate, a number of years and a monthly deposit, recalculating on every edit. onCreateView binds
 * the views, reads id, title and trackCode from the arguments and wires MainActivity's shared
 * toolbar icons for clearing, example, info, history and favourites. It then attaches watchers
 * that make each of the four inputs rerun getResult. getResult writes the formatted result and
 * appends a history line through DBHelper under title. onStart sets the titles, shows the icons
 * and fills the currency labels.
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

public class FragmentSavingCalc extends Fragment {


    /**
     * The four inputs; each edit reruns getResult.
     */
    @BindView(R.id.etInitialBalance)
    EditText etInitialBalance;
    @BindView(R.id.etInterestRate)
    EditText etInterestRate;
    @BindView(R.id.etNoOfYears)
    EditText etNoOfYears;
    /**
     * Output only, with no watcher, so writing the result triggers no recalculation.
     */
    @BindView(R.id.etFinalBalance)
    EditText etFinalBalance;
    @BindView(R.id.etMonthlyDeposit)
    EditText etMonthlyDeposit;
    /**
     * Three labels showing the currency preference, refreshed in onStart.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    /**
     * Calculator id, title and track code come from the arguments and stay 0 and null when none
     * are set; title keys the history rows.
     */
    int id;
    String title;
    String trackCode;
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
        final View view = inflater.inflate(R.layout.fragment_saving_calc, null, false);
        ButterKnife.bind(this, view);

        // Replaces any earlier listener on the shared icon. Clearing the inputs fires their
        // watchers, and getResult then blanks the final balance because its inputs are empty.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etInitialBalance.setText("");
                etInterestRate.setText("");
                etNoOfYears.setText("");
                etFinalBalance.setText("");
                etMonthlyDeposit.setText("");
            }
        });

        // Kept final so the example and info handlers can read example, desc and formula when
        // tapped.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.saving_ex));
                if (bundle != null)
                    intent.putExtra("example", bundle.getString("example"));
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.saving_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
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

        // The returned flag is ignored here; the click handler below reads it again before
        // toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables further taps on the icon before makeFavUnfav is given the state just
                // read.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // All four inputs use the same watcher, so any change recomputes from the current contents
        // of every field.
        etInterestRate.addTextChangedListener(new TextWatcher() {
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

        etInitialBalance.addTextChangedListener(new TextWatcher() {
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

        etNoOfYears.addTextChangedListener(new TextWatcher() {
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

        etMonthlyDeposit.addTextChangedListener(new TextWatcher() {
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
     * Final = initial × (1 + rate/1200)^(12 × years) + deposit × ((1 + rate/1200)^(12 × years) − 1)
     * ÷ (rate/1200), with the rate taken as an annual percentage applied monthly and the deposit
     * made at each month's end; at rate 0 the deposits simply add up. Example: 2000 at 6% for 3
     * years with 100 a month gives 2000 × 1.005^36 + 100 × (1.005^36 − 1) ÷ 0.005 ≈ 6326.97.
     */
    private void getResult(){
        try {
            // All four inputs must be non-blank; a blank one clears the result instead of counting
            // as zero.
            if (!(etInitialBalance.getText().toString().trim().equalsIgnoreCase(""))
                    && !(etInterestRate.getText().toString().trim().equalsIgnoreCase(""))
                    && !(etNoOfYears.getText().toString().trim().equalsIgnoreCase(""))
                    && !(etMonthlyDeposit.getText().toString().trim().equalsIgnoreCase(""))){

                double mInitialBalance = Utils.parseDoubleValue(etInitialBalance.getText().toString().trim());
                double mInterestRate = Utils.parseDoubleValue(etInterestRate.getText().toString().trim());
                double mNoOfYear = Utils.parseDoubleValue(etNoOfYears.getText().toString().trim());
                double mMonthlyDeposit = Utils.parseDoubleValue(etMonthlyDeposit.getText().toString().trim());

                // Monthly growth factor; an annual rate of 6 gives 1.005.
                double power = 1+(mInterestRate/1200);
                // The rate 0 branch avoids dividing by power − 1 = 0; for example 100 a month for
                // 3 years then adds 100 × 12 × 3 = 3600. Years are parsed as a double, so 12 ×
                // years need not be a whole number of months.
                double deposits = mInterestRate == 0 ? mMonthlyDeposit*12*mNoOfYear : mMonthlyDeposit*(Math.pow(power,(12*mNoOfYear))-1)/(power-1);
                // The starting balance is compounded over 12 × years months and the deposit total
                // added; at rate 0 an initial 2000 with the deposits above ends at 5600.
                double final_result = mInitialBalance*Math.pow(power,(12*mNoOfYear))+deposits;
                etFinalBalance.setText(""+Utils.decimalFormater(final_result));
                // The logged text writes the divisor as 12 * 100 (the same 1200) and embeds the
                // deposit total already computed. A row is added on every edit that leaves all
                // four inputs filled.
                new DBHelper(getActivity()).insert(title,mInitialBalance+" * Math.pow((1 + "+mInterestRate + "/ (12 * 100))," +
                        "("+mNoOfYear+" * 12)) + "+deposits+" = "+final_result);


            }else{
                etFinalBalance.setText("");
            }
        }catch (Exception e){
            // Parsing or formatting errors are printed and the previous result stays displayed.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start re-applies the shared header titles and shows the toolbar icons this screen
        // uses.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.saving));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);

        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Re-read on every start so a currency changed elsewhere appears when the screen returns.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
