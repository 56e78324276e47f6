/*
 * Computes a percentage discount. Each edit to the original price or the discount rate runs
 * getResult, which shows the amount saved and the final price and logs both steps to the history
 * database under the calculator title. onCreateView reads id, title and trackCode from the
 * arguments and attaches handlers to the refresh, history, example, info and favourite icons owned
 * by MainActivity. onStart relabels that shared header, shows the icons and fills the currency
 * labels.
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

public class FragmentDiscountCalc extends Fragment {

    /**
     * etBefore and etDiscount drive getResult. etAfter and etYouSave only receive its output and
     * have no text watchers, so writing to them never calls getResult again.
     */
    @BindView(R.id.etBefore)
    EditText etBefore;
    @BindView(R.id.etDiscount)
    EditText etDiscount;
    @BindView(R.id.etAfter)
    EditText etAfter;
    @BindView(R.id.etYouSave)
    EditText etYouSave;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
/**
 * id, title and trackCode come from the fragment arguments and stay 0 and null when there are
 * none. title keys the history rows that getResult writes.
 */
int id;
    String title,trackCode;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discount_calc, null, false);
        ButterKnife.bind(this, v);


        // Refresh clears inputs and outputs. Emptying etBefore and etDiscount also fires their
        // watchers, and the getResult call that follows finds empty input and blanks the results.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBefore.setText("");
                etDiscount.setText("");
                etAfter.setText("");
                etYouSave.setText("");
            }
        });
        // bundle is final so that the example and info handlers can read further extras from it
        // when clicked. Those extras are added only when arguments exist.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }


        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent history=new Intent(getActivity(), ActivityHistory.class);
                history.putExtra("calcName",title);
                startActivity(history);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent example=new Intent(getActivity(), ActivityExampleInfo.class);
                example.putExtra("screen_title", getResources().getString(R.string.example));
                example.putExtra("title",title);
                example.putExtra("trackCode",trackCode);
                example.putExtra("text", getResources().getString(R.string.discount_calculator_ex));
                if (bundle != null)
                    example.putExtra("example",bundle.getString("example"));
                startActivity(example);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent informaton=new Intent(getActivity(), ActivityExampleInfo.class);
                informaton.putExtra("screen_title", getResources().getString(R.string.info));
                informaton.putExtra("title",title);
                informaton.putExtra("trackCode",trackCode);
                informaton.putExtra("text", getResources().getString(R.string.discount_calculator_info));
                if (bundle != null){
                    informaton.putExtra("desc",bundle.getString("desc"));
                    informaton.putExtra("formula",bundle.getString("formula"));
                }
                startActivity(informaton);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking is turned off before toggling, so further taps do nothing until the
                // icon is made clickable again elsewhere. The favourite state read next is what
                // makeFavUnfav receives as fav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean fav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, fav,trackCode);
            }
        });
        // Both input watchers call getResult after every edit, so each keystroke recomputes the
        // results and, when both fields are filled, writes new history rows.
        etBefore.addTextChangedListener(new TextWatcher() {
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
        etDiscount.addTextChangedListener(new TextWatcher() {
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
     * Recomputes only when both trimmed inputs are non-empty, otherwise clears the two outputs.
     * For example, before 200 and discount 15 give you_save 200*15/100 = 30 and after 200 - 30 =
     * 170.
     */
    private void getResult() {
        try {
            if (!etBefore.getText().toString().trim().equalsIgnoreCase("") && !etDiscount.getText().toString().trim().equalsIgnoreCase("")) {
                double before = Utils.parseDoubleValue(etBefore.getText().toString().trim());
                double discount = Utils.parseDoubleValue(etDiscount.getText().toString().trim());
                double you_save = (before * discount) / 100;
                double after = before - you_save;
                etAfter.setText("" + Utils.decimalFormater(after));
                etYouSave.setText("" + Utils.decimalFormater(you_save));
                // Each calculation inserts two rows with the raw doubles, e.g. "(200.0 * 15.0)/100
                // = 30.0" and "200.0 - 30.0 = 170.0". Typing 200 one digit at a time, with a
                // discount already set, logs rows for 2, 20 and 200.
                DBHelper dbHelper=new DBHelper(getActivity());
                dbHelper.insert(title,"("+before+" * "+discount+")/100 = "+you_save);
                DBHelper dbHelper1=new DBHelper(getActivity());
                dbHelper1.insert(title,before+" - "+you_save+" = "+after);
            } else {
                etAfter.setText("");
                etYouSave.setText("");
            }
        } catch (Exception e) {
            // Any exception from parsing, display or insert is only printed, so a failure partway
            // leaves whatever was already shown or stored.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start restores this calculator's header text and makes all six icons visible,
        // undoing screens such as the disclaimer that hide them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sales_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.discount_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // The currency text is reread from preferences on every start, so a changed default
        // appears when the user returns to this screen.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }

}
