/*
 * Computes a percentage of a percentage from three inputs: two percentages and an original value.
 * Each edit to those inputs runs getResult, which first has getResultOriginal fill the value after
 * the first percentage and the final value (writing two history rows through DBHelper), and then
 * fills the cumulative percentage. onCreateView also wires the host activity's shared toolbar
 * icons (refresh, history, example, info, favourite) to this calculator. onStart sets the toolbar
 * titles and shows those icons, and the fragment's arguments supply the id, title and track code
 * these handlers pass on.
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

public class FragmentPercentageOfPercentage extends Fragment {
    /**
     * Calculator id from the arguments; stays 0 when no arguments are given, and is what the
     * favourite check and toggle receive.
     */
    int id;
    /**
     * Calculator title from the arguments; used as the first argument of every DBHelper insert and
     * as an extra for the history, example and info screens.
     */
    String title;
    String trackCode;

    /**
     * Filled by ButterKnife.bind in onCreateView, so these views are null before the view is
     * created.
     */
    @BindView(R.id.et1stPer)
    EditText et1stPer;
    @BindView(R.id.et2stPer)
    EditText et2stPer;
    @BindView(R.id.etCumulativePer)
    EditText etCumulativePer;
    @BindView(R.id.etOriginalValue)
    EditText etOriginalValue;
    @BindView(R.id.etValueAfter1stPre)
    EditText etValueAfter1stPre;
    @BindView(R.id.etFinalValue)
    EditText etFinalValue;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_percentage_of_percentage, null, false);
        // Binding has to come before the listeners below, which all read or write the bound
        // EditText fields.
        ButterKnife.bind(this, view);


        // Refresh Click
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each setText("") also fires that field's text watcher, so getResult runs again,
                // finds blank inputs and clears the outputs as well.
                et1stPer.setText("");
                etFinalValue.setText("");
                et2stPer.setText("");
                etCumulativePer.setText("");
                etOriginalValue.setText("");
                etValueAfter1stPre.setText("");

            }
        });
        // Get args
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        //History Click
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screen gets the title under calcName, the same string that
                // getResultOriginal passes to DBHelper.insert.
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // Example Click
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.percentage_of_percentage_ex));
                // The resource text is always sent; the example text from the arguments is added
                // only when arguments exist.
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });
        // Info Click
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.percentage_of_percentage_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });


        // Check fav
        Utils.checkFavUnfav(getActivity(), id);
        // Fav Unfav Click
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is made unclickable before the state is read, and fav, the state just
                // read, is what makeFavUnfav receives along with id, title and trackCode.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean fav = Utils.checkFavUnfav(getActivity(), id);
                // Set fav unfav
                Utils.makeFavUnfav(getActivity(), id, title, fav, trackCode);
            }
        });

        // Edits to either percentage or to the original value recompute the cumulative field and
        // the two value fields.
        et1stPer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        et2stPer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etOriginalValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        return view;
    }

    /**
     * Recomputes the value fields first, then the cumulative percentage: both percentages
     * multiplied as fractions and shown in per cent, e.g. 20 and 50 give 0.2 × 0.5 × 100 = 10. If
     * either input is blank, the cumulative and final fields are cleared. An exception is only
     * logged and leaves the fields as they were.
     */
    private void getResult() {
        try {
            // Runs first, since it clears the cumulative field while the original value is blank.
            getResultOriginal();
            // Only blankness is checked here; turning the text into a number is left to
            // Utils.parseDoubleValue, and anything it throws is caught below.
            if (!et1stPer.getText().toString().trim().equalsIgnoreCase("")
                    && !et2stPer.getText().toString().trim().equalsIgnoreCase("")) {

                double firstPer = Utils.parseDoubleValue(et1stPer.getText().toString().trim()) / 100;
                double secondPer = Utils.parseDoubleValue(et2stPer.getText().toString().trim()) / 100;
                double result = (firstPer) * (secondPer) * 100;

                etCumulativePer.setText("" + Utils.decimalFormater(result));

            } else {
                etCumulativePer.setText("");
                // The final value depends on both percentages, so it is cleared along with the
                // cumulative field; getResultOriginal has already cleared it in this case too.
                etFinalValue.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the two value fields when all three inputs are non-blank. For example, original 200
     * with 20 and 50 gives 200 × 0.2 = 40 after the first percentage and 40 × 0.5 = 20 final,
     * which equals 200 × the cumulative 10 %. Otherwise it clears both value fields and the
     * cumulative field. Each full recompute inserts two rows under title, so every edit made while
     * all three inputs are filled adds two history entries.
     */
    private void getResultOriginal() {
        try {
            if (!et1stPer.getText().toString().trim().equalsIgnoreCase("")
                    && !et2stPer.getText().toString().trim().equalsIgnoreCase("")
                    && !etOriginalValue.getText().toString().trim().equalsIgnoreCase("")) {

                double firstPer = Utils.parseDoubleValue(et1stPer.getText().toString().trim());
                double secondPer = Utils.parseDoubleValue(et2stPer.getText().toString().trim());
                double originalValue = Utils.parseDoubleValue(etOriginalValue.getText().toString().trim());

                // From here on the percentages are fractions, so the history strings below show
                // 0.2 and 0.5 rather than 20 and 50.
                firstPer = firstPer / 100;
                secondPer = secondPer / 100;
                double resultVal = originalValue * (firstPer);

                etValueAfter1stPre.setText("" + Utils.decimalFormater(resultVal));
                // The history string uses the raw double text, such as 200.0 and 0.2, not the
                // decimalFormater text shown in the field.
                new DBHelper(getActivity()).insert(title,""+originalValue+ " * ("+firstPer+") = "+resultVal);

                double FinalVal = resultVal * (secondPer);

                etFinalValue.setText("" + Utils.decimalFormater(FinalVal));
                // The second row repeats the whole chain from the original value instead of
                // starting at the intermediate result.
                new DBHelper(getActivity()).insert(title,""+originalValue+ " * ("+firstPer+") * ("+secondPer+") = "+FinalVal);

            } else {
                etValueAfter1stPre.setText("");
                etFinalValue.setText("");
                etCumulativePer.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts, so the shared toolbar titles and icons are set back
        // to this calculator after returning from the history, example or info screens.
        super.onStart();

        // Set titles
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.percentage_of_percentage));

        // Set icons
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
    }
}
