/*
 * Computes a price after two successive percentage discounts, plus the total saved, and updates
 * the result fields whenever any of the three inputs is edited. onCreateView inflates and binds
 * the views and reads id, title and trackCode from the arguments. It also takes over the host
 * activity's shared toolbar icons (refresh, example, info, history, favourite) by installing this
 * screen's listeners on them. Each input's watcher calls getResult, which recomputes both outputs
 * and appends two history rows through DBHelper under the title. onStart retitles the activity,
 * shows its icons and fills the three currency labels from the saved preference.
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

public class FragmentDoubleDiscountCalc extends Fragment {

    @BindView(R.id.etOriginalPrice)
    EditText etOriginalPrice;
    @BindView(R.id.etDiscount1)
    EditText etDiscount1;
    @BindView(R.id.etDiscount2)
    EditText etDiscount2;
    @BindView(R.id.etFinalPrice)
    EditText etFinalPrice;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    @BindView(R.id.etYouSave)
    EditText etYouSave;
    Date mCurrentTime;
    /**
     * Filled from the fragment arguments in onCreateView; they stay 0 and null when no arguments
     * were passed, and title is also handed to the history screen as calcName.
     */
    int id;
    String title;
    String trackCode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so container plays no part in the root's layout parameters;
        // ButterKnife.bind then fills the @BindView fields through the generated binding class.
        View v = inflater.inflate(R.layout.fragment_double_discount_calc,null, false);
        ButterKnife.bind(this, v);

        // The toolbar icons belong to MainActivity and every screen shares them, so each listener
        // set here replaces whatever a previously shown fragment installed. Clearing the three
        // inputs fires their watchers, and getResult then finds them blank.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                etOriginalPrice.setText("");
                etDiscount1.setText("");
                etDiscount2.setText("");
                etFinalPrice.setText("");
                etYouSave.setText("");
            }
        });

        // Declared final so the click listeners below can still read the remaining extras
        // (example, desc, formula) when they are tapped.
        final Bundle bundle=this.getArguments();
        if (bundle!=null){
            id=bundle.getInt("id");
            title=bundle.getString("title");
            trackCode=bundle.getString("trackCode");

        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.example));
                intent.putExtra("title",title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text",getResources().getString(R.string.double_calculator_ex));

                // Without arguments the example extra is simply left out of the intent.
                if(bundle!=null)
                    intent.putExtra("example",bundle.getString("example"));

                startActivity(intent);
            }
        });


        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.info));
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("title",title);
                intent.putExtra("text",getResources().getString(R.string.double_calculator_info));

                if (bundle!=null){
                    intent.putExtra("desc",bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }

                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName",title);
                intent.putExtra("trackCode",trackCode);
                startActivity(intent);
            }
        });

        // Called once here with its result discarded; the favourite listener below asks again on
        // each tap, so the toggle uses the state at the moment of the tap.
        Utils.checkFavUnfav(getActivity(),id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns off further clicks on the icon, then reads the current favourite state and
                // passes it to makeFavUnfav together with this screen's id, title and trackCode.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav=Utils.checkFavUnfav(getActivity(),id);
                Utils.makeFavUnfav(getActivity(),id,title,isFav,trackCode);

            }
        });

        // The three inputs use the same watcher: any finished edit recomputes from scratch, so the
        // order in which the fields are filled does not matter.
        etOriginalPrice.addTextChangedListener(new TextWatcher() {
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

        etDiscount1.addTextChangedListener(new TextWatcher() {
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

        etDiscount2.addTextChangedListener(new TextWatcher() {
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
     * Runs the calculation only when all three inputs are non-blank after trimming; otherwise both
     * outputs are emptied. Each discount is a percentage of the running price. With 200, 10 and
     * 20, the first discount is 20, leaving 180; the second is 36, leaving 144; the saving shown
     * is 56. Any exception thrown while parsing or writing is printed, and the outputs keep what
     * they last showed.
     */
    private void getResult() {
        try {

            if (!etOriginalPrice.getText().toString().trim().equalsIgnoreCase("") && !etDiscount1.getText().toString().trim().equalsIgnoreCase("") && !etDiscount2.getText().toString().trim().equalsIgnoreCase("")) {
                double value1=Utils.parseDoubleValue(etOriginalPrice.getText().toString().trim());
                double value2=Utils.parseDoubleValue(etDiscount1.getText().toString().trim());
                double value3=Utils.parseDoubleValue(etDiscount2.getText().toString().trim());

                double result_after_first_discount = (value1 * value2) / 100;
                double price_after_first_discount=value1 - result_after_first_discount;
                // Each edit made while all three inputs are filled writes this row and the one
                // below, so typing a number digit by digit stores a pair of rows per keystroke.
                new DBHelper(getActivity()).insert(title,value1+" * ("+value2+")/100 = Disount is: "+result_after_first_discount);

                double double_discount=0;

                // the second discount applies to the price left after the first one
                if (value3!=0) {
                   double_discount=(price_after_first_discount * value3) / 100;
                    price_after_first_discount=price_after_first_discount-double_discount;
                    result_after_first_discount=result_after_first_discount+double_discount;;
                }
                // The output fields have no watchers attached, so writing them here does not call
                // getResult again.
                etFinalPrice.setText("" + Utils.decimalFormater(price_after_first_discount));
                etYouSave.setText("" + Utils.decimalFormater(result_after_first_discount));

                // By this point the price variable holds the final price and the discount variable
                // holds the total saving. This row records the second discount taken from the price
                // left after the first one.
                new DBHelper(getActivity()).insert(title,(price_after_first_discount+double_discount)+" * ("+value3+")/100 = Double Discount is: "+double_discount);


            } else {

                // Reached while any input is blank, including right after the refresh icon has
                // cleared them.
                etFinalPrice.setText("");
                etYouSave.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so coming back from the example,
        // info or history screens reapplies the titles, icons and currency labels.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sales_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.double_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // All three currency labels show the same stored setting, read under
        // DEFAULT_CURRENCY_SETTING.
        lblRs.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
