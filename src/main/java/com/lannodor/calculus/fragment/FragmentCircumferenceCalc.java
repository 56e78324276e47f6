/*
 * Drives a circle calculator with the radius as its only input: each edit of the radius recomputes
 * the diameter, circumference and area, converts each into the unit on its label, and writes three
 * history rows. Tapping a unit label opens a UnitDialog picker. The chosen unit's code is kept in
 * a hidden label, and getResult parses it on every run. onCreateView also points the host
 * activity's shared toolbar icons at this screen's fragment arguments, and onStart sets the
 * toolbar titles. The radius watcher, onClick and onDismiss share a flag that coordinates the
 * radius unit dialog with recalculation.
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
 * Handles clicks on the four unit labels. It is the dismiss listener for the radius unit dialog
 * only.
 */
public class FragmentCircumferenceCalc extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

        /**
         * ButterKnife.bind in onCreateView fills these fields through
         * FragmentCircumferenceCalc_ViewBinding. They are null before that call.
         */
        @BindView(R.id.etDiameter)
        EditText etDiameter;
        @BindView(R.id.etRadius)
        EditText etRadius;
        @BindView(R.id.etArea)
        EditText etArea;
        @BindView(R.id.etCircumference)
        EditText etCircumference;
        @BindView(R.id.lblCm)
        TextView lblCm;
        /**
         * Each visible unit label has a hidden twin whose text is an integer unit code. getResult
         * runs it through Integer.parseInt, so text that is not an integer makes the calculation
         * fail into its catch.
         */
        @BindView(R.id.lblCmHiddenn)
        TextView lblCmHiddenn;
        @BindView(R.id.lblCm2)
        TextView lblCm2;
        @BindView(R.id.lblCm2MHiddenn)
        TextView lblCm2MHiddenn;
        @BindView(R.id.lblCmm)
        TextView lblCmm;
        /**
         * This hidden twin of lblCmm is bound to ID lblCmmHiddenn, even though the field name is
         * spelled differently.
         */
        @BindView(R.id.lblCmmHiddenn)
        TextView lblCmmMHiddenn;
        @BindView(R.id.lblCmmm)
        TextView lblCmmm;
        @BindView(R.id.lblCmmmHiddenn)
        TextView lblCmmmHiddenn;

        /**
         * Set to the current time on each onStart.
         */
        Date mCurrentTime;
        /**
         * Copied from the fragment arguments. Without arguments, id stays 0 and both strings stay
         * null, and these are the values the toolbar screens and history rows receive.
         */
        String title , trackCode;
        int id ;
        /**
         * Only a tap on lblCmm sets it to true; the radius watcher and onDismiss both reset it.
         */
        boolean isResult = false;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // Inflated without a parent, so the root's layout params are not resolved against
            // container. The binding on the next line must run before any bound field is used.
            View view = inflater.inflate(R.layout.fragment_circumference_calc, null, false);
            ButterKnife.bind(this, view);

            // MainActivity's icons are shared across screens, and setOnClickListener replaces any
            // earlier listener. These handlers therefore act for this fragment only until another
            // screen sets its own.
            MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing etRadius runs its watcher. The output fields have no watchers, so
                    // clearing them starts no calculation.
                    etRadius.setText("");
                    etDiameter.setText("");
                    etArea.setText("");
                    etCircumference.setText("");
                }
            });

            // Final so the click handlers below can read example, desc and formula from it later.
            // It may be null, and each handler checks for that.
            final Bundle bundle = getArguments();
            if (bundle != null) {
                // getInt returns 0 when "id" is absent.
                id = bundle.getInt("id");
                title = bundle.getString("title");
                trackCode = bundle.getString("trackCode");
            }
            MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The example and info icons both open ActivityExampleInfo. They differ only
                    // in the screen title, the text resource and the extras copied from the
                    // bundle.
                    Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                    intent.putExtra("screen_title", getResources().getString(R.string.example));
                    intent.putExtra("title", title);
                    intent.putExtra("trackCode", trackCode);
                    intent.putExtra("text", getResources().getString(R.string.circumference_calculatore_ex));
                    if (bundle != null) intent.putExtra("example", bundle.getString("example"));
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
                    intent.putExtra("text", getResources().getString(R.string.circumference_calculatore_info));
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
                    // History is requested by title, the same value getResult passes to
                    // DBHelper.insert, together with trackCode.
                    Intent intent = new Intent(getActivity(), ActivityHistory.class);
                    intent.putExtra("calcName", title);
                    intent.putExtra("trackCode", trackCode);
                    startActivity(intent);
                }
            });

            // Its result is ignored here. On each favourite tap it is called again, and its answer
            // is passed to makeFavUnfav as the current state.
            Utils.checkFavUnfav(getActivity(), id);
            MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are switched off before the state is read and toggled, so a fast second
                    // tap cannot toggle from the same state.
                    MainActivity.getInstance().ivFavUnFav.setClickable(false);
                    boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                    Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
                }
            });

            // Only the visible labels take clicks; onClick tells the four apart by view ID.
            lblCm.setOnClickListener(this);
            lblCm2.setOnClickListener(this);
            lblCmm.setOnClickListener(this);
            lblCmmm.setOnClickListener(this);

            // Only the radius has a watcher, so getResult's writes to the three output fields
            // never re-enter it.
            etRadius.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Set when the radius unit label is tapped: the dialog's conversion of the
                    // radius in place (the same length in another unit) skips one recalculation.
                    // onDismiss clears it when the dialog converted nothing.
                    if (isResult) {
                        isResult = false;
                        return;
                    }
                    getResult();
                }
            });
            return view;
        }

        /**
         * Converts the radius from its label's unit, then derives 2r, 2πr and πr². Each value is
         * converted into its own label's unit and formatted with Utils.decimalFormater. For a
         * converted radius of 1, the diameter is 2, the circumference 6.283185307179586 and the
         * area 3.141592653589793.
         */
        private void getResult() {
            try {
                // Whitespace-only input counts as empty and clears the outputs instead of being
                // parsed.
                if (!etRadius.getText().toString().trim().equalsIgnoreCase("")) {
                    // Computed in cm: the radius is taken from its label's unit, and each result
                    // is shown in the unit its own label shows (the area by the square).
                    double radius = new UnitDialog(getActivity(), lblCmm, lblCmmMHiddenn, etRadius).evaluate(Integer.parseInt(lblCmmMHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etRadius.getText().toString().trim()));
                    double area = Math.PI * Math.pow(radius, 2);
                    double circumference = 2 * Math.PI * radius;
                    etDiameter.setText("" + Utils.decimalFormater(new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etDiameter).evaluate(2, Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 2 * radius)));
                    etCircumference.setText("" + Utils.decimalFormater(new UnitDialog(getActivity(), lblCmmm, lblCmmmHiddenn, etCircumference).evaluate(2, Integer.parseInt(lblCmmmHiddenn.getText().toString().trim()), circumference)));
                    // The area is not passed through evaluate itself. A length of 1 is converted
                    // and the resulting factor is squared: a factor of 10 would turn an area of
                    // 3.14 into 314.
                    etArea.setText("" + Utils.decimalFormater(area * Math.pow(new UnitDialog(getActivity(), lblCm2, lblCm2MHiddenn, etArea).evaluate(2, Integer.parseInt(lblCm2MHiddenn.getText().toString().trim()), 1), 2)));
                    // These inserts run on every radius edit, so typing "12" writes three rows for
                    // "1" and three for "12". The rows hold the converted radius and unformatted
                    // results, before any output-unit conversion. A radius of 1.0 logs "2 *
                    // 3.141592653589793 * 1.0 = 6.283185307179586".
                    new DBHelper(getActivity()).insert(title, "2 * 3.141592653589793 * " +
                            radius + " = " + circumference);

                    new DBHelper(getActivity()).insert(title, "2 * " +
                            radius + " = " + (2 * radius));

                    new DBHelper(getActivity()).insert(title, "3.141592653589793(" +
                            radius + "^2) = " + area);
                } else {
                    etArea.setText("");
                    etDiameter.setText("");
                    etCircumference.setText("");
                }
            } catch (Exception e) {
                // Any failure here, such as a unit code that is not an integer, leaves the outputs
                // as they were. Outputs already set before the failure keep their new values.
                e.printStackTrace();

            }

        }


        @Override
        public void onStart() {
            super.onStart();
            // Runs on each start, so the shared toolbar text and icons are set for this screen
            // again after another screen changed them.
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
            MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.circumference_calculatore));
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
    public void onClick(View view) {
    // The three output labels open their dialogs without a dismiss listener and leave isResult
    // alone. Any new unit code they store is read on the next run of getResult.
    switch (view.getId()){
        case R.id.lblCm:
            new UnitDialog(getActivity(),lblCm,lblCmHiddenn,etDiameter).show();
            break;
        case R.id.lblCmm:
            // Set before the dialog is shown, so the watcher sees it if the dialog rewrites
            // etRadius.
            isResult = true;
            UnitDialog dialogR = new UnitDialog(getActivity(),lblCmm,lblCmmMHiddenn,etRadius);
            dialogR.setOnDismissListener(this);
            dialogR.show();
            break;
        case R.id.lblCm2:
            UnitDialog dialogA = new UnitDialog(getActivity(),lblCm2,lblCm2MHiddenn,etArea);
            // Area units are squares of length units. This dialog therefore gets power 2 and the
            // pattern "%s²", which appends ² to each unit name it formats.
            dialogA.power = 2;
            dialogA.label = "%s²";
            dialogA.show();
            break;
        case R.id.lblCmmm:
            new UnitDialog(getActivity(),lblCmmm,lblCmmmHiddenn,etCircumference).show();
            break;
    }
    }

    /**
     * Registered only on dialogR, the radius unit dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }
    }
