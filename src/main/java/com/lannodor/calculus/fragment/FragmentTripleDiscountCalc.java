/*
 * Computes the price left after three successive percentage discounts and the total saved,
 * recalculating on every edit of the four inputs and writing each calculation step as a history
 * row through DBHelper. onCreateView inflates and binds the layout and reads the calculator's id,
 * title and track code from the arguments. It also installs click listeners on toolbar icons owned
 * by the shared MainActivity instance, so those icons act on this fragment until another screen
 * sets its own listeners. Each input's TextWatcher calls getResult, which either fills the final
 * price and saving fields or blanks them. onStart sets the toolbar titles, shows the icons and
 * puts the saved currency symbol on the three labels.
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

public class FragmentTripleDiscountCalc extends Fragment {

    /**
     * Filled from the fragment arguments in onCreateView. Without arguments they stay 0 and null,
     * and are passed on that way to history, favourites and the info screens.
     */
    int id;
    String title, trackCode;
    @BindView(R.id.etOriginalPrice)
    EditText etOriginalPrice;
    @BindView(R.id.etDiscount1)
    EditText etDiscount1;
    @BindView(R.id.etDiscount2)
    EditText etDiscount2;
    @BindView(R.id.etDiscount3)
    EditText etDiscount3;
    @BindView(R.id.etFinalPrice)
    EditText etFinalPrice;
    @BindView(R.id.etYouSave)
    EditText etYouSave;
    /**
     * These three labels each show the currency symbol, set in onStart.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;

    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_triple_discount_calc, null, false);
        // Binding has to happen before the listener setup below, because the listeners and
        // watchers all use these view fields.
        ButterKnife.bind(this, rootview);


        // setOnClickListener replaces any listener a previous screen put on this shared icon, so
        // the toolbar reset now clears this calculator. The price is cleared first, which makes
        // the inputs incomplete, so each watcher fired by these clears takes getResult's blank
        // branch and writes no history row.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOriginalPrice.setText("");
                etDiscount1.setText("");
                etDiscount2.setText("");
                etDiscount3.setText("");
                etFinalPrice.setText("");
                etYouSave.setText("");
            }
        });

        // The click listeners below capture this bundle, so example, desc and formula are read
        // from it when a listener runs, not here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }


        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.triple_discount_ex));
                // Without arguments the example extra is simply left out.
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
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
                intent.putExtra("text", getResources().getString(R.string.triple_discount_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // The returned state is not used here; the click handler below asks again for the current
        // state.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon refuses further taps before the toggle starts, until something makes it
                // clickable again. The state read next is handed to makeFavUnfav together with the
                // id, title and track code.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isfav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isfav, trackCode);
            }
        });

        // The four watchers are identical: a change to any input recomputes everything from all
        // four fields.
        etOriginalPrice.addTextChangedListener(new TextWatcher() {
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
        etDiscount1.addTextChangedListener(new TextWatcher() {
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
        etDiscount2.addTextChangedListener(new TextWatcher() {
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
        etDiscount3.addTextChangedListener(new TextWatcher() {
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

        return rootview;
    }

    // Each further discount is taken off the price left after the previous one.
    private void getResult() {
        // All four fields must be non-blank, otherwise both results are blanked. Any exception
        // thrown while parsing, computing or writing history is caught and printed, and the result
        // fields keep whatever they last held. Example: price 200 with 10, 20 and 5 percent saves
        // 20 (price 180), then 36 (price 144), then 7.2, giving a final price of 136.8 and a
        // saving of 63.2.
        try {
            if (!etOriginalPrice.getText().toString().trim().equalsIgnoreCase("") && !etDiscount1.getText().toString().trim().equalsIgnoreCase("") && !etDiscount2.getText().toString().trim().equalsIgnoreCase("") && !etDiscount3.getText().toString().trim().equalsIgnoreCase("")) {


                double orignalPrice = Utils.parseDoubleValue(etOriginalPrice.getText().toString().trim());
                double discount1 = Utils.parseDoubleValue(etDiscount1.getText().toString().trim());
                double discount2 = Utils.parseDoubleValue(etDiscount2.getText().toString().trim());
                double discount3 = Utils.parseDoubleValue(etDiscount3.getText().toString().trim());
                double finalPriceTem = orignalPrice;


                double youSave = (orignalPrice * discount1) / 100;
                finalPriceTem = orignalPrice - youSave;

                // Each recalculation adds three history rows, so once all four fields are filled
                // every keystroke adds three. This first row records only the first discount's
                // saving.
                new DBHelper(getActivity()).insert(title, orignalPrice + " * (" + discount1 + ")/100 = Disount is: " + youSave);

                double priceBefore2 = finalPriceTem;
                // A zero discount skips the step, which gives the same price and saving the
                // formula would.
                if (discount2 != 0) {
                    double youSaveTem = (finalPriceTem * discount2) / 100;
                    finalPriceTem = finalPriceTem - youSaveTem;
                    youSave = youSave + youSaveTem;
                }

                // Logged after the step with the saving so far, so the row shows the cumulative
                // saving (56 in the example), not the second step's own amount.
                new DBHelper(getActivity()).insert(title, priceBefore2 + " * (" + discount2 + ")/100 = Double Discount is: " + youSave);

                // Keeps the price the third discount applies to (144 in the example) for its
                // history row.
                double priceBefore3 = finalPriceTem;
                if (discount3 != 0) {
                    double youSaveTem = (finalPriceTem * discount3) / 100;
                    finalPriceTem = finalPriceTem - youSaveTem;
                    youSave = youSave + youSaveTem;
                }
                // Both outputs go through Utils.decimalFormater, while the history rows keep the
                // unformatted doubles.
                etFinalPrice.setText("" + Utils.decimalFormater(finalPriceTem));
                etYouSave.setText("" + Utils.decimalFormater(youSave));

                new DBHelper(getActivity()).insert(title, priceBefore3 + " * (" + discount3 + ")/100 = Triple Discount is: " + youSave);


            } else {
                etFinalPrice.setText("");
                etYouSave.setText("");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so returning to this screen restores its titles and toolbar
        // icons after another screen has changed them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sales_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.triple_discount));

        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);


        // The currency is read on each start, so a changed currency setting shows when the user
        // comes back.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
