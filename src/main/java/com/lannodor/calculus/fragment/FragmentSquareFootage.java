/*
 * Computes an area from a width and a length and shows it in a squared unit. Each input has its
 * own unit, chosen by tapping its label. Any text change in either input calls getResult, which
 * converts both inputs to one common unit through UnitDialog.evaluate, multiplies them, scales the
 * product into the area label's unit, and saves a history row. Creating the view also points
 * MainActivity's shared toolbar icons (refresh, example, info, history, favourite) at this
 * calculator, and onStart sets their titles and visibility. The isResult flag links onClick, the
 * two text watchers and onDismiss.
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
 * Serves as the click listener for the three unit labels and as the dismiss listener for the width
 * and length dialogs.
 */
public class FragmentSquareFootage extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etWidth)
    EditText etWidth;
    @BindView(R.id.etLength)
    EditText etLength;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.lblKg)
    TextView lblKg;
    /**
     * Holds the width's unit as integer text. getResult parses it as the source unit for evaluate,
     * so text that is not a number lands in the catch and leaves the area field as it was.
     */
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblM)
    TextView lblM;
    @BindView(R.id.lblMHiddenn)
    TextView lblMHiddenn;
    @BindView(R.id.lblKgM)
    TextView lblKgM;
    /**
     * Holds the area's unit as integer text. getResult uses it as the target unit of the scaling
     * factor.
     */
    @BindView(R.id.lblKgMHiddenn)
    TextView lblKgMHiddenn;
    /**
     * Set just before a unit dialog opens for width or length. The dialog's own conversion of
     * either input then resets it instead of recalculating; onDismiss resets it when the dialog
     * closes. The flag is shared by both inputs.
     */
    boolean isResult = false;
    /**
     * Both come from the fragment arguments. title names the history rows and the favourite entry,
     * and both are passed to the activities this screen opens.
     */
    String title, trackCode;
    Date mCurrentTime;
    /**
     * Favourite key read from the arguments. It stays 0 when no arguments were passed.
     */
    int id;


    public FragmentSquareFootage() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root is not given layout parameters from
        // container.
        View view = inflater.inflate(R.layout.fragment_square_footage, null, false);
        ButterKnife.bind(this, view);

        // The toolbar icons belong to MainActivity and are shared by all calculators, so each view
        // creation replaces their listeners. Clearing width and length here fires their watchers,
        // and getResult then finds empty input and blanks the area.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etWidth.setText("");
                etLength.setText("");
                etArea.setText("");
            }
        });

        // With no arguments, id stays 0 and title and trackCode stay null.
        final Bundle bundle = getArguments();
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
                intent.putExtra("text", getResources().getString(R.string.square_footage_ex));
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
                intent.putExtra("text", getResources().getString(R.string.square_footage_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // The return value is ignored here. The click handler below calls this again to read the
        // current state.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon stops taking taps before the toggle. The state read next is passed to
                // makeFavUnfav as isFav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        lblKg.setOnClickListener(this);
        lblM.setOnClickListener(this);
        lblKgM.setOnClickListener(this);

        etWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A set flag swallows exactly one text change. The change after it recalculates.
                if (isResult) {
                    isResult = false;
                } else {
                    getResult();
                }
            }
        });

        // Length shares the same flag as width, so whichever input changes first consumes it.
        etLength.addTextChangedListener(new TextWatcher() {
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
                } else {
                    getResult();
                }
            }
        });

        return view;
    }

    /**
     * Runs after every width or length edit. The UnitDialog objects here are never shown; they are
     * built only to call evaluate. Any exception is printed, and the fields keep their current
     * text.
     */
    private void getResult() {
        try {
            if (!etWidth.getText().toString().trim().equalsIgnoreCase("") && !etLength.getText().toString().trim().equalsIgnoreCase("")) {
                // Both are taken to feet from their labels' units.
                double width = new UnitDialog(getActivity(), lblKg, lblCmHiddenn, etWidth)
                        .evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 6, Utils.parseDoubleValue(etWidth.getText().toString().trim()));
                double length = new UnitDialog(getActivity(), lblM, lblMHiddenn, etLength)
                        .evaluate(Integer.parseInt(lblMHiddenn.getText().toString().trim()), 6, Utils.parseDoubleValue(etLength.getText().toString().trim()));
                // Example: width 10 ft and length 20 ft give 200 ft². The field shows it in the
                // square of the area label's unit; the history row keeps square feet.
                double result = width * length;
                // evaluate(6, areaUnit, 1) gives the length factor for one unit. Squaring it
                // scales an area: with a factor of 12, a product of 200 shows as 28800.
                etArea.setText("" + Utils.decimalFormater(result * Math.pow(new UnitDialog(getActivity(), lblKgM, lblKgMHiddenn, etArea)
                        .evaluate(6, Integer.parseInt(lblKgMHiddenn.getText().toString().trim()), 1), 2)));
                // Every successful recalculation adds one row, so each edit of a complete pair is
                // stored. Width 10 and length 20 store "10.0 * 20.0 = 200.0".
                new DBHelper(getActivity()).insert(title, width + " * " + length + " = " + result);

            } else {
                etArea.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblKg:
                isResult = true;
                UnitDialog widthDialog = new UnitDialog(getActivity(), lblKg, lblCmHiddenn, etWidth);
                // Only the width and length dialogs get a dismiss listener, because only they set
                // the flag.
                widthDialog.setOnDismissListener(this);
                widthDialog.show();
                break;
            case R.id.lblM:
                isResult = true;
                UnitDialog lengthDialog = new UnitDialog(getActivity(), lblM, lblMHiddenn, etLength);
                lengthDialog.setOnDismissListener(this);
                lengthDialog.show();
                break;
            case R.id.lblKgM:
                // No flag is needed because etArea has no text watcher. The area converts by the
                // square of the length factor.
                UnitDialog areaDialog = new UnitDialog(getActivity(), lblKgM, lblKgMHiddenn, etArea);
                areaDialog.power = 2;
                areaDialog.label = "%s²";
                areaDialog.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clearing the flag here means the next user edit still recalculates if the dialog closed
        // without changing the text.
        isResult = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen restores its toolbar titles and icons
        // after another calculator changed them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.square_footage));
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
