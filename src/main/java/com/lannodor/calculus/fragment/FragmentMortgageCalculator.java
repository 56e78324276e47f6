/*
 * Computes a fixed-rate loan's monthly payment and total repaid from an amount, a yearly
 * percentage rate and a term in years. Both outputs are recomputed whenever any of the three
 * inputs changes. onCreateView binds the views, reads id, title and trackCode from the fragment
 * arguments, and installs click listeners on the host activity's shared toolbar icons for
 * clearing, example, info, history and favourite. Each full computation is appended to history
 * through DBHelper, and onStart relabels the toolbar, shows its icons and writes the saved
 * currency setting into three labels.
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

public class FragmentMortgageCalculator extends Fragment {

    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etInterestRate)
    EditText etInterestRate;
    @BindView(R.id.etNoOfYears)
    EditText etNoOfYears;
    @BindView(R.id.etPayment)
    EditText etPayment;
    @BindView(R.id.etTotalPaid)
    EditText etTotalPaid;
    /**
     * lblRs, lblRss and lblRsss all receive the same currency text in onStart.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    Date mCurrentTime;
    /**
     * Filled from the arguments in onCreateView. Without arguments they stay 0 and null, and those
     * values are what the toolbar handlers send on.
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
        View convertView = inflater.inflate(R.layout.fragment_mortgage_calc, null, false);
        ButterKnife.bind(this, convertView);
        // Replaces whatever listener another fragment set on this shared icon. Emptying the three
        // inputs also fires their watchers, and getResult then blanks both outputs.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAmount.setText("");
                etInterestRate.setText("");
                etNoOfYears.setText("");
                etPayment.setText("");
                etTotalPaid.setText("");
            }
        });
        // Held final so the example and info handlers can read their extra keys on a later tap.
        // They check for null again because arguments may be absent.
        final Bundle b = getArguments();
        if (b != null) {
            id = b.getInt("id");
            title = b.getString("title");
            trackCode = b.getString("trackCode");
        }
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.mortgage_ex));
                if(b!=null){
                    intent.putExtra("example", b.getString("example"));
                }
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.mortgage_info));
                if(b!=null){
                    intent.putExtra("desc", b.getString("desc"));
                    intent.putExtra("formula", b.getString("formula"));
                }
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        // Called once when the view is built. The tap handler calls it again to get the state to
        // toggle from.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav=Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(),id,title,isFav, trackCode);
            }
        });
        // Only the three inputs are watched. etPayment and etTotalPaid are written by getResult
        // alone, so editing them starts no computation.
        etInterestRate.addTextChangedListener(new TextWatcher() {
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

        etAmount.addTextChangedListener(new TextWatcher() {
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

        etNoOfYears.addTextChangedListener(new TextWatcher() {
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
        return convertView;
    }

    /**
     * Runs the formula only when all three inputs hold text after trimming, and blanks both
     * outputs otherwise. The years value is kept as a double, so a term of 2.5 years gives n = 30
     * months.
     */
    private void getResult() {
        try {
            if(!etAmount.getText().toString().trim().equalsIgnoreCase("") &&
                    !etInterestRate.getText().toString().trim().equalsIgnoreCase("") &&
                    !etNoOfYears.getText().toString().trim().equalsIgnoreCase("")){
                double amount = Utils.parseDoubleValue(etAmount.getText().toString().trim());
                double yearlyRate = Utils.parseDoubleValue(etInterestRate.getText().toString().trim());
                double years = Utils.parseDoubleValue(etNoOfYears.getText().toString().trim());
                // Monthly payment = amount × i × (1 + i)^n / ((1 + i)^n − 1), with i = rate/1200
                // and n = 12 × years. Example: 100000, 6, 30 give 599.55 and 215,838.19 in total.
                double i = yearlyRate / 1200, n = 12 * years;
                // A zero rate would turn the formula into 0/0, so it falls back to equal shares:
                // 12000 at 0% over 1 year gives 1000 a month. A zero term makes n = 0, and double
                // division then gives an infinite or NaN result rather than an exception, so the
                // catch is not reached.
                double monthlyPayment = i == 0 ? amount / n : amount * i * Math.pow(1 + i, n) / (Math.pow(1 + i, n) - 1);
                // The total counts every payment, interest included: 1000 × 12 = 12000 in the
                // zero-rate example.
                double totalPaid = monthlyPayment * n;
                etTotalPaid.setText("" + Utils.decimalFormater(totalPaid));
                DBHelper dbHelper = new DBHelper(getActivity());
                // Records payment, months and total as raw doubles. The payment has no row of
                // its own.
                dbHelper.insert(title , monthlyPayment + " * " + n+" = "+totalPaid);

                // Set after the insert, so an exception from DBHelper leaves the payment showing
                // its previous value while the total is already new.
                etPayment.setText(""+ Utils.decimalFormater(monthlyPayment));
            }else{
                etTotalPaid.setText("");
                etPayment.setText("");
            }
        }catch (Exception e){
            // Any exception is only printed. The method stops where it was thrown, and earlier
            // setText calls stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Runs on every start, so the three currency labels pick up a currency setting changed while
     * the fragment was stopped. The toolbar titles, subtitle and six icons are also set again.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.mortgage));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
