/*
 * Works out packs smoked and money spent from the cigarettes-smoked, pack-size and pack-cost
 * inputs. From money spent, a duration and a yearly return in per cent, it then works out a final
 * saving, and it redoes these on each edit. onCreateView binds the fields, reads id, title and
 * trackCode from the arguments and takes over MainActivity's shared toolbar icons. Pack inputs
 * feed getResult, which writes packs and money spent and then calls getResultNotSmoke, while
 * duration and return feed getResultNotSmoke directly. Each computed value is also inserted as a
 * history row under the title, and onStart fills the currency labels from preferences.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentQuitSmokingSaveCalc extends Fragment {


    @BindView(R.id.etCigarettesSmoked)
    EditText etCigarettesSmoked;
    @BindView(R.id.etPackSize)
    EditText etPackSize;
    @BindView(R.id.etPackCost)
    EditText etPackCost;
    @BindView(R.id.etPacksSmoked)
    EditText etPacksSmoked;
    @BindView(R.id.etMoneySpent)
    EditText etMoneySpent;
    @BindView(R.id.etHowLongYouNotSmoke)
    EditText etHowLongYouNotSmoke;
    @BindView(R.id.etReturnOnInvestment)
    EditText etReturnOnInvestment;
    @BindView(R.id.etFinalSaving)
    EditText etFinalSaving;
    /**
     * The currency labels are filled in onStart from the stored default currency setting.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;

    Date mCurrentTime;
    /**
     * These are set from the arguments in onCreateView. Without arguments they stay 0 and null and
     * are passed on unchanged to history, favourites and the example and info screens.
     */
    int id;
    String title;
    String trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quit_smoking_save_calc, null, false);
        ButterKnife.bind(this, v);
        // This listener replaces whatever refresh listener was last set on the shared icon.
        // Emptying the pack and duration inputs fires their watchers, so the outputs are
        // recomputed against a half-cleared form and come out blank.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCigarettesSmoked.setText("");
                etPackSize.setText("");
                etPackCost.setText("");
                etPacksSmoked.setText("");
                etMoneySpent.setText("");
                etHowLongYouNotSmoke.setText("");
                etReturnOnInvestment.setText("");
                etFinalSaving.setText("");
            }
        });

        // The bundle is final so the click listeners can read example, desc and formula from it
        // when clicked.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.quit_smoking_save));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }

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
                // Example and info send the same text string. They differ only in screen title and
                // in passing example versus desc and formula.
                intent.putExtra("text", getResources().getString(R.string.quit_smoking_save));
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

        // Its result is ignored here. The favourite click calls it again for the current state
        // before passing that state to makeFavUnfav.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the shared favourite icon are switched off before the toggle runs.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Duration and return trigger the final saving. etMoneySpent has no watcher, so getResult
        // recomputes the final saving itself after the pack inputs change money spent.
        etReturnOnInvestment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultNotSmoke();

            }
        });
        etHowLongYouNotSmoke.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultNotSmoke();

            }
        });
        // Any finished edit of pack cost, cigarettes smoked or pack size reruns getResult, which
        // ends by refreshing the final saving.
        etPackCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });
        etCigarettesSmoked.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });
        etPackSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });

        return v;
    }

    /**
     * All three pack inputs must be non-blank, or else both packs smoked and money spent are
     * emptied. Example: 20 smoked, pack size 20 and cost 10 give packs 20 / 20 * 365.25 = 365.25
     * and money 365.25 * 10 = 3652.5.
     */
    private void getResult() {
        try {
            if (!etCigarettesSmoked.getText().toString().trim().equalsIgnoreCase("")) {
                if (!etPackSize.getText().toString().trim().equalsIgnoreCase("")) {
                    if (!etPackCost.getText().toString().trim().equalsIgnoreCase("")) {
                        double val1 = Utils.parseDoubleValue(etCigarettesSmoked.getText().toString().trim());
                        double val2 = Utils.parseDoubleValue(etPackSize.getText().toString().trim());
                        double val3 = Utils.parseDoubleValue(etPackCost.getText().toString().trim());
                        // Cigarettes smoked are divided by pack size before scaling by 365.25, so
                        // the result counts packs, not cigarettes.
                        double result = (val1 / val2) * 365.25;
                        double result2 = result * val3;
                        etPacksSmoked.setText("" + Utils.decimalFormater(result));
                        etMoneySpent.setText("" + Utils.decimalFormater(result2));
                        // A successful run adds two history rows that hold the unformatted doubles
                        // rather than the displayed text.
                        new DBHelper(getActivity()).insert(title, "PackSmoked: (" + val1 + " / " + val2 + ")*" + 365.25 + " = " + result);
                        new DBHelper(getActivity()).insert(title, "Money Spent: (((" + val1 + " / " + val2 + ")*" + 365.25 + ")*" + val3 + ") = " + result2);

                    } else {
                        etPacksSmoked.setText("");
                        etMoneySpent.setText("");
                    }

                } else {
                    etPacksSmoked.setText("");
                    etMoneySpent.setText("");
                }
            } else {
                etPacksSmoked.setText("");
                etMoneySpent.setText("");
            }
            // This call runs on every path, including the blank ones. A cleared money spent
            // therefore also clears the final saving.
            getResultNotSmoke();
        } catch (Exception e) {
            // Any exception is only printed. Fields written before the failure keep their new
            // text, and getResultNotSmoke is skipped when the failure comes before its call.
            e.printStackTrace();

        }
    }

    /**
     * Needs duration, return and money spent non-blank. Money spent is read back from the
     * formatted text getResult displayed (commas stripped), not from a stored double.
     */
    private void getResultNotSmoke() {
        try {
            if (!etHowLongYouNotSmoke.getText().toString().trim().equalsIgnoreCase("")) {
                if (!etReturnOnInvestment.getText().toString().trim().equalsIgnoreCase("")) {
                    if (!etMoneySpent.getText().toString().trim().equalsIgnoreCase("")) {
                        double val1 = Utils.parseDoubleValue(etHowLongYouNotSmoke.getText().toString().trim());
                        double val2 = Utils.parseDoubleValue(etReturnOnInvestment.getText().toString().trim());
                        double val3 = Utils.parseDoubleValue(etMoneySpent.getText().toString().trim().replace(",", ""));
                        // Each year's money is saved at the year's end and grows at the yearly
                        // return in per cent to the end of the duration. Example: money 100,
                        // return 5, duration 2 give 100 * (1.05^2 - 1) / 0.05 = 205; at return 0
                        // it is money * duration.
                        double result = val2 / 100;
                        // At a return of exactly 0 the general formula would divide 0 by 0, so the
                        // limit money * duration is used instead. Example: money 3652.5, return 0
                        // and duration 3 give 10957.5.
                        result = result == 0 ? val3 * val1 : val3 * (Math.pow(1 + result, val1) - 1) / result;
                        etFinalSaving.setText("" + Utils.decimalFormater(result));
                        // The history row always shows the general formula with the rate, even
                        // when the zero-return branch produced the result.
                        new DBHelper(getActivity()).insert(title, "Final saving: " + val3 + " * (Math.pow(( 1 + " + (val2 / 100) + " ), " + val1 + ") - 1) / " + (val2 / 100) + " = " + result);

                    } else {

                        // A blank money spent means the pack inputs are incomplete, so no final
                        // saving is shown.
                        etFinalSaving.setText("");
                    }

                } else {

                    etFinalSaving.setText("");
                }
            } else {

                etFinalSaving.setText("");
            }
        } catch (Exception e) {
            // An exception here is only printed and leaves the final saving as it was.
            e.printStackTrace();

        }
    }

    @Override
    public void onStart() {
        // This is repeated on each start, so the shared header and icon visibility follow the
        // calculator now on screen.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.quit_smoking_save));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // The currency setting is read again on every start, so a changed currency shows when the
        // user returns to this screen. The third label puts the currency into the rs_year format
        // string.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(String.format(getResources().getString(R.string.rs_year), Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING)));
        mCurrentTime = Calendar.getInstance().getTime();

    }


}
