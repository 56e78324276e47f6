/*
 * Computes the compound interest earned on a deposit while the user types, shows it in the output
 * field and writes each computed expression to history through DBHelper. onCreateView binds the
 * views, reads id, title and trackCode from the arguments, and attaches handlers to the header
 * icons that MainActivity shares across screens. Each of the four inputs calls getResult after
 * every edit. Tapping the period unit label opens UnitTimeDialog2, and the isResult flag brackets
 * that dialog. onStart sets the header for this screen and fills both currency labels from the
 * stored currency setting.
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

/**
 * Acts as its own click listener for the period unit label and as the dismiss listener of the unit
 * dialog, so both paths reach the isResult flag directly.
 */
public class FragmentFixedDeposite extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.lblMonth2)
    TextView lblMonth2;
    @BindView(R.id.lblMonthHidden)
    TextView lblMonthHidden;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.etPaymentPeriod)
    EditText etPaymentPeriod;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etInsterestRate)
    EditText etInsterestRate;
    @BindView(R.id.etMonthlyPayment)
    EditText etMonthlyPayment;
    @BindView(R.id.etFrequency)
    EditText etFrequency;
    /**
     * Read from the "id" argument and passed to the favourite helpers; title names this
     * calculator's history rows and is sent to the history, example and info screens together with
     * trackCode.
     */
    int id;
    String title, trackCode;
    /**
     * Suppression flag read by getResult. While it is true, the next getResult call only clears it
     * and computes nothing. onClick sets it before opening the period unit dialog, so the dialog's
     * own conversion is skipped; onDismiss clears it when the dialog closes.
     */
    boolean isResult = false;

    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent and not attached, because the fragment manager attaches the
        // returned view itself.
        View rootview = inflater.inflate(R.layout.fragment_fixed_deposite, null, false);
        // Fills every @BindView field through FragmentFixedDeposite_ViewBinding; this has to run
        // before any field below is used.
        ButterKnife.bind(this, rootview);

        // The header icons belong to MainActivity and are shared by every calculator, so each
        // fragment replaces their listeners when its view is created. Clearing the inputs fires
        // their watchers; with an input blank, getResult also blanks the output.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAmount.setText("");
                etInsterestRate.setText("");
                etPaymentPeriod.setText("");
                etMonthlyPayment.setText("");
                etFrequency.setText("");
            }
        });

        // The click handlers below keep this bundle and read example, desc and formula from it
        // only when tapped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.fixed_deposite_calculator));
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
                intent.putExtra("text", getResources().getString(R.string.fixed_deposite_calculator));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // Called once here with its result unused; the click handler calls it again to get the
        // current state before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the icon is no longer clickable, further taps are not delivered as clicks.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        lblMonth2.setOnClickListener(this);
        // All four inputs use the same watcher. Every edit that leaves all four fields filled
        // writes one more history row.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                getResult();


            }
        });

        etPaymentPeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                getResult();


            }
        });
        etInsterestRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                getResult();


            }
        });
        etFrequency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable et) {
                getResult();


            }
        });
        return rootview;
    }

    /**
     * Reads the four inputs, converts the period to years and the rate to a fraction, then applies
     * amount × (1 + rate/frequency)^(frequency × years) − amount. For example, amount 1000, rate
     * 5, period 2 in years and frequency 4 give 1000 × 1.0125^8 − 1000 ≈ 104.49. A period of 24 in
     * months gives the same result.
     */
    private void getResult() {
        try {
            if (!isResult) {
                // A blank field clears the output instead. A frequency of 0 gives an exponent of
                // 0, and Math.pow returns 1 for it, so the interest shown is 0.
                if (
                        !etAmount.getText().toString().trim().equalsIgnoreCase("") &&
                                !etInsterestRate.getText().toString().trim().equalsIgnoreCase("") &&
                                !etPaymentPeriod.getText().toString().trim().equalsIgnoreCase("") &&
                                !etFrequency.getText().toString().trim().equalsIgnoreCase("")) {

                    // Any exception from parsing, formatting or the insert is caught below and
                    // only printed, and the output keeps its previous text.
                    double amount = Utils.parseDoubleValue(etAmount.getText().toString().trim());
                    double time = Utils.parseDoubleValue(etPaymentPeriod.getText().toString().trim());
                    double rate = Utils.parseDoubleValue(etInsterestRate.getText().toString().trim());
                    double frequency = Utils.parseDoubleValue(etFrequency.getText().toString().trim());
                    // A period in months (hidden unit "0") is turned into years.
                    if (lblMonthHidden.getText().toString().trim().equalsIgnoreCase("0")) {
                        time = time / 12;
                    }
                    // Entered as a percentage, so 5 becomes 0.05.
                    rate = rate / 100;

                    // Subtracting amount leaves only the interest, not the maturity value.
                    double money_total = amount * Math.pow((1 + (rate / frequency)), (frequency * time)) - amount;
                    etMonthlyPayment.setText(Utils.decimalFormater(money_total));
                    // The saved text shows the rate as a fraction and the period in years after
                    // conversion, for example "(1000.0 * (1 + (0.05/4.0) )^ (4.0 * 2.0) ) - 1000.0
                    // = 104.48…".
                    new DBHelper(getActivity()).insert(title, "(" + amount + " * (1 + (" + rate + "/" + frequency + ") )^ (" + frequency + " * " + time + ") ) - " + amount + " = " + money_total);

                } else {
                    etMonthlyPayment.setText("");
                }
            } else {
                isResult = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only lblMonth2 is registered with this listener.
        switch (view.getId()) {
            case R.id.lblMonth2:
                // suppress the recalculation of the dialog's own conversion
                isResult = true;
                UnitTimeDialog2 dialog = new UnitTimeDialog2(getActivity(), lblMonth2, lblMonthHidden, etPaymentPeriod);
                // Registered before show, so the flag is cleared however the dialog is closed.
                dialog.setOnDismissListener(this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }

    /**
     * Runs each time this screen starts, because another screen may have changed the shared header
     * in the meantime.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.fixed_deposite_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();
        // Reading the setting at each start means a currency changed elsewhere appears on return;
        // both labels show the same value.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
    }
}
