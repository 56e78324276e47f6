/*
 * Runs a percentage-change calculator. etDecrease holds the base value and etFrom the other value.
 * Any edit to either calls getResult, which writes their absolute difference to etDifference and
 * that difference as a percentage of the base to etIs. It then stores both working steps as
 * history rows through DBHelper under the calculator's title. onCreateView binds the fields, reads
 * id, title and trackCode from the arguments and sets the shared toolbar handlers, and onStart
 * sets the toolbar titles and shows the icons.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentPercentageIncrease extends Fragment {

    @BindView(R.id.etDecrease)
    EditText etDecrease;
    @BindView(R.id.etDifference)
    EditText etDifference;
    @BindView(R.id.etFrom)
    EditText etFrom;
    @BindView(R.id.etIs)
    EditText etIs;

    /**
     * These are read from the arguments in onCreateView; without arguments they stay 0 and null,
     * and that includes the title the history rows are stored under.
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

        // This layout has to supply all four ids that are bound below, or binding fails.
        View view = inflater.inflate(R.layout.fragment_percentage_decrease, null, false);

        // Binding must happen before the listeners below use the fields.
        ButterKnife.bind(this ,view);


        // Clearing both inputs fires their watchers, so getResult also sees blanks and clears the
        // outputs.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etDecrease.setText("");
                etFrom.setText("");
                etIs.setText("");
                etDifference.setText("");
            }
        });

        // Final so the example and info handlers can read its extras at click time.
        final Bundle bundle = getArguments();
        if (bundle!=null){
            id = bundle.getInt("id");
            title= bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName",title);
                i.putExtra("trackCode",trackCode);
                startActivity(i);
            }
        });

//Example Screen
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title",getResources().getString(R.string.example));
                i.putExtra("title",title);
                i.putExtra("trackCode",trackCode);
                i.putExtra("text", getResources().getString(R.string.percentage_increase_calculator_ex));
                if (bundle!=null) {
                    i.putExtra("example", bundle.getString("example"));
                }
                startActivity(i);
            }
        });

//Info about calculation
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title",getResources().getString(R.string.info));
                i.putExtra("title",title);
                i.putExtra("trackCode",trackCode);
                i.putExtra("text", getResources().getString(R.string.percentage_increase_calculator_info));
                if (bundle!=null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });



        //Check if calculation in favourite list
        Utils.checkFavUnfav(getActivity(), id);

        // The icon is disabled first, then the current state is read so makeFavUnfav can flip it.
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);

                Utils.makeFavUnfav(getActivity(), id,title, isFav,trackCode);

            }
        });

        // Only the two inputs are watched, so getResult writing to etIs and etDifference does not
        // call it again.
        etDecrease.addTextChangedListener(new TextWatcher() {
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

        etFrom.addTextChangedListener(new TextWatcher() {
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
     * Computes |From − Decrease| and that difference / Decrease × 100. For example, Decrease = 50
     * and From = 75 give a difference of 25 and a result of 50.
     */
    private void getResult() {
        try {
            // Both inputs must be non-blank after trimming; otherwise both outputs are cleared and
            // nothing is stored.
            if(!etDecrease.getText().toString().trim().equalsIgnoreCase("")&&
                    !etFrom.getText().toString().trim().equalsIgnoreCase("") ){

                double doubleDecrease= Utils.parseDoubleValue(etDecrease.getText().toString().trim());
                double doubleFrom= Utils.parseDoubleValue(etFrom.getText().toString().trim());

                double doubleDifference = 0.0;
                // This takes the absolute difference, so a From below the base gives the same
                // magnitude as one above it.
                if (doubleFrom>doubleDecrease) {
                    doubleDifference = doubleFrom - doubleDecrease;
                }else {
                    doubleDifference = doubleDecrease - doubleFrom;
                }

                // The base alone is the divisor. Decrease = 0 gives Infinity, or NaN if From is
                // also 0, rather than an exception.
                double doubleIs = (doubleDifference/doubleDecrease) * 100;
                etIs.setText("" + Utils.decimalFormater(doubleIs));
                etDifference.setText("" + Utils.decimalFormater(doubleDifference));

                // This runs on every edit that leaves both inputs valid. Typing "75" one character
                // at a time therefore stores rows for "7" and for "75".
                DBHelper myDb = new DBHelper(getActivity());
                // The larger value is written first so the subtraction reads with a non-negative
                // result. For 50 and 75 the row is "75.0 - 50.0 = 25.0", using the raw double text
                // rather than decimalFormater.
                myDb.insert(title,Math.max(doubleFrom, doubleDecrease)+" - "+Math.min(doubleFrom, doubleDecrease)+" = "+doubleDifference );

                DBHelper myDb2 = new DBHelper(getActivity());
                // This stores the second step, for example "(25.0 / 50.0) * 100 = 50.0", under the
                // same title that the history icon passes to ActivityHistory as calcName.
                myDb2.insert(title,"("+doubleDifference+" / "+doubleDecrease+") * 100 = "+doubleIs);

            }else {
                etIs.setText("");
                etDifference.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // This re-applies the toolbar titles and icon visibility every time the fragment becomes
        // visible.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.percentage_increase_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        mCurrentTime = Calendar.getInstance().getTime();

    }

}
