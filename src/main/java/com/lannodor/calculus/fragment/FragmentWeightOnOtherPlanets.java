/*
 * Turns a weight typed into etYourWeight into the matching weight on eight other bodies and the
 * Moon, each shown in its own field in a unit chosen for that field. Every edit of the input runs
 * getResult through a text watcher. getResult converts the input to one common unit, multiplies it
 * by each body's factor and converts each result to its output's unit. It then shows the results
 * and stores one history row per body through DBHelper. Tapping a unit label opens a
 * UnitWeightDialog tied to that label, its lblKGHiddenn counterpart holding an integer unit code,
 * and its field; the isResult flag, set by the input dialog and the refresh icon, makes getResult
 * skip one pass.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.ConverterDialog.UnitWeightDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentWeightOnOtherPlanets extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener{

    /**
     * Calculator id read from the arguments, 0 when none are passed; it keys both the favourite
     * check and the favourite toggle.
     */
    int id;
    /**
     * Both stay null without arguments; title names every history row, and both are handed to the
     * history, example and info screens.
     */
    String title, trackCode;
    /**
     * While true, the next getResult call only resets it to false and computes nothing; onClick
     * for lblKG and the refresh icon set it, onDismiss clears it.
     */
    boolean isResult = false;
    Date mCurrentTime;

    // Weight multipliers relative to the weight on Earth
    double Mercury = 0.38, Venus = 0.91, Mars = 0.38, Jupiter = 2.34, Saturn = 1.06, Uranus = 0.92, Neptune = 1.19, Pluto = 0.06, Moon = 0.167;

    /**
     * The only view with a text watcher, so only its edits start a calculation.
     */
    @BindView(R.id.etYourWeight)
    EditText etYourWeight;
    /**
     * Output fields, one per body, written by getResult and blanked on refresh or empty input.
     */
    @BindView(R.id.etOnMercury)
    EditText etOnMercury;
    @BindView(R.id.etOnVenus)
    EditText etOnVenus;
    @BindView(R.id.etOnMars)
    EditText etOnMars;
    @BindView(R.id.etOnJupiter)
    EditText etOnJupiter;
    @BindView(R.id.etOnSaturn)
    EditText etOnSaturn;
    @BindView(R.id.etOnNeptum)
    EditText etOnNeptum;
    @BindView(R.id.etOnUranus)
    EditText etOnUranus;
    @BindView(R.id.etOnPluto)
    EditText etOnPluto;
    @BindView(R.id.etOnTheMoon)
    EditText etOnTheMoon;
    /**
     * lblKG shows the input's unit and opens its dialog, while lblKGHiddenn holds the unit code
     * getResult parses for the input; each later lblKGn and lblKGHiddenn n pair does the same for
     * one output, from lblKG2 for Mercury to lblKG10 for the Moon.
     */
    @BindView(R.id.lblKG)
    TextView lblKG;
    @BindView(R.id.lblKGHiddenn)
    TextView lblKGHiddenn;
    @BindView(R.id.lblKG2)
    TextView lblKG2;
    @BindView(R.id.lblKGHiddenn2)
    TextView lblKGHiddenn2;
    @BindView(R.id.lblKG3)
    TextView lblKG3;
    @BindView(R.id.lblKGHiddenn3)
    TextView lblKGHiddenn3;
    @BindView(R.id.lblKG4)
    TextView lblKG4;
    @BindView(R.id.lblKGHiddenn4)
    TextView lblKGHiddenn4;
    @BindView(R.id.lblKG5)
    TextView lblKG5;
    @BindView(R.id.lblKGHiddenn5)
    TextView lblKGHiddenn5;
    @BindView(R.id.lblKG6)
    TextView lblKG6;
    @BindView(R.id.lblKGHiddenn6)
    TextView lblKGHiddenn6;
    @BindView(R.id.lblKG7)
    TextView lblKG7;
    @BindView(R.id.lblKGHiddenn7)
    TextView lblKGHiddenn7;
    @BindView(R.id.lblKG8)
    TextView lblKG8;
    @BindView(R.id.lblKGHiddenn8)
    TextView lblKGHiddenn8;
    @BindView(R.id.lblKG9)
    TextView lblKG9;
    @BindView(R.id.lblKGHiddenn9)
    TextView lblKGHiddenn9;
    @BindView(R.id.lblKG10)
    TextView lblKG10;
    @BindView(R.id.lblKGHiddenn10)
    TextView lblKGHiddenn10;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_weight_on_other_planets, null, false);
        // Must run before any bound field is used below, since it fills all of them from this
        // view.
        ButterKnife.bind(this, view);

        // These icons belong to MainActivity, not to this view, so each listener set here replaces
        // any earlier one on the same icon and keeps using this fragment's fields.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isResult = true;
                // Clearing the input fires the text watcher, which only resets the flag; the
                // clears below blank every output.
                etYourWeight.setText("");
                etOnMercury.setText("");
                etOnVenus.setText("");
                etOnMars.setText("");
                etOnJupiter.setText("");
                etOnSaturn.setText("");
                etOnNeptum.setText("");
                etOnUranus.setText("");
                etOnPluto.setText("");
                etOnTheMoon.setText("");
            }
        });

        // All ten unit labels share onClick below, which picks the dialog by view id.
        lblKG.setOnClickListener(this);
        lblKG2.setOnClickListener(this);
        lblKG3.setOnClickListener(this);
        lblKG4.setOnClickListener(this);
        lblKG5.setOnClickListener(this);
        lblKG6.setOnClickListener(this);
        lblKG7.setOnClickListener(this);
        lblKG8.setOnClickListener(this);
        lblKG9.setOnClickListener(this);
        lblKG10.setOnClickListener(this);

        // The example and info listeners capture this bundle and add their extra fields only when
        // it is non-null.
        Bundle bundle = getArguments();
        if(bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        // Opens the history screen with title passed as calcName together with trackCode; both are
        // null when no arguments were given.
        MainActivity.getInstance().ivHistory.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.weight_on_other_planets_ex));
                if(bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.weight_on_other_planets_info));
                if(bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // The result of this first check is not used here; each tap below checks again and passes
        // that state to makeFavUnfav.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Because the watcher reacts to every change, each keystroke, paste or programmatic
        // setText on the input runs getResult, including the unit dialog's conversion and the
        // refresh clear.
        etYourWeight.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });
        return view;
    }

    /**
     * Runs for every input change and writes both the fields and nine history rows, so typing 100
     * one key at a time calculates for 1, 10 and 100 and stores 27 rows.
     */
    private void getResult() {
        try {
            // Whitespace-only input counts as empty: every output is cleared and nothing is
            // written to history.
            // The flag skips the recalculation that the unit dialog's conversion of the weight
            // triggers (the new number in the old unit); closing the dialog clears it.
            if (isResult) {
                // Cleared at once so only one pass is skipped; the next change is calculated
                // normally.
                isResult = false;
            } else if (!etYourWeight.getText().toString().trim().equalsIgnoreCase("")) {

                // The weight is converted from the unit its label shows to kg, and each result from
                // kg to the unit of its own label.
                UnitWeightDialog weightDialog = new UnitWeightDialog(getActivity(), lblKG, lblKGHiddenn, etYourWeight);
                // Integer.parseInt needs the hidden label's text to be a whole number, or the
                // catch below takes over; code 4 is both the target here and the source of every
                // output conversion, so yourWeight stays in one unit in between.
                double yourWeight = weightDialog.evaluate(Integer.parseInt(lblKGHiddenn.getText().toString().trim()), 4, Utils.parseDoubleValue(etYourWeight.getText().toString().trim()));

                // The factor is applied before the output conversion: a yourWeight of 100.0 gives
                // 38.0 for Mercury and Mars alike and 234.0 for Jupiter. Each product is then
                // converted to the unit coded in that output's own hidden label and formatted.
                etOnMercury.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn2.getText().toString().trim()), yourWeight * Mercury)));
                etOnVenus.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn3.getText().toString().trim()), yourWeight * Venus)));
                etOnMars.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn4.getText().toString().trim()), yourWeight * Mars)));
                etOnJupiter.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn5.getText().toString().trim()), yourWeight * Jupiter)));
                etOnSaturn.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn6.getText().toString().trim()), yourWeight * Saturn)));
                etOnNeptum.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn7.getText().toString().trim()), yourWeight * Neptune)));
                etOnUranus.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn8.getText().toString().trim()), yourWeight * Uranus)));
                etOnPluto.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn9.getText().toString().trim()), yourWeight * Pluto)));
                etOnTheMoon.setText("" + Utils.decimalFormater(weightDialog.evaluate(4, Integer.parseInt(lblKGHiddenn10.getText().toString().trim()), yourWeight * Moon)));

                // Rows keep the factor, the common-unit weight and their product, not the
                // converted values shown: with yourWeight 100.0 the Mercury row reads 0.38 * 100.0
                // = 38.0. A new DBHelper is created for each of the nine inserts.
                new DBHelper(getActivity()).insert(title, Mercury + " * " + yourWeight + " = " + Mercury * yourWeight);
                new DBHelper(getActivity()).insert(title, Venus + " * " + yourWeight + " = " + Venus * yourWeight);
                new DBHelper(getActivity()).insert(title, Mars + " * " + yourWeight + " = " + Mars * yourWeight);
                new DBHelper(getActivity()).insert(title, Jupiter + " * " + yourWeight + " = " + Jupiter * yourWeight);
                new DBHelper(getActivity()).insert(title, Saturn + " * " + yourWeight + " = " + Saturn * yourWeight);
                new DBHelper(getActivity()).insert(title, Neptune + " * " + yourWeight + " = " + Neptune * yourWeight);
                new DBHelper(getActivity()).insert(title, Uranus + " * " + yourWeight + " = " + Uranus * yourWeight);
                new DBHelper(getActivity()).insert(title, Pluto + " * " + yourWeight + " = " + Pluto * yourWeight);
                new DBHelper(getActivity()).insert(title, Moon + " * " + yourWeight + " = " + Moon * yourWeight);
            } else {
                // Only the outputs are cleared; the input keeps whatever blank text it holds.
                etOnMars.setText("");
                etOnVenus.setText("");
                etOnMercury.setText("");
                etOnJupiter.setText("");
                etOnSaturn.setText("");
                etOnNeptum.setText("");
                etOnUranus.setText("");
                etOnPluto.setText("");
                etOnTheMoon.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each dialog receives the label it relabels, that label's unit-code counterpart and the field
     * whose value it works on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblKG: {

                // Set before show so that it is already true when the dialog changes etYourWeight;
                // if the dialog closes with no change, onDismiss is what clears it, or the user's
                // next edit would be skipped.
                isResult = true;
                UnitWeightDialog dialog = new UnitWeightDialog(getActivity(), lblKG, lblKGHiddenn, etYourWeight);
                dialog.setOnDismissListener(this);
                dialog.show();

                break;
            }

            case R.id.lblKG2: {

                // Output fields have no watcher, so they need no flag, and any change made in
                // etOnMercury is overwritten the next time the input changes.
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG2, lblKGHiddenn2, etOnMercury);
                dialog2.show();

                break;
            }

            case R.id.lblKG3: {
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG3, lblKGHiddenn3, etOnVenus);
                dialog2.show();

                break;
            }

            case R.id.lblKG4: {
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG4, lblKGHiddenn4, etOnMars);
                dialog2.show();

                break;
            }

            case R.id.lblKG5: {
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG5, lblKGHiddenn5, etOnJupiter);
                dialog2.show();

                break;
            }

            case R.id.lblKG6: {
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG6, lblKGHiddenn6, etOnSaturn);
                dialog2.show();

                break;
            }

            case R.id.lblKG7: {
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG7, lblKGHiddenn7, etOnNeptum);
                dialog2.show();

                break;
            }

            case R.id.lblKG8: {
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG8, lblKGHiddenn8, etOnUranus);
                dialog2.show();

                break;
            }

            case R.id.lblKG9: {
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG9, lblKGHiddenn9, etOnPluto);
                dialog2.show();

                break;
            }

            case R.id.lblKG10: {
                UnitWeightDialog dialog2 = new UnitWeightDialog(getActivity(), lblKG10, lblKGHiddenn10, etOnTheMoon);
                dialog2.show();

                break;
            }
        }
    }

    /**
     * Runs each time the fragment starts, so the shared title, subtitle and six icons are reset
     * for this calculator whatever an earlier screen left there.
     */
    @Override
    public void onStart() {

        super.onStart();

        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.weight_on_other_planets));

        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        mCurrentTime = Calendar.getInstance().getTime();

    }

    /**
     * Registered only on the input dialog; clears the flag whether or not the dialog changed the
     * input.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }


}
