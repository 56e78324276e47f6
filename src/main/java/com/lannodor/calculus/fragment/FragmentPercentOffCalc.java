/*
 * Works out the percentage discount between an original and a sale price and logs each result to
 * the history database. onCreateView binds the fields and reads id, title and trackCode from the
 * arguments. It then attaches this screen's handlers to MainActivity's shared reset, history,
 * example, info and favourite icons. Watchers on the original and sale price fields call
 * getResult, which fills the percent-off field and inserts a history row. onStart sets the shared
 * titles, shows the icons and copies the saved currency setting into both price labels.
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

public class FragmentPercentOffCalc extends Fragment {

    @BindView(R.id.etOriginalPrice)
    EditText etOriginalPrice;
    @BindView(R.id.etOff)
    EditText etOff;
    @BindView(R.id.etSalesPrice)
    EditText etSalesPrice;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;

    /**
     * These default to 0 and null when no arguments bundle is supplied; they key favourites,
     * history and the example/info screens.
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

        View view   =   inflater.inflate(R.layout.fragment_percent_off_calc,null,false);

        ButterKnife.bind(this,view);

        // This replaces any handler an earlier screen put on the shared reset icon. Clearing the
        // original price first sends getResult down its empty branch, so a reset writes no history
        // row.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                etOriginalPrice.setText("");
                etOff.setText("");
                etSalesPrice.setText("");

            }
        });

        // Declared final so the example and info handlers can read example, desc and formula from
        // it when tapped.
        final Bundle bundle =   getArguments();

        if (bundle != null){
            id  =   bundle.getInt("id");
            title =   bundle.getString("title");
            trackCode   =   bundle.getString("trackCode");
        }


        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent history =   new Intent(getActivity(), ActivityHistory.class);
                history.putExtra("calcName",title);
                history.putExtra("trackCode",trackCode);
                startActivity(history);
            }
        });


        // Both this handler and the info handler pass the same percent_off_calc string as text;
        // only screen_title and the extra fields differ.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent example  =   new Intent(getActivity(), ActivityExampleInfo.class);
                example.putExtra("screen_title",getResources().getString(R.string.example));
                example.putExtra("title",title);
                example.putExtra("trackCode",trackCode);
                example.putExtra("text",getResources().getString(R.string.percent_off_calc));

                if (bundle != null){
                    example.putExtra("example",bundle.getString("example"));
                }

                startActivity(example);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent info =   new Intent(getActivity(), ActivityExampleInfo.class);
                info.putExtra("screen_title",getResources().getString(R.string.info));
                info.putExtra("title",title);
                info.putExtra("trackCode",trackCode);
                info.putExtra("text",getResources().getString(R.string.percent_off_calc));

                if (bundle != null){
                    info.putExtra("desc",bundle.getString("desc"));
                    info.putExtra("formula",bundle.getString("formula"));
                }
                startActivity(info);
            }
        });


        // The return value is unused here; the favourite handler calls this again on each tap to
        // read the current state.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared icon is made non-clickable, then the current state is passed to
                // makeFavUnfav with this screen's id, title and trackCode.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(),id);
                Utils.makeFavUnfav(getActivity(),id,title,isFav,trackCode);

            }
        });


        // Only the two prices are watched; etOff is an output with no watcher, so writing it
        // doesn't call getResult again.
        etOriginalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every keystroke recomputes the result and, once both prices are present, inserts
                // another history row.
                getResult();

            }
        });

        etSalesPrice.addTextChangedListener(new TextWatcher() {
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
     * Percent off = (1 - sale / original) * 100: an original of 200 and a sale of 150 give 0.75,
     * then 25. A blank price clears the result and records nothing.
     */
    private void getResult() {
        try{

            if (etOriginalPrice.getText().toString().trim().equalsIgnoreCase("") || etSalesPrice.getText().toString().trim().equalsIgnoreCase("")){

                etOff.setText("");
            }else{
                double originalPrice     =   Utils.parseDoubleValue(etOriginalPrice.getText().toString().trim());
                double salesPrice        =   Utils.parseDoubleValue(etSalesPrice.getText().toString().trim());

                // A sale above the original gives a negative value, e.g. 100 and 120 give -20,
                // which abs shows as 20. An original of 0 makes the double quotient infinite or
                // NaN instead of throwing.
                double offResult    =   (1-(salesPrice / originalPrice))*100;

                etOff.setText(""+ Utils.decimalFormater(Math.abs(offResult)));

                DBHelper dbHelper =   new DBHelper(getActivity());

                // The stored result is cast to int before abs, so 12.5 is recorded as 12 while the
                // field shows the formatted double; the operands are the raw doubles.
                dbHelper.insert(title,"(1 - ("+salesPrice+" / "+originalPrice+"))*100"+" = "+ Math.abs((int) offResult));

            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // The shared toolbar is set again on every start; this screen also shows the plus icon.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.percent_off_calc));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Read on every start, so a currency change made elsewhere appears when the user comes
        // back; both labels get the same value.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime  =   Calendar.getInstance().getTime();

    }
}
