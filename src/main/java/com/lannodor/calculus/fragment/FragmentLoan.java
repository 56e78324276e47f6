/*
 * Computes the monthly payment of an amortized loan from the loan amount, the yearly interest rate
 * and the payment period, and recomputes it on every edit of those three fields. Each text watcher
 * calls getResult, which reads the fields, turns a period in years into months, writes the
 * formatted payment into the result field and stores a history row through DBHelper. When the view
 * is created, the host's shared toolbar buttons for refresh, history, example, info and favourite
 * are pointed at this screen. The isResult flag links the unit dialog opened from lblMonth2 to
 * getResult: it is set before the dialog shows, it makes the next recalculation be skipped, and
 * dismissing the dialog clears it.
 */
package com.lannodor.calculus.fragment;

import android.content.DialogInterface;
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

import com.lannodor.calculus.ConverterDialog.UnitTimeDialog2;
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

public class FragmentLoan extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener{
    @BindView(R.id.lblMonth2)
    TextView lblMonth2;
    @BindView(R.id.lblMonthHidden)
    TextView lblMonthHidden;
    @BindView(R.id.etPaymentPeriod)
    EditText etPaymentPeriod;

    /**
     * True from the moment the unit dialog is opened until the dialog is dismissed or one
     * getResult call has used it up; while it is true, one recalculation is skipped.
     */
    boolean isResult = false;
    Date mCurrentTime;
    /**
     * These and id below come from the fragment arguments and stay null or 0 when there are none;
     * they serve as the history title, the favourite key and the extras for the history, example
     * and info screens.
     */
    String title,trackCode;
    int id;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.etFullLoan)
    EditText etFullLoan;
    @BindView(R.id.etInsterestRate)
    EditText etInsterestRate;
    @BindView(R.id.etMonthlyPayment)
    EditText etMonthlyPayment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan, null,false);
        ButterKnife.bind(this, view);
        // MainActivity owns one set of toolbar buttons for all screens, and setOnClickListener
        // replaces the listener the previous screen set, so these handlers act on this fragment's
        // fields until another screen rewires them.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each cleared field fires its watcher, so getResult runs, finds blank inputs and
                // clears the payment field as well.
                etFullLoan.setText("");
                etInsterestRate.setText("");
                etPaymentPeriod.setText("");
                etMonthlyPayment.setText("");
            }
        });
        // The bundle is final so the click handlers below can still read the example and
        // description extras later; without arguments those extras are simply left out.
        final Bundle bundle = getArguments();
        if (bundle!= null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ActivityHistory.class).putExtra("calcName",title).putExtra("trackCode",trackCode));
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.example));
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("title",title);
                intent.putExtra("text",getResources().getString(R.string.amortized_loan_calculator_ex));
                if (bundle != null) {
                    intent.putExtra("example",bundle.getString("example"));
                }
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.info));
                intent.putExtra("title",title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text",getResources().getString(R.string.amortized_loan_calculator_info));
                if (bundle != null) {
                    intent.putExtra("desc",bundle.getString("desc"));
                    intent.putExtra("formula",bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });
        Utils.checkFavUnfav(getActivity(),id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The favourite state is read again on each click, not cached, and passed to
                // makeFavUnfav with the id, title and track code; the button is made unclickable
                // before that call.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(),id);
                Utils.makeFavUnfav(getActivity(),id,title,isFav,trackCode);
            }
        });
        lblMonth2.setOnClickListener(this);

        // All three input watchers call getResult after each change, so the payment follows every
        // keystroke; the result field has no watcher, so writing to it does not loop back.
        etFullLoan.addTextChangedListener(new TextWatcher() {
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
        etPaymentPeriod.addTextChangedListener(new TextWatcher() {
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
        etInsterestRate.addTextChangedListener(new TextWatcher() {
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
     * Recomputes the payment only when all three inputs are non-blank, and otherwise clears it;
     * any exception thrown while parsing, formatting or writing the database is printed, and the
     * result field keeps its previous text.
     */
    private void getResult() {
        try{
            // A pending isResult swallows exactly this one call and resets itself.
            if (!isResult){
                if (!etFullLoan.getText().toString().trim().equalsIgnoreCase("") && !etInsterestRate.getText().toString().trim().equalsIgnoreCase("") && !etPaymentPeriod.getText().toString().trim().equalsIgnoreCase("")){
                    double mp,lm,i,n;
                    lm = Utils.parseDoubleValue(etFullLoan.getText().toString().trim());
                    n = Utils.parseDoubleValue(etPaymentPeriod.getText().toString().trim());
                    i = Utils.parseDoubleValue( etInsterestRate.getText().toString().trim());
                    // A period in years (hidden unit "1") is turned into months.
                    if (lblMonthHidden.getText().toString().trim().equalsIgnoreCase("1")) {
                        // For example, a period of 2 in years becomes 24 months.
                        n = n * 12;
                    }
                    // monthly payment of an amortized loan from the yearly rate in percent
                    double yearlyRate = i / 100;
                    // Example: a 12 percent yearly rate gives 0.12 and then a monthly rate of
                    // 0.01.
                    double monthlyRate = yearlyRate / 12.0;
                    // This is (1 + r)^n - 1; with r at 0.01 and n at 12 it is about 0.126825.
                    double growthMinusOne = Math.pow((1+monthlyRate),n) - 1;
                    // Computes (r + r / ((1 + r)^n - 1)) times the loan, so 1000 at r 0.01 over 12
                    // months gives (0.01 + 0.0788) * 1000, about 88.85. A zero rate would divide
                    // by zero in that form, so the loan is split evenly instead, and 1200 over 12
                    // months gives 100.
                    mp = monthlyRate == 0 ? lm / n : (monthlyRate + (monthlyRate / growthMinusOne)) * lm;
                    etMonthlyPayment.setText(Utils.decimalFormater(mp));
                    // Every successful recalculation writes a history row, so typing an amount
                    // digit by digit stores one row per keystroke once the other two fields are
                    // filled.
                    DBHelper dbHelper = new DBHelper(getActivity());
                    // The stored text records the rate, the period already converted to months,
                    // the amount and the payment.
                    dbHelper.insert(title,"("+i+" /100) + (("+i+" / 100) / 1 +  ("+i+" / 100)^ "+ n + " ) - 1 *"+lm+" = "+mp);
                }else {
                    etMonthlyPayment.setText("");
                }
            }else {
                isResult = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lblMonth2:
                // The flag is set before the dialog is built, so the first text change after the
                // dialog opens is skipped.
                isResult = true;
                // The dialog receives both month labels and the period field; the listener
                // registered next routes its dismissal to onDismiss below.
                UnitTimeDialog2 dialog = new UnitTimeDialog2(getActivity(),lblMonth2,lblMonthHidden,etPaymentPeriod);
                dialog.setOnDismissListener(this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The flag is cleared even when no change was skipped, so a skip never outlasts the
        // dialog.
        isResult = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.amortized_loan_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();
        lblRs.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
    }
}
