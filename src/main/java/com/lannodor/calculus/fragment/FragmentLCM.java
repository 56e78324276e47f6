/*
 * Least common multiple calculator screen: two integer inputs produce their LCM by way of their
 * highest common factor. onCreateView binds the layout, reads id, title and trackCode from the
 * arguments, and wires the host activity's shared toolbar buttons to this screen. Watchers on both
 * inputs call getResult on every change. getResult collects the divisors of each number, takes the
 * largest common one as the HCF, divides the product's magnitude by it, shows the result and
 * stores a history row. onStart restores the shared toolbar each time the screen starts.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Has no unit dialogs and so no skip flag: every edit to either input is recomputed.
 */
public class FragmentLCM extends Fragment {


    @BindView(R.id.etHash1)
    EditText etHash1;
    @BindView(R.id.etHash2)
    EditText etHash2;
    @BindView(R.id.etResult)
    EditText etResult;
    Date mCurrentTime;
    int id;
    String title;
    String trackCode;

    public FragmentLCM() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lcm,null,false);
        ButterKnife.bind(this,v);
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each clear fires a watcher. Once an input is empty, getResult takes its else
                // branch and blanks the result.
                etHash1.setText("");
                etHash2.setText("");
                etResult.setText("");
            }
        });
        // Final so that the listeners can capture it. When it is absent, id stays 0 and title and
        // trackCode stay null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }
        // The history screen gets the title that getResult uses when it inserts rows.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ActivityHistory.class);
                intent.putExtra("calcName",title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.example));
                intent.putExtra("title",title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text",getResources().getString(R.string.the_lcm_calculator_ex));
                // The "example" extra is added only when arguments exist.
                if(bundle!=null)
                    intent.putExtra("example",bundle.getString("example"));
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.info));
                intent.putExtra("title",title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text",getResources().getString(R.string.the_lcm_calculator_info));
                if(bundle!=null){
                    intent.putExtra("desc",bundle.getString("desc"));
                    intent.putExtra("formula",bundle.getString("formula"));

                }
                startActivity(intent);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before toggling so repeated taps can't overlap. Nothing in this class
                // re-enables it.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        // afterTextChanged fires for edits made from code too, including the refresh clears.
        etHash1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                getResult();

            }

        });

        etHash2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                getResult();

            }

        });
        return v;

    }

    /**
     * Runs on every change to either input. Both must be non-blank, or the result field is
     * cleared.
     */
    private void getResult() {
        try {
            if(!etHash1.getText().toString().trim().equalsIgnoreCase("") && !etHash2.getText().toString().trim().equalsIgnoreCase("")){
                // parseInt throws on decimals or values outside int range. The exception is caught
                // below, and the result stays blank.
                etResult.setText("");
                int num1 = Integer.parseInt(etHash1.getText().toString().trim());
                int num2 = Integer.parseInt(etHash2.getText().toString().trim());
                // Collect the divisors of both numbers; the largest common one is the HCF
                ArrayList<Integer> list1 = new ArrayList<Integer>();
                ArrayList<Integer> list2 = new ArrayList<Integer>();
                // Only candidates up to the square root are tested, and each hit also adds its
                // partner num1 / i. For example, 12 checks 1 to 3 and collects 1, 12, 2, 6, 3, 4.
                // For zero input, sqrt gives 0, so no divisors are collected. Negative input is
                // searched by its magnitude.
                int largeIndex = (int) Math.sqrt(Math.abs((double) num1));
                for (int i = 1; i <= largeIndex; i++) {
                    if (num1 % i == 0) {
                        list1.add(i);
                        // Keeps the square root of a perfect square from being added twice, so 9
                        // yields 1, 9, 3. For negative input the quotient is negative, so this
                        // check never matches and the root can appear twice. The duplicate does
                        // not change the maximum taken later.
                        if (i != (num1 / i))
                            list1.add(Math.abs(num1 / i));
                    }
                }
                // Collects the divisors of the second number the same way as for the first.
                int largeIndex2 = (int) Math.sqrt(Math.abs((double) num2));
                for (int j = 1; j <= largeIndex2; j++) {
                    if (num2 % j == 0) {
                        list2.add(j);
                        if (j != (num2 / j))
                            list2.add(Math.abs(num2 / j));
                    }
                }
                // Holds the divisors common to both lists, in the order of the first list.
                // contains is a linear scan, which stays cheap because divisor lists are short.
                ArrayList<Integer> list3 = new ArrayList<Integer>();
                for (int m = 0; m < list1.size(); m++) {
                    if (list2.contains(list1.get(m)))
                        list3.add(list1.get(m));
                }
                // Starts at 1, so when there are no common divisors (one input is zero) the HCF is
                // 1 and the result is 0.
                double max = 1.0;
                for (int k = 0; k < list3.size(); k++) {
                    if (max < list3.get(k))
                        max = list3.get(k);
                }

                // Example: for 4 and 6 the lists are 1, 4, 2 and 1, 6, 2, 3, so the common
                // divisors are 1 and 2, the HCF is 2, and the result is 24 / 2 = 12. The product
                // below is formed in double, so two large ints don't overflow before the division.
                double hcf = max;
                // LCM = a * b / HCF
                double result = Math.abs((double) num1 * num2) / hcf;

                etResult.setText(Utils.decimalFormater(result) + "");
                // Stores the raw inputs with the HCF and result as doubles, for example "4 * 6/2.0
                // = 12.0".
                String history = num1 + " * " + num2 + "/" + hcf + " = " + result;
                DBHelper dbHelper = new DBHelper(getActivity());
                // A row is inserted for every edit that yields a result.
                dbHelper.insert(title, history);
            } else {
                etResult.setText("");
            }
        }catch (Exception e){
            // Failures are printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.the_lcm_calculator));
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
