/*
 * Computes the arithmetic mean of up to eight number fields while the user types, shows it in
 * etAverage and logs each computed average as a history row under the screen's title. onCreateView
 * binds the views, reads id, title and trackCode from the fragment arguments, and sets the click
 * listeners of the toolbar icons held by MainActivity; this replaces their earlier listeners, so
 * until another screen sets them again those icons act on this fragment's data. Each input field's
 * watcher calls getResult after every change. etAverage has no watcher, so writing the result
 * never re-enters the calculation. onStart restores the shared toolbar titles and icon visibility
 * each time the screen is shown.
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

public class FragmentAverageCalc extends Fragment {

    @BindView(R.id.etHash1)
    EditText etHash1;
    @BindView(R.id.etHash2)
    EditText etHash2;
    @BindView(R.id.etHash3)
    EditText etHash3;
    @BindView(R.id.etHash4)
    EditText etHash4;
    @BindView(R.id.etHash5)
    EditText etHash5;
    @BindView(R.id.etHash6)
    EditText etHash6;
    @BindView(R.id.etHash7)
    EditText etHash7;
    @BindView(R.id.etHash8)
    EditText etHash8;
    @BindView(R.id.etAverage)
    EditText etAverage;

    Date mCurrentTime;

    /**
     * Favourite key handed to Utils.checkFavUnfav and Utils.makeFavUnfav.
     */
    int id;
    /**
     * title is the name getResult stores history rows under and the name the launched screens
     * receive; trackCode is only passed on to those screens.
     */
    String title, trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it; the fragment manager adds the returned view
        // to the container after onCreateView returns.
        View view = inflater.inflate(R.layout.fragment_average_clac, null, false);
        // Fills the @BindView fields through FragmentAverageCalc_ViewBinding. Every use of the
        // inputs below depends on this running first, and a layout lacking one of the ids fails
        // here.
        ButterKnife.bind(this, view);

        // Each setText below fires that field's watcher, so a refresh runs getResult eight times.
        // While later fields still hold numbers, those runs insert rows for the shrinking set:
        // with 2, 4 and 6 in fields 1 to 3, clearing field 1 logs "10.0/2 = 5.0" and clearing
        // field 2 logs "6.0/1 = 6.0".
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etHash1.setText("");
                etHash2.setText("");
                etHash3.setText("");
                etHash4.setText("");
                etHash5.setText("");
                etHash6.setText("");
                etHash7.setText("");
                etHash8.setText("");
                etAverage.setText("");
            }
        });
        // bundle is final so the listeners below can read example, desc and formula from it when
        // clicked. Without arguments, id stays 0 and title and trackCode stay null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ActivityHistory gets the title as calcName, the same string getResult stores
                // rows under.
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // Example and info open the same activity and differ only in screen_title, text and
        // extras; example is added only when arguments exist.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.the_average_calculator_ex));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        // desc and formula come from the arguments and are left out when there are none.
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.the_average_calculator_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // Checked once when the view is built, and the result is not kept; the click handler
        // checks again so that it acts on the state at the time of the tap.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon stops taking clicks before the toggle. Nothing in this fragment makes
                // it clickable again, so the state just read and the fragment's id, title and
                // trackCode go to makeFavUnfav in a single call.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // All eight watchers are identical and act only in afterTextChanged, when getText already
        // returns the edited content.
        etHash1.addTextChangedListener(new TextWatcher() {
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
        etHash2.addTextChangedListener(new TextWatcher() {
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

        etHash3.addTextChangedListener(new TextWatcher() {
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

        etHash4.addTextChangedListener(new TextWatcher() {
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

        etHash5.addTextChangedListener(new TextWatcher() {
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

        etHash6.addTextChangedListener(new TextWatcher() {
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

        etHash7.addTextChangedListener(new TextWatcher() {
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

        etHash8.addTextChangedListener(new TextWatcher() {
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
     * Sums every non-blank field and divides by the number of filled fields. With 4 in field 1
     * and 8 in field 3 this gives 12 / 2 = 6.
     */
    private void getResult() {
        // Any exception from parsing, writing the row or formatting is only printed, and etAverage
        // then keeps whatever it showed before.
        try {
            double result = 0.0;
            int count = 0;
            // Trimming makes a field holding only spaces count as blank, so it adds to neither the
            // sum nor the count.
            if (!etHash1.getText().toString().trim().equalsIgnoreCase("")) {
                result = result + Utils.parseDoubleValue(etHash1.getText().toString().trim());
                count++;
            }
            if (!etHash2.getText().toString().trim().equalsIgnoreCase("")) {
                result = result + Utils.parseDoubleValue(etHash2.getText().toString().trim());
                count++;
            }
            if (!etHash3.getText().toString().trim().equalsIgnoreCase("")) {
                result = result + Utils.parseDoubleValue(etHash3.getText().toString().trim());
                count++;
            }
            if (!etHash4.getText().toString().trim().equalsIgnoreCase("")) {
                result = result + Utils.parseDoubleValue(etHash4.getText().toString().trim());
                count++;
            }
            if (!etHash5.getText().toString().trim().equalsIgnoreCase("")) {
                result = result + Utils.parseDoubleValue(etHash5.getText().toString().trim());
                count++;
            }
            if (!etHash6.getText().toString().trim().equalsIgnoreCase("")) {
                result = result + Utils.parseDoubleValue(etHash6.getText().toString().trim());
                count++;
            }
            if (!etHash7.getText().toString().trim().equalsIgnoreCase("")) {
                result = result + Utils.parseDoubleValue(etHash7.getText().toString().trim());
                count++;
            }
            if (!etHash8.getText().toString().trim().equalsIgnoreCase("")) {
                result = result + Utils.parseDoubleValue(etHash8.getText().toString().trim());
                count++;
            }

            // With every field blank no history row is written and etAverage is cleared.
            if (count != 0) {
                // count is at least 1 here, so the division is never by zero.
                double divide = result / count;
                // Every edit that leaves a field filled inserts one history row, so typing a
                // multi-digit number records one row per keystroke.
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, result + "/" + count + " = " + divide);
                // Utils.decimalFormater decides how the average is displayed; the history row
                // above keeps the unformatted double.
                etAverage.setText("" + Utils.decimalFormater(divide));
            } else {
                etAverage.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the shared header shows this calculator again
        // after another screen has changed it.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.the_average_calculator));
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
