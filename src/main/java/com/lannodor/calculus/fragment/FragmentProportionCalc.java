/*
 * Computes the missing fourth term of a proportion, Number : DividedBy = Equals : DividedBy2, as
 * the user types, and doubles as the ratio calculator when its arguments carry the Ratio flag.
 * onCreateView binds the four fields, reads id, title and trackCode from the arguments, and puts
 * click handlers on MainActivity's shared toolbar icons for history, example, info, favourite and
 * clearing. Text watchers on the three input fields call getResult, which writes the answer into
 * DividedBy2 and logs the calculation through DBHelper under title. onStart sets the toolbar
 * titles from isRatio and shows the toolbar icons.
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

public class FragmentProportionCalc extends Fragment {
    /**
     * ButterKnife.bind in onCreateView fills these four fields, so they are null before the view
     * is created.
     */
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etDividedBy)
    EditText etDividedBy;
    /**
     * Holds the computed answer; it has no text watcher, so getResult writing into it does not
     * start another getResult.
     */
    @BindView(R.id.etDividedBy2)
    EditText etDividedBy2;
    @BindView(R.id.etEquals)
    EditText etEquals;
    /**
     * Passed on to the history, example and info screens and to the favourite helpers; null when
     * the fragment has no arguments.
     */
    String trackCode;

    /**
     * id is the favourite key and title names both the log rows and the screens opened from here;
     * without arguments they stay 0 and null.
     */
    int id;
    String title;

    /**
     * Chooses only between ratio and proportion strings for titles, example and info text; the
     * answer is computed the same way in both modes.
     */
    boolean isRatio = false;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_proportion_calc, null, false);
        ButterKnife.bind(this, view);
        final Bundle bundle = this.getArguments();

        // The drawer passes the "Ratio" flag, as the string "true", only for the ratio
        // calculator; otherwise this runs as the proportion calculator. onStart sets the titles
        // again from the flag. Without arguments id, title and trackCode keep their defaults.
        if (bundle != null) {
            isRatio = "true".equals(bundle.getString("Ratio"));
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
            MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.ratio_calculator));
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        // setOnClickListener replaces any earlier listener on these shared MainActivity icons, so
        // the handlers belong to whichever fragment created its view last; title, trackCode and
        // isRatio are read at tap time, not at install time.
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
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                if (isRatio)
                    i.putExtra("text", getResources().getString(R.string.ratio_calculator_ex));
                else
                    i.putExtra("text", getResources().getString(R.string.proportion_calculator_ex));

                // The example text comes from the arguments, so without them none is sent.
                if (bundle != null)
                    i.putExtra("example", bundle.getString("example"));
                startActivity(i);

            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                if (isRatio)
                    i.putExtra("text", getResources().getString(R.string.ratio_calculator_info));
                else
                    i.putExtra("text", getResources().getString(R.string.proportion_calculator_info));

                // The info screen gets desc and formula only from the arguments, like the example
                // text above.
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);

            }
        });

        // The returned flag is not used here; the click handler asks again on every tap so that
        // makeFavUnfav receives the state at that moment.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is made unclickable before the toggle starts, so further taps do not
                // reach this handler while it is off.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing each input fires its watcher, and getResult then blanks DividedBy2
                // because a field is empty; the output field is also cleared directly.
                etNumber.setText("");
                etDividedBy.setText("");
                etDividedBy2.setText("");
                etEquals.setText("");
            }
        });

        // All three watchers do the same thing: afterTextChanged recomputes after every edit,
        // including the setText calls from the refresh icon.
        etNumber.addTextChangedListener(new TextWatcher() {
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
        etDividedBy.addTextChangedListener(new TextWatcher() {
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
        etEquals.addTextChangedListener(new TextWatcher() {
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
     * Runs after every edit to Number, DividedBy or Equals. All three must be non-blank, or the
     * answer is cleared; when they are, it solves Number/DividedBy = Equals/DividedBy2 for
     * DividedBy2.
     */
    private void getResult() {
        try {
            // Each field is trimmed before the check, so a field holding only spaces counts as
            // empty.
            if (etNumber.getText().toString().trim().equalsIgnoreCase("") || etDividedBy.getText().toString().trim().equalsIgnoreCase("") ||
                    etEquals.getText().toString().trim().equalsIgnoreCase("")) {
                etDividedBy2.setText("");
            } else {
                double mNumber = Utils.parseDoubleValue(etNumber.getText().toString().trim());
                double mDividedBy = Utils.parseDoubleValue(etDividedBy.getText().toString().trim());
                double mEquals = Utils.parseDoubleValue(etEquals.getText().toString().trim());


                // A zero in Number or DividedBy leaves no defined result, so the old result is
                // cleared and nothing is logged.
                if (mNumber == 0 || mDividedBy == 0) {
                    etDividedBy2.setText("");
                    return;
                }
                // Example: Number 2, DividedBy 4, Equals 6 gives 2/4 = 0.5, then 6/0.5 = 12, so 2
                // : 4 = 6 : 12.
                double mDividedBy2 = mEquals / (mNumber / mDividedBy);

                // Only the displayed value goes through Utils.decimalFormater; the logged text
                // below uses the raw doubles.
                etDividedBy2.setText("" + Utils.decimalFormater(mDividedBy2));

                // A row is written on every successful recompute, so typing 12 into a field first
                // logs the result for 1. With the example above, the row reads "6.0/(2.0/4.0) =
                // 12.0", since each double is concatenated with its default text form.
                DBHelper db = new DBHelper(getActivity());
                db.insert(title, mEquals + "/(" + mNumber + "/" + mDividedBy + ") = " + mDividedBy2);
            }
        } catch (Exception e) {
            // A failure while parsing or writing to the database is only printed; if it comes
            // before setText, DividedBy2 keeps its previous value.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs every time the fragment becomes visible again, so the titles follow isRatio
        // even after another screen changed them.
        if (isRatio) {
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
            MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.ratio_calculator));
        } else {
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
            MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.proportion_calculator));
        }

        // Shows all seven toolbar icons, which FragmentPuzzle hides when it starts.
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
