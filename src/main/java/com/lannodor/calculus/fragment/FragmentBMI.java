/*
 * Computes body-mass index from a weight field and a height field while the user types, converts
 * units through dialogs opened from the unit labels, and logs each computed result as a history
 * row. onCreateView binds the views, reads id, title and trackCode from the arguments and sets the
 * shared toolbar icons of MainActivity the same way as the average calculator. Both input watchers
 * call getResult unless the shared isResult flag, raised when a weight or height unit dialog
 * opens, tells them to skip one change. Each visible unit label has a hidden partner whose text
 * getResult parses as an integer unit code when it converts the inputs and the output.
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

import com.lannodor.calculus.ConverterDialog.UnitDialog;
import com.lannodor.calculus.ConverterDialog.UnitWeightDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Computes BMI as weight divided by height squared whenever either input changes. It also opens
 * unit dialogs from the three visible unit labels; each number is read in the unit its label shows,
 * and the BMI is written in kg per the square of the unit its label shows.
 */
public class FragmentBMI extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.etHeight)
    EditText etHeight;
    @BindView(R.id.etBMI)
    EditText etBMI;

    @BindView(R.id.lblKg)
    TextView lblKg;
    /**
     * Each ...Hiddenn label holds, as text, the integer code of the unit shown by the visible
     * label it is paired with in the dialogs; getResult reads it with Integer.parseInt.
     */
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblM)
    TextView lblM;
    @BindView(R.id.lblMHiddenn)
    TextView lblMHiddenn;
    @BindView(R.id.lblKgM)
    TextView lblKgM;
    @BindView(R.id.lblKgMHiddenn)
    TextView lblKgMHiddenn;
    Date mCurrentTime;
    /**
     * Set just before the weight or height unit dialog opens. The dialog's own conversion of
     * etWeight or etHeight clears it and skips that one recalculation; onDismiss clears it when the
     * dialog closes, so a pick on an empty field or a closed dialog skips nothing.
     */
    boolean isResult = false;
    /**
     * id keys the favourite state; it stays 0 when no arguments were given.
     */
    int id;
    /**
     * title names the history rows and the launched screens; trackCode is only passed on to those
     * screens. Both stay null without arguments.
     */
    String title, trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Butter Knife must bind before any listener below touches the bound views.
        View view = inflater.inflate(R.layout.fragment_bmi, null, false);
        ButterKnife.bind(this, view);
        // Clearing etWeight fires its watcher with the weight now blank, so getResult only empties
        // etBMI and writes no row; clearing etHeight does the same.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etWeight.setText("");
                etHeight.setText("");
                etBMI.setText("");
            }
        });
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        // ActivityHistory gets the title as calcName, matching the name getResult stores rows
        // under.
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
                intent.putExtra("text", getResources().getString(R.string.bmi));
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
                intent.putExtra("text", getResources().getString(R.string.bmi));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // Only the three visible labels take clicks; onClick tells them apart by view id.
        lblKg.setOnClickListener(this);
        lblM.setOnClickListener(this);
        lblKgM.setOnClickListener(this);

        Utils.checkFavUnfav(getActivity(), id);
        // The click disables the icon, then reads the current favourite state and passes it with
        // id, title and trackCode to makeFavUnfav.
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Consumes the flag raised in onClick, so that one change is neither recalculated
                // nor logged; the next edit recomputes as usual.
                if (isResult) {
                    isResult = false;
                } else {
                    getResult();
                }
            }
        });
        etHeight.addTextChangedListener(new TextWatcher() {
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
                    getResult();
                }
            }
        });
        return view;
    }

    /**
     * Needs both fields non-blank; otherwise etBMI is emptied. Weight is taken to kilograms and
     * height to metres from their labels' units. Example: 70 kg and 1.75 m give 70 / 3.0625 ≈
     * 22.86 kg/m². A height of 0 does not throw: double division gives Infinity, or NaN when
     * weight is also 0.
     */
    private void getResult() {
        // Any exception, including a failed parse of an input or a unit code, is only printed, and
        // etBMI keeps its previous text.
        try {
            if (!etWeight.getText().toString().trim().equalsIgnoreCase("") &&
                    !etHeight.getText().toString().trim().equalsIgnoreCase("")) {
                // A new dialog object is built only to call evaluate and is never shown. The
                // hidden label is parsed on every call, so a non-integer code throws
                // NumberFormatException here.
                double weight = new UnitWeightDialog(getActivity(), lblKg, lblCmHiddenn, etWeight)
                        .evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 4, Utils.parseDoubleValue(etWeight.getText().toString().trim()));
                // Height follows the same pattern through a length UnitDialog paired with lblM and
                // lblMHiddenn.
                double height = new UnitDialog(getActivity(), lblM, lblMHiddenn, etHeight)
                        .evaluate(Integer.parseInt(lblMHiddenn.getText().toString().trim()), 3, Utils.parseDoubleValue(etHeight.getText().toString().trim()));
                double raiseHeight = Math.pow(height, 2);
                double result = weight / raiseHeight;
                DBHelper dbHelper = new DBHelper(getActivity());
                // The row records only the height term in metres and the result, for 70 and 1.75:
                // "Math.pow(1.75,2) = 22.857142857142858".
                dbHelper.insert(title, "Math.pow(" + height + "," + "2" + ")" + " = " + result);
                // The row keeps kg/m²; the field shows kg per the square of its label's unit.
                etBMI.setText("" + Utils.decimalFormater(result * Math.pow(new UnitDialog(getActivity(), lblKgM, lblKgMHiddenn, etBMI)
                        .evaluate(3, Integer.parseInt(lblKgMHiddenn.getText().toString().trim()), 1), -2)));
            } else {
                // Also reached while either input is blank, for example after a refresh, so no old
                // BMI stays beside a missing input.
                etBMI.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lblKg:
                isResult = true;
                UnitWeightDialog unitWeightDialog = new UnitWeightDialog(getActivity(), lblKg, lblCmHiddenn, etWeight);
                // Registering the fragment as dismiss listener is what lowers isResult when the
                // dialog closes; the BMI dialog needs no listener because it never raises the
                // flag.
                unitWeightDialog.setOnDismissListener(this);
                unitWeightDialog.show();
                break;
            // isResult is not set here because etBMI has no watcher. The BMI is an amount per
            // area, so it converts by the inverse square of the length factor.
            case R.id.lblKgM:
                UnitDialog bmiDialog = new UnitDialog(getActivity(), lblKgM, lblKgMHiddenn, etBMI);
                bmiDialog.power = -2;
                bmiDialog.label = "kg/%s²";
                bmiDialog.show();
                break;
            case R.id.lblM:
                // Raised before the dialog shows, so the dialog's rewrite of etHeight is the
                // change the watcher skips.
                isResult = true;
                UnitDialog heightDialog = new UnitDialog(getActivity(), lblM, lblMHiddenn, etHeight);
                heightDialog.setOnDismissListener(this);
                heightDialog.show();
                break;

        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }

    @Override
    public void onStart() {
        // Runs on every start, so the shared header again shows the health section and this
        // calculator after another screen has changed it.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.health_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.bmi));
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
