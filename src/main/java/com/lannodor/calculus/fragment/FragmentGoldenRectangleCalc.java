/*
 * Runs a golden rectangle calculator: the user types sides A and B, and each edit of either side
 * recomputes the sum A + B and the product A * (A + B). Each result is shown in its own unit, and
 * both steps are saved to history through DBHelper. Unit choices sit in hidden labels as integer
 * indexes, which getResult parses and passes to UnitDialog.evaluate. Each time its view is
 * created, the fragment also points the host activity's shared toolbar icons (clear, example,
 * info, history, favourite) at this calculator.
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
 * Besides being the screen, the fragment is the click listener for the four unit labels. It is
 * also the dismiss listener for the dialogs opened from the A and B labels, which is where
 * isResult gets reset.
 */
public class FragmentGoldenRectangleCalc extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etA)
    EditText etA;
    @BindView(R.id.etB)
    EditText etB;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etAB)
    EditText etAB;
    /**
     * Filled from the fragment arguments in onCreateView; with no arguments they stay null and 0.
     * Favourites are keyed by id, and history rows by title.
     */
    String trackCode;
    int id;
    String title;

    /**
     * Each visible unit label is paired with a hidden label whose text must parse as an integer
     * unit index. lblCm belongs to A, lblCmm to B, lblCmmm to the sum and lblCm2 to the area.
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

    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_golden_rectangle_calc, null, false);
        ButterKnife.bind(this, rootView);


        // The toolbar icons belong to MainActivity, and setOnClickListener replaces any earlier
        // listener, so after this they act on this calculator. Clearing A and B fires their
        // watchers, and getResult then blanks both outputs as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etB.setText("");
                etA.setText("");
                etArea.setText("");
                etAB.setText("");


            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.golden_rectangle_calculatore_ex));
                // Argument extras are added only when arguments exist; title and trackCode are
                // sent either way, possibly as null.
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
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.golden_rectangle_calculatore_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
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
        // The boolean returned here is discarded; on a tap, the same call supplies the current
        // favourite state handed to makeFavUnfav.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-clickable view ignores taps, so the icon stays inert until something makes
                // it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // All four labels route to this fragment's onClick, which tells them apart by view id.
        lblCm.setOnClickListener(this);
        lblCm2.setOnClickListener(this);
        lblCmm.setOnClickListener(this);
        lblCmmm.setOnClickListener(this);


        // Only A and B are watched. The sum and area fields are outputs, so editing them
        // recalculates nothing. isResult is set when the unit label of A or B is tapped: the
        // dialog's conversion of that side in place (the same length in another unit) skips one
        // recalculation. onDismiss clears it when the dialog converted nothing.
        etA.addTextChangedListener(new TextWatcher() {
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
        return rootView;
    }
   /**
    * Called from both input watchers on every edit. Any exception, such as a hidden label whose
    * text is not an integer, is caught and printed. The outputs then keep whatever they held
    * before the failing step.
    */
   private void getResult() {
        try {

            // Whitespace-only input counts as empty because of trim. If either side is blank, both
            // outputs are cleared and nothing is saved.
            if (etA.getText().toString().trim().equalsIgnoreCase("") || etB.getText().toString().trim().equalsIgnoreCase("")) {
                etArea.setText("");
                etAB.setText("");
            } else {
                // Computed in cm: each side is taken from its label's unit, and each output is
                // shown in the unit its own label shows (the area by the square).
                double A = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etA).evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etA.getText().toString().trim()));
                double B = new UnitDialog(getActivity(), lblCmm, lblCmmMHiddenn, etB).evaluate(Integer.parseInt(lblCmmMHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etB.getText().toString().trim()));

                etAB.setText("" + Utils.decimalFormater(new UnitDialog(getActivity(), lblCmmm, lblCmmmHiddenn, etAB).evaluate(2, Integer.parseInt(lblCmmmHiddenn.getText().toString().trim()), A + B)));
                // The area is A * (A + B), not A * B. It is multiplied by the square of the value
                // evaluate gives for converting 1 into the area label's unit. With A = 2 and B =
                // 3, that is 2 * 5 = 10 before scaling, and the sum line gives 5.
                etArea.setText("" + Utils.decimalFormater(A * (A + B) * Math.pow(new UnitDialog(getActivity(), lblCm2, lblCm2MHiddenn, etArea).evaluate(2, Integer.parseInt(lblCm2MHiddenn.getText().toString().trim()), 1), 2)));
                // Two history rows are written for each successful recalculation, so typing a
                // number digit by digit stores a pair for each keystroke. For the values above the
                // rows read "2.0 + 3.0 = 5.0" and "2.0 * (2.0 + 3.0) = 10.0".
                new DBHelper(getActivity()).insert(title, "" + A + " + " + B + " = " + (A + B));                new DBHelper(getActivity()).insert(title, "" + A + " * (" + A + " + " + B + ") = " + (A * (A + B)));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Runs each time the fragment starts. It titles the shared toolbar for this calculator and
     * makes all of its icons visible, including ivPlus, which this fragment gives no listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.golden_rectangle_calculatore));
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
     * True only from a tap on the A or B unit label until the next text change in A or B, or the
     * dialog's dismissal, whichever comes first.
     */
    boolean isResult=false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblCm:
                isResult=true;
                UnitDialog dialogA = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etA);
                dialogA.setOnDismissListener(this);
                dialogA.show();
                break;
            case R.id.lblCm2:
                UnitDialog dialogArea = new UnitDialog(getActivity(), lblCm2, lblCm2MHiddenn, etArea);
                // Only the area dialog gets power 2 and the format %s², which puts a squared sign
                // after the unit text. It needs no isResult or dismiss listener because the area
                // field is not watched.
                dialogArea.power = 2;
                dialogArea.label = "%s²";
                dialogArea.show();
                break;
            case R.id.lblCmm:
                isResult=true;
                UnitDialog dialogB = new UnitDialog(getActivity(), lblCmm, lblCmmMHiddenn, etB);
                dialogB.setOnDismissListener(this);
                dialogB.show();

                break;

            case R.id.lblCmmm:
                // The sum dialog needs no flag either, since converting etAB triggers no
                // recalculation.
                new UnitDialog(getActivity(), lblCmmm, lblCmmmHiddenn, etAB).show();
                break;

        }
    }

    /**
     * Runs on every dismissal. After a conversion has already consumed the flag, it is simply
     * false already.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }



}
