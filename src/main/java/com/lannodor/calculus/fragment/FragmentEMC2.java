/*
 * Converts between mass and energy with E = mc², letting the user type in either field and filling
 * the other in the unit chosen on its label. Each field's watcher calls getResult (mass to energy)
 * or getResultMass (energy to mass). These convert the input to kg or J through the unit dialogs'
 * evaluate, multiply or divide by the square of 299792458, convert the result back and write a
 * history row. The isResult flag is shared by both watchers, the refresh icon and the unit
 * dialogs, and stops a value written by code from triggering the opposite calculation.
 * onCreateView takes over MainActivity's shared toolbar icons, and onStart sets the host titles.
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

import com.lannodor.calculus.ConverterDialog.UnitJouleDialog;
import com.lannodor.calculus.ConverterDialog.UnitWeightDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentEMC2 extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etMass)
    EditText etMass;
    @BindView(R.id.lblCm)
    TextView lblCm;
    @BindView(R.id.etEnergy)
    EditText etEnergy;
    @BindView(R.id.lblMJ)
    TextView lblMJ;
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblMJHiddenn)
    TextView lblMJHiddenn;
    Date mCurrentTime;
    // set while one field is written from the other or by a unit dialog, so its watcher skips the
    // update; closing a unit dialog clears it, also when the dialog wrote nothing
    boolean isResult = false;
    /**
     * Filled from the arguments in onCreateView; they stay 0 and null when there are none, and
     * title keys the history rows.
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
        View v = inflater.inflate(R.layout.fragment_emc, null, false);
        ButterKnife.bind(this, v);

        // Setting the flag first means the mass watcher only consumes it when the mass is cleared.
        // Clearing the energy then takes that watcher's empty branch, which clears the mass once
        // more under the flag, so no calculation runs on empty text.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isResult = true;
                etMass.setText("");
                etEnergy.setText("");
            }
        });

        // Tapping a unit label opens that field's unit dialog through onClick below.
        lblCm.setOnClickListener(this);
        lblMJ.setOnClickListener(this);


        // Final so the example and info listeners can read the example, desc and formula extras
        // when tapped.
        final Bundle bundle = this.getArguments();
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
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.emc_calculator));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }

                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.emc_calculator_info));

                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }

                startActivity(intent);
            }
        });

        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);

                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // When the flag is set, the change came from code, so the flag is consumed and nothing is
        // recomputed. An emptied field empties the other one under the flag, and any other text
        // recomputes the energy.
        etMass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isResult) {
                    isResult = false;
                } else {
                    if (editable.toString().equals("")) {
                        isResult = true;
                        etEnergy.setText("");
                    } else {
                        getResult();
                    }
                }
            }
        });

        // Mirror of the mass watcher, recomputing the mass from the energy.
        etEnergy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isResult) {
                    isResult = false;
                } else {
                    if (editable.toString().equals("")) {
                        isResult = true;
                        etMass.setText("");
                    } else {
                        getResultMass();
                    }
                }
            }
        });


        return v;
    }

    /**
     * Mass to energy. The flag is raised before etEnergy is written, so its watcher treats the
     * write as code and only clears the flag. It is lowered again afterwards and in the catch, so
     * a failed parse never leaves both fields ignoring input. For example, 1 kg gives 1 *
     * 299792458² ≈ 8.988e16 J before conversion to the energy label's unit.
     */
    private void getResult() {
        try {
            if (!isResult) {
                isResult = true;
                // The hidden label's text is parsed with Integer.parseInt as the unit code passed
                // to evaluate; text that is not a whole number throws, and the catch below handles
                // it.
                if (!etMass.getText().toString().trim().equalsIgnoreCase("")) {
                    // Commas are removed before parsing, so 1,000 reads as 1000.
                    String s = etMass.getText().toString().trim().replace(",", "");

                    // The mass goes from its label's unit to kg, the energy from J to its label's
                    // unit.
                    double value = new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass)
                            .evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 4, Utils.parseDoubleValue(s));
                    // 299792458 is the speed of light in m/s, so with value in kg the product is
                    // in joules.
                    double returnres = value * (Math.pow(299792458, 2));
                    // A fresh dialog object is built here only to call evaluate; it is never
                    // shown.
                    etEnergy.setText("" + Utils.decimalFormater(new UnitJouleDialog(getActivity(), lblMJ, lblMJHiddenn, etEnergy)
                            .evaluate(0, Integer.parseInt(lblMJHiddenn.getText().toString().trim()), returnres)));

                    // The history row records the mass in kg and the energy in J, not the units
                    // shown on the labels.
                    new DBHelper(getActivity()).insert(title, value + " * (Math.pow(299792458,2) = " + returnres);
                }
                isResult = false;
            }
        } catch (Exception e) {
            isResult = false;
            e.printStackTrace();
        }

    }

    /**
     * Energy to mass, the inverse of getResult with the same flag handling: 8.98755178737e16 J
     * divided by 299792458² gives 1 kg, which is then converted to the mass label's unit.
     */
    private void getResultMass() {

        try {
            if (!isResult) {
                isResult = true;
                if (!etEnergy.getText().toString().trim().equalsIgnoreCase("")) {
                    // The energy goes from its label's unit to J, the mass from kg to its label's
                    // unit.
                    double value = new UnitJouleDialog(getActivity(), lblMJ, lblMJHiddenn, etEnergy)
                            .evaluate(Integer.parseInt(lblMJHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etEnergy.getText().toString().trim().replace(",", "")));
                    double returnres = value / (Math.pow(299792458, 2));
                    etMass.setText("" + Utils.decimalFormater(new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass)
                            .evaluate(4, Integer.parseInt(lblCmHiddenn.getText().toString().trim()), returnres)));
                    // The row holds the energy in J and the resulting mass in kg.
                    new DBHelper(getActivity()).insert(title, value + " / (Math.pow(299792458,2) = " + returnres);
                }
                isResult = false;
            }
        } catch (Exception e) {
            isResult = false;
            e.printStackTrace();
        }
    }

    /**
     * Each dialog receives its label, hidden label and matching field. The flag is set first, so
     * the dialog's conversion of its field counts as a code write and does not recompute; closing
     * the dialog clears the flag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lblCm:
                isResult = true;
                UnitWeightDialog massDialog = new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass);
                massDialog.setOnDismissListener(this);
                massDialog.show();
                break;
            case R.id.lblMJ:
                isResult = true;
                UnitJouleDialog energyDialog = new UnitJouleDialog(getActivity(), lblMJ, lblMJHiddenn, etEnergy);
                energyDialog.setOnDismissListener(this);
                energyDialog.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }

    /**
     * Runs whenever the fragment becomes visible again, so the host's titles and icons are
     * restored after visiting the example, info or history screens.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.emc_calculator));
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
