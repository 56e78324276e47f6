/*
 * Computes a right triangle's hypotenuse and area from its two legs while the user types, with
 * each field in its own unit chosen through a UnitDialog. onCreateView binds the views, points the
 * activity's shared toolbar icons (refresh, example, info, history, favourite) at this screen, and
 * attaches watchers to the two leg fields that call getResult. getResult converts both legs,
 * writes the two outputs in their chosen units and stores both formulas in the history database.
 * The isResult flag, shared by the watchers, onClick and onDismiss, lets a leg's unit conversion
 * pass without a recalculation.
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
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Serves as click listener for the four unit labels and as dismiss listener for the two leg unit
 * dialogs.
 */
public class FragmentRightRriangleCalc extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etA)
    EditText etA;
    @BindView(R.id.etB)
    EditText etB;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etHypotenuse)
    EditText etHypotenuse;
    /**
     * lblCm pairs with leg A, lblCm2 with the area, lblCmm with leg B and lblCmmm with the
     * hypotenuse; each visible label has a hidden partner whose text must parse as an integer unit
     * code, and getResult reads only the hidden partner.
     */
    @BindView(R.id.lblCm)
    TextView lblCm;
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblCm2)
    TextView lblCm2;
    @BindView(R.id.lblCm2MHiddenn)
    TextView lblCm2MHiddenn;
    @BindView(R.id.lblCmm)
    TextView lblCmm;
    @BindView(R.id.lblCmmHiddenn)
    TextView lblCmmMHiddenn;
    @BindView(R.id.lblCmmm)
    TextView lblCmmm;
    @BindView(R.id.lblCmmmHiddenn)
    TextView lblCmmmHiddenn;

    /**
     * Filled from the fragment arguments in onCreateView; without arguments id stays 0 and title
     * and trackCode stay null, and those values then reach the intents, favourites and history
     * rows.
     */
    int id;
    String trackCode, title;
    Date mCurrentTime;
    /**
     * One flag for both legs: when true, the next change to either leg only resets it instead of
     * recomputing.
     */
    boolean isResult = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_right_triangle_calc, null, false);
        ButterKnife.bind(this, mView);

        // The toolbar icons belong to MainActivity and are shared by every calculator screen;
        // setOnClickListener replaces any earlier listener, so whichever fragment created its view
        // last handles these taps.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing etB fires its watcher, and with a leg now empty getResult blanks both
                // outputs; if isResult is still set, that watcher call only resets the flag
                // instead.
                etB.setText("");
                etA.setText("");
                etArea.setText("");
                etHypotenuse.setText("");
            }
        });

        // Kept final so the tap handlers below read example, desc and formula at tap time;
        // getString returns null for absent keys.
        final Bundle mBuble = getArguments();
        if (mBuble != null) {
            id = getArguments().getInt("id");
            title = getArguments().getString("title");
            trackCode = getArguments().getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.right_triangle_calculatore_ex));
                if (mBuble != null){
                    intent.putExtra("example", mBuble.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.right_triangle_calculatore_info));
                if (mBuble != null){
                    intent.putExtra("desc", mBuble.getString("desc"));
                    intent.putExtra("formula", mBuble.getString("formula"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // The returned favourite state is not used here; the tap handler below calls it again to
        // read the current state before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Further taps on the icon are blocked before the favourite state read from
                // checkFavUnfav is toggled.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFev = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFev, trackCode);
            }
        });
        // Only these four labels open a UnitDialog; the hidden partner labels get no listener.
        lblCm.setOnClickListener(this);
        lblCm2.setOnClickListener(this);
        lblCmm.setOnClickListener(this);
        lblCmmm.setOnClickListener(this);

        // Only the two legs are watched. The output fields are written by getResult and have no
        // watcher, so setting them does not trigger a recalculation. isResult is set when a leg's
        // unit label is tapped: the dialog's conversion of that leg in place (the same length in
        // another unit) skips one recalculation. onDismiss clears it when nothing was converted.
        etA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is consumed by the first leg change after a label tap, whichever leg
                // that change is in.
                if (isResult) {
                    isResult = false;
                    return;
                }
                getResult();
            }
        });


        etB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isResult) {
                    isResult = false;
                    return;
                }
                getResult();
            }
        });

        return mView;
    }

    /**
     * Recomputes both outputs when both legs are non-blank and blanks them otherwise. Example:
     * legs that convert to 3 and 4 give a hypotenuse of sqrt(9 + 16) = 5 and an area of 3 * 4 / 2
     * = 6 before output conversion. Each full run inserts two history rows.
     */
    private void getResult() {

        try {
            if (!etA.getText().toString().trim().equalsIgnoreCase("") && !etB.getText().toString().trim().equalsIgnoreCase("")) {

                etArea.setText("");
                etHypotenuse.setText("");

                // Computed in cm: each leg is taken from its label's unit, and each output is
                // shown in the unit its own label shows (the area by the square).
                double a = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etA).evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etA.getText().toString().trim()));
                double b = new UnitDialog(getActivity(), lblCmm, lblCmmMHiddenn, etB).evaluate(Integer.parseInt(lblCmmMHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etB.getText().toString().trim()));

                // result1 and result2 stay in the computation unit; only the displayed text is
                // converted, through evaluate from 2 to the output label's code.
                double result1 = Math.sqrt((a * a) + (b * b));
                etHypotenuse.setText("" + Utils.decimalFormater(new UnitDialog(getActivity(), lblCmmm, lblCmmmHiddenn, etHypotenuse).evaluate(2, Integer.parseInt(lblCmmmHiddenn.getText().toString().trim()), result1)));

                double result2 = (a * b) / 2.0;
                // The conversion is applied to 1 and squared, then multiplied in: if evaluate maps
                // 1 to k for the area's unit, the shown area is result2 * k * k.
                etArea.setText("" + Utils.decimalFormater(result2 * Math.pow(new UnitDialog(getActivity(), lblCm2, lblCm2MHiddenn, etArea).evaluate(2, Integer.parseInt(lblCm2MHiddenn.getText().toString().trim()), 1), 2)));

                // History rows hold the converted leg values and the raw, unformatted results
                // rather than the text shown in the fields; a new DBHelper is made for each
                // insert.
                String insertVal1 = "Math.sqrt((" + a +" * "+ a +") + ("+ b +" * "+ b+")) = "+result1;
                new DBHelper(getActivity()).insert(title, insertVal1);

                String insertVal2 = "("+ a +" * "+ b +")/2 = "+ result2;
                new DBHelper(getActivity()).insert(title, insertVal2);

            }else{
                // Reached whenever either leg is blank, including while the user is clearing one.
                etArea.setText("");
                etHypotenuse.setText("");
            }

        } catch (Exception e) {
            // Any failure, such as unparsable input or a database error, is only logged; outputs
            // not computed before the failure stay blank.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so coming back to this screen restores its titles and makes the
        // shared toolbar icons visible again.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.right_triangle_calculatore));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        mCurrentTime = Calendar.getInstance().getTime();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblCm:
                isResult = true;
                UnitDialog dialogA = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etA);
                dialogA.setOnDismissListener(this);
                dialogA.show();
                break;

            case R.id.lblCm2:
                UnitDialog dialogArea = new UnitDialog(getActivity(), lblCm2, lblCm2MHiddenn, etArea);
                // Only the area dialog gets power 2 and the label format %s²; getResult likewise
                // squares the area's unit factor.
                dialogArea.power = 2;
                dialogArea.label = "%s²";
                dialogArea.show();
                break;

            case R.id.lblCmm:
                isResult = true;
                UnitDialog dialogB = new UnitDialog(getActivity(), lblCmm, lblCmmMHiddenn, etB);
                dialogB.setOnDismissListener(this);
                dialogB.show();
                break;

            case R.id.lblCmmm:
                new UnitDialog(getActivity(), lblCmmm, lblCmmmHiddenn, etHypotenuse).show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }
}
