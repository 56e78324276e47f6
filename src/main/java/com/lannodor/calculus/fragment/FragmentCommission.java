/*
 * Runs a sales-commission calculator screen: the commission amount is the sale price times the
 * commission percent divided by 100. onCreateView inflates the layout, binds the fields, reads the
 * calculator's id, title and trackCode from the arguments, and attaches click handlers to toolbar
 * icons owned by MainActivity. Text watchers on the two inputs call getResult, which fills the
 * result field and logs each computed line to history through DBHelper. onStart then sets the
 * shared toolbar titles, shows the icons and copies the stored currency setting into the two
 * currency labels.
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

public class FragmentCommission extends Fragment {

    Date mCurrentTime;
    /**
     * The view fields stay null until ButterKnife.bind runs in onCreateView, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.etSalePrice)
    EditText etSalePrice;
    @BindView(R.id.etCommission)
    EditText etCommission;
    @BindView(R.id.etCommissionAmount)
    EditText etCommissionAmount;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    /**
     * Filled from the arguments bundle; with no bundle they keep 0 and null, and the toolbar
     * handlers pass those values on unchanged.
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

        // Inflated with a null parent and attached by the caller, so the view is returned rather
        // than added to any container here.
        View view = inflater.inflate(R.layout.fragment_commission, null, false);
        ButterKnife.bind(this, view);

        // The refresh icon lives on MainActivity and is shared by every calculator screen, so this
        // replaces whatever listener another fragment set. Clearing the inputs fires their
        // watchers, and getResult then blanks the result as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSalePrice.setText("");
                etCommission.setText("");
                etCommissionAmount.setText("");
            }
        });

        // Declared final so the click handlers below can read extra keys ("example", "desc",
        // "formula") from it when tapped rather than at creation.
        final Bundle bundle = getArguments();
        if (bundle != null) {

            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        // The example screen gets the commission example text plus the argument's "example"
        // string; the info handler below sends the info text with "desc" and "formula".
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.commission_ex));
                if (bundle != null) {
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
                i.putExtra("text", getResources().getString(R.string.commission_info));

                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });

        // The history screen gets the title as "calcName", the same title getResult uses as the
        // key for each row it inserts.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);

            }
        });

        // Called once on creation with its boolean result discarded; the favourite handler calls
        // it again at tap time to read the current state.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The icon is made unclickable before toggling, so a second tap is ignored until
                // something makes it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);

                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav,trackCode);
            }
        });

        // Only the two inputs are watched; the result field has no watcher, so getResult writing
        // into it cannot trigger another calculation.
        etSalePrice.addTextChangedListener(new TextWatcher() {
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

        etCommission.addTextChangedListener(new TextWatcher() {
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
     * Recomputes the commission from the two inputs, or clears the result when either is blank
     * after trimming.
     */
    private void getResult() {
        try {
            if (etSalePrice.getText().toString().trim().equalsIgnoreCase("") || etCommission.getText().toString().trim().equalsIgnoreCase("")) {
                etCommissionAmount.setText("");
            } else {
                double salePrice = Utils.parseDoubleValue(etSalePrice.getText().toString().trim());
                double commission = Utils.parseDoubleValue(etCommission.getText().toString().trim());
                // Example: sale price 200 and commission 5 give 200 * 5 / 100 = 10.
                double result = (salePrice * commission) / 100;
                etCommissionAmount.setText("" + Utils.decimalFormater(result));
                //add in history
                DBHelper dbHelper = new DBHelper(getActivity());
                // A history row is inserted on every edit that leaves both inputs filled, so
                // typing "250" one digit at a time stores rows for 2, 25 and 250.
                dbHelper.insert(title, "" + salePrice + " * " + commission + " / 100 = " + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the screen becomes visible, re-claiming the shared toolbar titles and icons
     * another screen may have changed.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sales_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.commission));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Both currency labels show the same stored default currency and are refreshed on every
        // start, so a changed setting appears after returning.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
