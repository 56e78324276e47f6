/*
 * Computes body surface area from a weight and a height typed by the user. The units for each
 * value are picked in dialogs opened from the unit labels. onCreateView binds the views, reads the
 * calculator's id, title and trackCode from the arguments, and points the shared MainActivity
 * toolbar icons at this screen. Text watchers on both inputs call getResult, which converts the
 * inputs, computes the result, writes a history row and shows the answer. The isResult flag is set
 * when a weight or height unit dialog opens and cleared by the next watched change or by the
 * dialog's dismissal, so edits made by the dialog do not recompute.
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

/*
 *  Body Surface Area (Mosteller)
 */
public class FragmentBSA extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.etHeight)
    EditText etHeight;
    @BindView(R.id.etBSA)
    EditText etBSA;
    @BindView(R.id.lblKg)
    TextView lblKg;
    /**
     * Its trimmed text is parsed as an int in getResult and passed as the first argument of the
     * weight dialog's evaluate; text that is not an integer sends getResult into its catch block.
     */
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblM)
    TextView lblM;
    /**
     * Parsed the same way as lblCmHiddenn, but for the height conversion through UnitDialog.
     */
    @BindView(R.id.lblMHiddenn)
    TextView lblMHiddenn;
    @BindView(R.id.lblKgM)
    TextView lblKgM;
    /**
     * Parsed as an int and passed as the second argument of evaluate when the BSA is scaled to its
     * displayed area unit.
     */
    @BindView(R.id.lblKgMHiddenn)
    TextView lblKgMHiddenn;

    /**
     * Filled from the arguments in onCreateView; with no arguments id stays 0 and title and
     * trackCode stay null. title also names the history rows and the history screen.
     */
    int id;
    String title;
    String trackCode;



    /**
     * Set to the current time at each onStart.
     */
    Date mCurrentTime;


    //flag variable for detect currently updating text or not; onDismiss clears it when a unit
    //dialog closes
    boolean isResult=false;


    /**
     * Android recreates fragments through a public no-argument constructor, so inputs arrive
     * through getArguments rather than constructor parameters.
     */
    public FragmentBSA() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A null parent means the layout root's parameters are not resolved against container, and
        // the view is returned rather than attached.
        View rootView = inflater.inflate(R.layout.fragment_bsa, null, false);
        // Fills the @BindView fields through FragmentBSA_ViewBinding; every listener below reads
        // those fields, so this must run first.
        ButterKnife.bind(this, rootView);
        // The toolbar icons belong to the MainActivity instance and are shared by every calculator
        // screen; setOnClickListener replaces the previous handler, so the fragment that created
        // its view last owns them. When isResult is false, clearing the inputs fires their
        // watchers, and getResult's empty branch blanks etBSA.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etWeight.setText("");
                etHeight.setText("");
                etBSA.setText("");
            }
        });

        // The local bundle is captured by the click handlers below, so example, desc and formula
        // are read from these arguments at click time.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("trackCode", trackCode);
                i.putExtra("title", title);
                i.putExtra("text", getResources().getString(R.string.bsa));
                if (bundle != null)
                    i.putExtra("example", bundle.getString("example"));
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.bsa));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

        // The result is discarded here; the favourite click handler asks again for the current
        // state before toggling.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the shared button are disabled before the favourite state is read and
                // flipped through Utils.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFavClick = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFavClick, trackCode);
            }
        });
        // All three unit labels route to this fragment's onClick.
        lblKg.setOnClickListener(this);
        lblM.setOnClickListener(this);
        lblKgM.setOnClickListener(this);


        //text watchers recompute the BSA when weight or height changes
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isResult is one shared flag for both watchers. The unit dialog's own conversion
                // of either field clears it, and that change does not trigger a recalculation.
                if (isResult) {
                    //result is updating
                    isResult = false;             //reset flag variable
                } else {
                    //user is updating
                    getResult();
                }
            }
        });
        // Follows the same rule as the weight watcher and shares the same isResult flag, so one
        // dialog-driven change to either field consumes it.
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isResult) {
                    //result is updating
                    isResult = false;             //reset flag variable
                } else {
                    //user is updating
                    getResult();
                }

            }
        });

        return rootView;
    }


    /**
     * Recomputes BSA = sqrt(weight × height / 3600) only when both fields are non-blank, with
     * weight taken to kilograms and height to centimetres from their labels' units, and the BSA in
     * m² written in the area unit its label shows. For example, 72 and 180 give 12960 / 3600 =
     * 3.6, and sqrt(3.6) ≈ 1.897. A negative product yields NaN. Any exception is only logged, and
     * etBSA keeps its previous text.
     */
    private void getResult() {
        try {

            if (!etWeight.getText().toString().trim().equalsIgnoreCase("") && !etHeight.getText().toString().trim().equalsIgnoreCase("")) {
                // The dialog object is built only for its evaluate conversion and is never shown
                // here. The weight text is trimmed before Utils.parseDoubleValue reads it.
                double dWeight = new UnitWeightDialog(getActivity(), lblKg, lblCmHiddenn,etWeight)
                        .evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 4, Utils.parseDoubleValue(etWeight.getText().toString().trim()));
                double dHeight = new UnitDialog(getActivity(), lblM, lblMHiddenn,etHeight)
                        .evaluate(Integer.parseInt(lblMHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etHeight.getText().toString().trim()));
                //BSA Formula = Sqrt[ (Weight x Height) / 3600 ].
                double dBSA = Math.sqrt(((dWeight*dHeight)/3600));
                // A row is inserted on every successful recompute, and the watchers call this
                // method on each user keystroke. With the weight filled, typing 180 one digit at a
                // time writes three rows.
                DBHelper dbHelper=new DBHelper(getActivity());
                dbHelper.insert(title,"Math.sqrt(("+dWeight+" * "+dHeight+") / 3600) = "+dBSA);
                // The row keeps m²; the field shows the area unit of its label.
                dBSA = dBSA * Math.pow(new UnitDialog(getActivity(), lblKgM, lblKgMHiddenn,etBSA)
                        .evaluate(3, Integer.parseInt(lblKgMHiddenn.getText().toString().trim()), 1), 2);
                // By this line the m² value has been multiplied by the square of evaluate's result
                // for a value of 1, because BSA is an area: a factor of 10 multiplies it by 100.
                // etBSA has no watcher, so setting it starts no recompute.
                etBSA.setText("" + Utils.decimalFormater(dBSA));
            } else {
                // Reached when either field is blank or whitespace only, for example while the
                // user deletes the weight; no history row is written.
                etBSA.setText("");
            }
        } catch (Exception e) {
            // Catches Integer.parseInt failures on the hidden labels as well as failures of the
            // database insert.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lblKg:
                // Set before the dialog opens, so its rewrite of etWeight in the new unit is
                // swallowed by the watcher. That value is the same weight in kilograms, so the
                // current BSA stays valid.
                isResult = true;
                UnitWeightDialog unitWeightDialog = new UnitWeightDialog(getActivity(), lblKg, lblCmHiddenn,etWeight);
                unitWeightDialog.setOnDismissListener(this);
                unitWeightDialog.show();
                break;
            case R.id.lblM:
                // Same as the weight case, but for etHeight and its label pair.
                isResult = true;
                UnitDialog unitDialog = new UnitDialog(getActivity(), lblM, lblMHiddenn,etHeight);
                unitDialog.setOnDismissListener(this);
                unitDialog.show();
                break;
            // The flag is not set because etBSA has no watcher to suppress. The BSA is an area.
            case R.id.lblKgM:
                UnitDialog unitDialog2M = new UnitDialog(getActivity(), lblKgM, lblKgMHiddenn,etBSA);
                // The power 2 and the "%s²" label format are set before show(). They match the
                // squared factor that getResult applies with the same label pair.
                unitDialog2M.power = 2;
                unitDialog2M.label = "%s²";
                unitDialog2M.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cleared on every dismissal, whether or not the dialog changed its field. If it stayed
        // true, the user's next edit of either input would be swallowed instead of recomputing the
        // BSA.
        isResult = false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The toolbar is shared across screens, so each start resets the titles and shows every
        // icon this calculator uses.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.health_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.bsa));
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
