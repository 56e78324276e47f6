/*
 * Computes a recurring deposit's maturity value from an instalment, an annual interest percentage
 * and a number of quarters, and recomputes it after every edit of those three inputs. onCreateView
 * inflates and binds the layout, reads the calculator's id, title and trackCode from the fragment
 * arguments, and attaches click handlers to toolbar icons held by the shared MainActivity
 * instance. Each text watcher calls getResult, which writes the formatted result to the output
 * field and stores a text record of the calculation through DBHelper under the title. onStart sets
 * the toolbar titles, icon visibility and currency labels each time the fragment becomes visible.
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

public class FragmentRecuringDeposite extends Fragment {
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.etNumberOfQuartes)
    EditText etNumberOfQuartes;
    @BindView(R.id.etInstallment)
    EditText etInstallment;
    @BindView(R.id.etInsterestRate)
    EditText etInsterestRate;
    @BindView(R.id.etMaturityValue)
    EditText etMaturityValue;

    Date mCurrentTime;
    /**
     * title, id and trackCode are filled from the arguments in onCreateView and passed unchanged
     * to the history, info, favourite and database calls; without arguments they stay null, 0 and
     * null.
     */
    String title;
    int id;
    String trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from this view, so every later use of those
        // fields depends on this bind having run first.
        View view = inflater.inflate(R.layout.fragment_recuring_deposite, null, false);
        ButterKnife.bind(this, view);

        // These icons belong to MainActivity and are shared by the calculator screens;
        // setOnClickListener replaces the previous handler, so the icons act for whichever
        // fragment last created its view. Clearing the three watched inputs fires their watchers,
        // and getResult then finds them empty.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etInstallment.setText("");
                etInsterestRate.setText("");
                etNumberOfQuartes.setText("");
                etMaturityValue.setText("");

            }
        });

        Bundle bundle = getArguments();
        // With no arguments, id, title and trackCode keep their defaults.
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
                intent.putExtra("text", getResources().getString(R.string.recurring_deposit_calculator));
                // The example text comes from the arguments bundle captured above; with no
                // arguments this extra is left out, as are desc and formula below.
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
                intent.putExtra("text", getResources().getString(R.string.recurring_deposit_calculator));
                if(bundle!=null)
                {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);

            }
        });


        // Called with the id read just above, so it must follow the argument read; its returned
        // state is not used here.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With clickability off, later taps are not handled as clicks; the favourite state
                // is read fresh on this tap and handed to makeFavUnfav with the id, title and
                // trackCode.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);

            }
        });


        // Only the three inputs are watched; etMaturityValue is not, so writing the result back
        // does not call getResult again.
        etInstallment.addTextChangedListener(new TextWatcher() {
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


        etNumberOfQuartes.addTextChangedListener(new TextWatcher() {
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

        etInsterestRate.addTextChangedListener(new TextWatcher() {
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
     * Recomputes the maturity value from the current input text; each watcher calls it after each
     * change.
     */
    private void getResult() {

        try {

            // All three trimmed inputs must be non-empty; otherwise the result field is cleared
            // instead.
            if (!etInstallment.getText().toString().trim().equalsIgnoreCase("") &&
                        !etInsterestRate.getText().toString().trim().equalsIgnoreCase("") &&
                        !etNumberOfQuartes.getText().toString().trim().equalsIgnoreCase("")) {

                    String query="";
                    double installment = Utils.parseDoubleValue(etInstallment.getText().toString().trim());
                    // The quarter count stays a double, so a fractional value goes straight into
                    // Math.pow as the exponent.
                    double numberOfQuartes = Utils.parseDoubleValue(etNumberOfQuartes.getText().toString().trim());
                    // quarterly rate from the annual percentage
                    double insterestRate = Utils.parseDoubleValue(etInsterestRate.getText().toString().trim()) / 400;


                    // query is a readable form of the formula with the parsed numbers filled in;
                    // the computed value is appended after the equals sign.
                    query="("+installment+" * ((1 + "+insterestRate+")^ "+numberOfQuartes+") -1) / "+
                            "(1-(1 + "+insterestRate+")^ -1/3) = ";

                    // Example: instalment 1000, rate 8 (0.02 per quarter), 4 quarters. (1.02^4 -
                    // 1) = 0.08243 divided by (1 - 1.02^-0.3333) = 0.00658 is about 12.53, times
                    // 1000 gives about 12,529. A rate of 0 would make this 0/0, so it takes the
                    // limit instead: three monthly instalments per quarter with no interest.
                    double sum = insterestRate == 0 ? numberOfQuartes * 3 * installment
                            : (Math.pow(1 + insterestRate, numberOfQuartes) - 1) / (1 - (Math.pow(1 + insterestRate, -0.333333333))) * installment;
                    // The result is shown before the record is stored, so a failure in the
                    // database step still leaves the new value visible.
                    etMaturityValue.setText(Utils.decimalFormater(sum));



                    // A new DBHelper is created and one row inserted on every call that reaches
                    // here, so each edit made while all three fields are filled adds a history
                    // entry.
                    query=query+sum;
                  DBHelper dbHelper=new DBHelper(getActivity());
                  dbHelper.insert(title,query);

                } else {
                    etMaturityValue.setText("");
                }
        } catch (Exception e) {
            // Any exception is only printed; the result field keeps whatever was last written to
            // it.
            e.printStackTrace();
        }
    }


    /**
     * Runs on every start, so coming back from the history or info screens restores this
     * calculator's toolbar text and icons.
     */
    @Override
    public void onStart() {
        super.onStart();

        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.recurring_deposit_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();


        // Both currency labels show the preference stored under DEFAULT_CURRENCY_SETTING, which is
        // read again on each start.
        lblRs.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
    }

}
