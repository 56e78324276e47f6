/*
 * Computes a monthly loan installment from an amount, a yearly percentage rate and a duration, and
 * saves each computed expression as a history row through DBHelper. The result is recomputed
 * whenever any of the three inputs changes. onCreateView binds the views, reads the screen's id,
 * title and trackCode from the arguments, and points the shared MainActivity toolbar icons
 * (refresh, history, example, info, favourite) at this screen. Tapping the duration unit label
 * opens UnitTimeDialog2 with the label, the hidden unit flag and the duration field. The isResult
 * flag ties that dialog to getResult, and onDismiss resets it. onStart restores the toolbar
 * titles, icon visibility and currency labels each time the fragment starts.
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
 * Serves as click listener for the duration unit label and as dismiss listener for the unit dialog
 * it opens.
 */
public class FragmentEMI extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.lblMonth2)
    TextView lblMonth2;
    @BindView(R.id.etDuration)
    EditText etDuration;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etInsterestRate)
    EditText etInsterestRate;
    /**
     * Holds the duration unit flag: the text "1" makes getResult treat the duration as years and
     * multiply it by 12, and any other text leaves the term as entered.
     */
    @BindView(R.id.lblMonthHidden)
    TextView lblMonthHidden;
    /**
     * Output only; it has no text watcher, so writing the payment here never triggers getResult.
     */
    @BindView(R.id.etMonthlyPayment)
    EditText etMonthlyPayment;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    Date mCurrentTime;
    /**
     * Read from the "id" argument and used for the favourite check and toggle; it stays 0 when the
     * fragment has no arguments.
     */
    int id;
    String trackCode;
    /**
     * Read from the "title" argument, sent to the history, example and info screens and used as
     * the name of each history row; it is null when there are no arguments.
     */
    String title;
    /**
     * Set just before the unit dialog opens. The getResult call of the dialog's own conversion is
     * skipped and clears it; onDismiss clears it when the dialog closes, so a pick on an empty
     * field or a closed dialog leaves the next edit computed.
     */
    boolean isResult = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emi, null, false);
        // Fills the @BindView fields through FragmentEMI_ViewBinding; every listener below uses
        // those fields, so this must come first.
        ButterKnife.bind(this, view);
        // The toolbar icons belong to MainActivity and are shared, so each setOnClickListener here
        // replaces the one set by whichever fragment was shown before. Clearing the inputs fires
        // their watchers, and getResult then sees blank fields and empties the payment.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAmount.setText("");
                etInsterestRate.setText("");
                etDuration.setText("");
                etMonthlyPayment.setText("");
            }
        });

        /*getting arguments*/
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("id");
            title = args.getString("title");
            trackCode=args.getString("trackCode");
        }
        /*history navigation*/
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHistory = new Intent(getActivity(), ActivityHistory.class);
                intentHistory.putExtra("calcName", title);
                intentHistory.putExtra("trackCode", trackCode);
                startActivity(intentHistory);
            }
        });

        /*example navigation*/
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentExample = new Intent(getActivity(), ActivityExampleInfo.class);
                intentExample.putExtra("screen_title", getResources().getString(R.string.example));
                intentExample.putExtra("trackCode",trackCode);
                intentExample.putExtra("title", title);
                intentExample.putExtra("text", getResources().getString(R.string.emi_calculator));
                // args is read when the icon is tapped; without arguments the example extra is not
                // sent.
                if (args != null) {
                    intentExample.putExtra("example", args.getString("example"));
                }
                startActivity(intentExample);
            }
        });

        /*info navigation*/
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInfo = new Intent(getActivity(), ActivityExampleInfo.class);
                intentInfo.putExtra("screen_title", getResources().getString(R.string.info));
                intentInfo.putExtra("title",title);
                intentInfo.putExtra("trackCode",trackCode);
                intentInfo.putExtra("text", getResources().getString(R.string.emi_calculator));
                if (args != null) {
                    intentInfo.putExtra("desc",args.getString("desc"));
                    intentInfo.putExtra("formula",args.getString("formula"));
                }
                startActivity(intentInfo);
            }
        });

        /*for setting fav unfav*/
        Utils.checkFavUnfav(getActivity(), id);
        // Clickability is turned off before the current state is read and handed to makeFavUnfav,
        // so a second tap cannot act while this one is handled.
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Handled by onClick below, which opens the unit dialog.
        lblMonth2.setOnClickListener(this);
        /*for getting result*/
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typed edits and for setText calls alike, including the refresh button
                // and any change the unit dialog makes to the duration.
                getResult();
            }
        });

        etDuration.addTextChangedListener(new TextWatcher() {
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
     * Reads the three inputs and converts the yearly rate and the term to monthly units. It then
     * applies the annuity formula, writes the formatted payment and inserts the expression into
     * history. Every change that leaves all three inputs filled adds one history row.
     */
    private void getResult() {
        try {
            // While isResult is true the call only resets the flag, so exactly one change after
            // the dialog opens is ignored.
            if (isResult == false) {
                // Any input that is blank after trimming clears the payment instead of computing.
                if (!etAmount.getText().toString().trim().equalsIgnoreCase("") && !etInsterestRate.getText().toString().trim().equalsIgnoreCase("") && !etDuration.getText().toString().trim().equalsIgnoreCase("")) {
                    double lon = Utils.parseDoubleValue(etAmount.getText().toString().trim());
                    double term = Utils.parseDoubleValue(etDuration.getText().toString().trim());
                    double interest = Utils.parseDoubleValue(etInsterestRate.getText().toString().trim());
                    // For example, a duration of 2 years becomes a term of 24 months.
                    if (lblMonthHidden.getText().toString().trim().equalsIgnoreCase("1")) {
                        term = term * 12;
                    }
                    // The yearly rate in percent becomes a monthly rate. For example, 12 becomes
                    // 0.01.
                    interest = interest / 1200;
                    double a = 1 + interest;
                    // a is (1 + r) raised to the term, shared by the numerator and the denominator
                    // of the formula.
                    a = Math.pow(a, term);
                    // pay = r·(1+r)^n / ((1+r)^n − 1) · amount. For example, 1000 at 12 for 12
                    // months gives a ≈ 1.126825 and pay ≈ 88.85. A rate of 0 makes pay the amount
                    // divided by the number of periods. A term of 0 with a positive rate gives
                    // Infinity.
                    double pay = interest == 0 ? lon / term : (interest * a / (a - 1) * lon);
                    etMonthlyPayment.setText(Utils.decimalFormater(pay));
                    // The stored text shows the rate already divided by 1200 and the term after
                    // any ×12.
                    new DBHelper(getActivity()).insert(title, "(" + lon + " * " + interest + " * (1 + " + interest + ")^ " + term + " ) / ((1 + " + interest + ")^ " + term + " ) - 1) = " + pay);
                } else {
                    // Reached whenever an input is blank, so erasing any field empties the result.
                    etMonthlyPayment.setText("");
                }
            }
            else {
                isResult = false;
            }
        } catch (Exception e) {
            // A failure in parsing, formatting or the insert is only printed; the payment field
            // keeps whatever it last showed.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only lblMonth2 registers this listener, so the id check is the single case handled.
        if (v.getId() == R.id.lblMonth2) {
            // Set before the dialog is shown so the dialog's own conversion is ignored by
            // getResult.
            isResult = true;
            UnitTimeDialog2 dialog = new UnitTimeDialog2(getActivity(), lblMonth2, lblMonthHidden, etDuration);
            // The fragment receives the dismissal so onDismiss can reset isResult.
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs however the dialog closes, so the flag cannot outlive the dialog even when no
        // conversion changed the duration.
        isResult = false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The toolbar is shared with other screens, so titles and icon visibility are set again on
        // every start rather than once in onCreateView.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.emi_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Records the time the fragment last started.
        mCurrentTime = Calendar.getInstance().getTime();
        // Both currency labels show the currency stored under DEFAULT_CURRENCY_SETTING, which is
        // read again on each start so a changed setting appears when the user returns.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
    }
}
