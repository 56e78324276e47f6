/*
 * Shows a calculator that turns a net bill and a tax percentage into a gross price, then adds a
 * tip taken on the net bill to give the final total. The two computations are chained through the
 * gross price field. Edits to bill or tax run getResult, which writes etGrossPrice. That write
 * fires the gross price watcher, which runs getResultNetPrice, as edits to the tip field also do.
 * Only the gross price step records a history row through DBHelper. Argument reading, toolbar
 * handlers and onStart set-up follow the same pattern as FragmentTip, using the icons shared
 * through the MainActivity singleton.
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

public class FragmentTipNetPrice extends Fragment {
    @BindView(R.id.etBill)
    EditText etBill;
    @BindView(R.id.etTax)
    EditText etTax;
    @BindView(R.id.etTip)
    EditText etTip;
    @BindView(R.id.etGrossPrice)
    EditText etGrossPrice;
    @BindView(R.id.etTipAmount)
    EditText etTipAmount;
    @BindView(R.id.etTotal)
    EditText etTotal;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRssss)
    TextView lblRssss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;


    /**
     * Filled from the fragment arguments and passed on to the example, info, history and favourite
     * actions. They stay 0 and null when no arguments were given.
     */
    int id;
    String title;
    String trackCode;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the inflater builds no parent layout params for the top view; the
        // fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_tip_net_price, null, false);
        // Binding must come before the watchers below are attached, because the fields are null
        // until then.
        ButterKnife.bind(this, v);
        // These icons are shared by every calculator screen through MainActivity, so this fragment
        // replaces any listeners set by another screen.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the bill fires getResult, which blanks the gross price. The gross price
                // watcher then blanks tip amount and total, so the explicit clears below end in
                // that same state.
                etBill.setText("");
                etTax.setText("");
                etTip.setText("");
                etTipAmount.setText("");
                etTotal.setText("");
                etGrossPrice.setText("");
            }
        });
        // Declared final so the handlers can read example, desc and formula from it when clicked.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.tip_from_net_price_ex));
                // Without arguments the example screen gets no example text, and title and
                // trackCode are null.
                if(bundle!=null){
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
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.tip_from_net_price_info));
                // desc and formula are forwarded only when arguments exist.
                if(bundle!=null){
                    i.putExtra("desc",bundle.getString("desc"));
                    i.putExtra("formula",bundle. getString("formula"));
                }
                startActivity(i);

            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

        // The returned flag is discarded here. The click handler below repeats the call to decide
        // which way to toggle.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon stops taking taps from here on, and this class never sets it clickable
                // again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFaved = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFaved, trackCode);
            }
        });
        // A tip change only needs the second step, because the gross price does not depend on the
        // tip.
        etTip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultNetPrice();

            }
        });
        // This also fires when getResult rewrites the gross price, which is how bill and tax edits
        // reach the tip amount and total.
        etGrossPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultNetPrice();

            }
        });
        // The bill feeds both steps but triggers only getResult directly. The tip recomputation
        // follows from the gross price being rewritten.
        etBill.addTextChangedListener(new TextWatcher() {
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
        // The tax affects only the gross price, so it triggers the first step alone.
        etTax.addTextChangedListener(new TextWatcher() {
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

        return v;
    }

    /**
     * Requires non-blank bill and tax and computes gross = bill + bill × tax / 100, so bill 100
     * and tax 10 give 110. Otherwise the gross price is cleared, which in turn blanks tip amount
     * and total through its watcher. Any exception is printed and leaves the fields as they were.
     */
    private void getResult() {
        try {
            if (!etBill.getText().toString().trim().equalsIgnoreCase("") && !etTax.getText().toString().trim().equalsIgnoreCase("")) {
                double iBill = Utils.parseDoubleValue(etBill.getText().toString().trim());
                double iPercent = Utils.parseDoubleValue(etTax.getText().toString().trim());
                double total = (iBill * iPercent / 100.0);
                double finalAmount = total + iBill;
                etGrossPrice.setText("" + Utils.decimalFormater(finalAmount));

                DBHelper helper = new DBHelper(getActivity());
                // Stores one row per edit while both inputs are filled, for example ((100.0 *
                // 10.0)/100) + 100.0 = 110.0 in plain double formatting.
                helper.insert(title, "((" + iBill + " * " + iPercent + ")/100) + " + iBill + " = " + finalAmount);

            } else {
                etGrossPrice.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs bill, tip and gross price all non-blank. The tip is taken on the net bill, not on the
     * gross price, and is then added to the gross. For example, bill 100, tax 10 (gross 110) and
     * tip 15 give a tip of 15 and a total of 125. This step writes no history row.
     */
    private void getResultNetPrice() {
        try {
            if (!etBill.getText().toString().trim().equalsIgnoreCase("")
                    && !etTip.getText().toString().trim().equalsIgnoreCase("")
                    && !etGrossPrice.getText().toString().trim().equalsIgnoreCase("")) {
                double iBill = Utils.parseDoubleValue(etBill.getText().toString().trim());
                double iPercent = Utils.parseDoubleValue(etTip.getText().toString().trim());
                // Commas are removed only from the gross price, since that field is filled from
                // decimalFormater output. Bill and tip are parsed as typed.
                double iGrossPrice = Utils.parseDoubleValue(etGrossPrice.getText().toString().trim().replace(",",""));
                double total = (iBill * iPercent / 100.0);
                double finalAmount = iGrossPrice + total;

                etTipAmount.setText("" + Utils.decimalFormater(total));
                etTotal.setText("" + Utils.decimalFormater(finalAmount));

            } else {

                // A blank input in any of the three fields clears both results, so stale totals
                // never remain beside an empty field.
                etTipAmount.setText("");
                etTotal.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // The shared toolbar titles and icons are reset on every start, since other screens change
        // them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.tip_from_net_price));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // All four currency labels are re-read from preferences on each start, so a changed
        // default currency shows on return.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRssss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();

    }
}
