/*
 * Compares two pizza offers side by side. For each of two identical panes, it turns a diameter
 * into the area of one pizza, multiplies that by the number of pizzas to get a total area, and
 * divides count times unit price by that total to get a price per unit of area. Text watchers on
 * the diameter, count and price fields drive this chain, calling the compute methods in the order
 * their inputs depend on; each method reads its inputs back from the EditTexts and writes its
 * output into another field. Units come from the integer index held in a hidden label beside each
 * field and are converted through UnitDialog.evaluate, and each area, total area and
 * price-per-area computation passes a formula string to DBHelper.insert under the calculator's
 * title. The fragment also wires the host activity's shared toolbar icons and uses the isResult
 * flag, shared by both panes, to skip one recalculation after a diameter unit change.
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
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Acts as click listener for the six unit labels and as dismiss listener for the diameter and area
 * unit dialogs, whose dismissal reruns the price computations of both panes.
 */
public class FragmentPizzaComparison extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {
    @BindView(R.id.etDiameter)
    EditText etDiameter;
    @BindView(R.id.etDiameter1)
    EditText etDiameter1;
    @BindView(R.id.etOfPizzas)
    EditText etOfPizzas;
    @BindView(R.id.etOfPizzas1)
    EditText etOfPizzas1;
    @BindView(R.id.etTotalArea)
    EditText etTotalArea;
    @BindView(R.id.etTotalArea1)
    EditText etTotalArea1;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etPrice1)
    EditText etPrice1;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etArea1)
    EditText etArea1;
    @BindView(R.id.etTotalPrice)
    EditText etTotalPrice;
    @BindView(R.id.etTotalPrice1)
    EditText etTotalPrice1;
    @BindView(R.id.etTotalPriceInch)
    EditText etTotalPriceInch;
    @BindView(R.id.etTotalPriceInch1)
    EditText etTotalPriceInch1;
    @BindView(R.id.lblCm)
    TextView lblCm;
    @BindView(R.id.lblCm1)
    TextView lblCm1;
    @BindView(R.id.lblCm2)
    TextView lblCm2;
    @BindView(R.id.lblCm21)
    TextView lblCm21;
    @BindView(R.id.lblCm22)
    TextView lblCm22;
    @BindView(R.id.lblCm221)
    TextView lblCm221;
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblCmHiddenn1)
    TextView lblCmHiddenn1;
    @BindView(R.id.lblCm2MHiddenn)
    TextView lblCm2MHiddenn;
    @BindView(R.id.lblCm2MHiddenn1)
    TextView lblCm2MHiddenn1;
    @BindView(R.id.lblCm22MHiddenn)
    TextView lblCm22MHiddenn;
    @BindView(R.id.lblCm22MHiddenn1)
    TextView lblCm22MHiddenn1;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRs1)
    TextView lblRs1;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRss1)
    TextView lblRss1;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    @BindView(R.id.lblRsss1)
    TextView lblRsss1;

    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;
    /**
     * Filled from the fragment arguments in onCreateView. title labels every row handed to
     * DBHelper.insert and is sent as the history screen's calculator name; trackCode is forwarded
     * to the example, info, history and favourite actions.
     */
    String title, trackCode;
    /**
     * Favourite id from the arguments; it stays 0 when no arguments are set, since int fields
     * default to 0.
     */
    int id;
    /**
     * Written by onClick and onDismiss and read by both diameter watchers. Because one flag serves
     * both panes, a diameter unit tap in either pane arms the skip for whichever diameter text
     * changes next.
     */
    boolean isResult=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters in the XML are not resolved
        // against the container; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_pizza_comparison, null, false);
        // Binding fills every @BindView field, so it must run before any listener below touches
        // those views.
        ButterKnife.bind(this, view);

        // The toolbar icons belong to the host activity, so each listener set here replaces
        // whatever the previously shown screen set on the same icon.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each setText fires that field's watcher, so clearing the inputs also recomputes
                // and empties the derived fields; the output fields are cleared directly as well.
                etDiameter.setText("");
                etOfPizzas.setText("");
                etTotalArea.setText("");
                etArea.setText("");
                etPrice.setText("");
                etTotalPrice.setText("");
                etTotalPriceInch.setText("");

                etDiameter1.setText("");
                etOfPizzas1.setText("");
                etTotalArea1.setText("");
                etArea1.setText("");
                etPrice1.setText("");
                etTotalPrice1.setText("");
                etTotalPriceInch1.setText("");
            }
        });

        // Arguments are read once per view creation. The final reference is captured by the
        // example and info listeners, which read further extras from it on click.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The example and info screens both open ActivityExampleInfo; only the screen
                // title, the text resource and the extra keys differ.
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.pizza_comparison_ex));
                // Without an arguments bundle, the example extra is simply left off the intent.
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
                intent.putExtra("text", getResources().getString(R.string.pizza_comparison_info));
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
                // The history screen gets the calculator name and track code.
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // Check Fav Unfav Status.
        Utils.checkFavUnfav(getActivity(), id);

        // Each tap re-reads the favourite state instead of relying on the check made when the view
        // was created.
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning clickability off first stops further taps from reaching this listener
                // during the toggle.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The current state is read and then passed to makeFavUnfav, which receives it as
                // isFav.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Unit label click listeners.
        lblCm.setOnClickListener(this);
        lblCm2.setOnClickListener(this);
        lblCm22.setOnClickListener(this);

        lblCm1.setOnClickListener(this);
        lblCm21.setOnClickListener(this);
        lblCm221.setOnClickListener(this);

        // A price edit changes neither area, so only the price results are recomputed.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultPizzaPrice();
            }
        });

        etDiameter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The isResult flag is shared by both diameter watchers. It is set when a diameter
                // unit label is tapped, so the dialog's conversion of the diameter in place (the
                // same length in another unit) skips one recalculation and clears the flag;
                // onDismiss clears it when the dialog converted nothing.
                if (isResult) {
                    isResult = false;
                    return;
                }
                // The new area is pushed on into the total area, then the price per unit area.
                getResult();
                getResultPizza();
                getResultPizzaPrice();
            }
        });

        // The count feeds both the total area and the total price, but not the single-pizza area,
        // so getResult is not called here.
        etOfPizzas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultPizza();
                getResultPizzaPrice();
            }
        });

        // The second pane mirrors the first: each of its watchers calls the methods suffixed with
        // 1, which read and write only the fields and hidden labels suffixed with 1.
        etPrice1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultPizzaPrice1();
            }
        });

        etDiameter1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the same one-shot skip as in the first pane, on the same shared flag.
                if (isResult) {
                    isResult = false;
                    return;
                }
                // Order matters here too: getResultPizza1 reads etArea1, which getResult1 writes,
                // and getResultPizzaPrice1 reads etTotalArea1, which getResultPizza1 writes.
                getResult1();
                getResultPizza1();
                getResultPizzaPrice1();
            }
        });

        etOfPizzas1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultPizza1();
                getResultPizzaPrice1();
            }
        });
        return view;
    }

    /**
     * Computes the area of one pizza from the diameter. Any exception, such as a hidden unit label
     * holding non-integer text, ends in the catch and leaves the previous area on screen.
     */
    private void getResult() {
        try {
            // Only a diameter edit reaches this method; its watcher then updates the total area
            // and the prices.
            if (!etDiameter.getText().toString().trim().equalsIgnoreCase("")) {
                // Commas are stripped before parsing, so grouped input such as 1,200 reads as
                // 1200. The diameter is taken from the unit its label shows into inches.
                double diameter = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etDiameter).evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 5, Utils.parseDoubleValue(etDiameter.getText().toString().trim().replace(",", "")));
                // π times the radius squared, in square inches; for example, 10 gives π × 25 ≈
                // 78.54 before formatting. It is shown in the area label's unit.
                double result = (Math.PI * Math.pow(diameter / 2, 2));
                // The area factor is the value evaluate returns for a length of 1, squared. If
                // both conversions leave values unchanged, a diameter of 12 gives radius 6 and π ×
                // 36 ≈ 113.10.
                etArea.setText("" + Utils.decimalFormater(result * Math.pow(new UnitDialog(getActivity(), lblCm2, lblCm2MHiddenn, etArea).evaluate(5, Integer.parseInt(lblCm2MHiddenn.getText().toString().trim()), 1), 2)));
                DBHelper helper = new DBHelper(getActivity());
                // The logged formula uses the converted diameter and the area before the area-unit
                // factor. A row is logged per recalculation, so typing each digit adds a row.
                helper.insert(title, "Math.PI* Math.pow(" + diameter + "/2,2) = " + result);
            } else {
                // An emptied diameter also clears the total area; the watcher then recomputes the
                // prices from it.
                etArea.setText("");
                etTotalArea.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies the pizza count by the single-pizza area to get the total area. Both fields must
     * be non-empty; otherwise the total is cleared.
     */
    private void getResultPizza() {
        try {
            if (!etOfPizzas.getText().toString().trim().equalsIgnoreCase("")
                    && !etArea.getText().toString().trim().equalsIgnoreCase("")) {
                // diameter here holds the pizza count read from etOfPizzas, not a length.
                double diameter = Utils.parseDoubleValue(etOfPizzas.getText().toString().trim().replace(",", ""));
                double area = Utils.parseDoubleValue(etArea.getText().toString().trim().replace(",", ""));
                // For example, 2 pizzas of area 113.10 give 226.2 before the total-area unit
                // factor is applied.
                double result = (diameter * area);
                // The area is in its own label's unit; the total is shown in the total area
                // label's unit.
                etTotalArea.setText("" + Utils.decimalFormater(result * Math.pow(new UnitDialog(getActivity(), lblCm22, lblCm22MHiddenn, etTotalArea).evaluate(Integer.parseInt(lblCm2MHiddenn.getText().toString().trim()), Integer.parseInt(lblCm22MHiddenn.getText().toString().trim()), 1), 2)));
                // The logged product is the value before the total-area unit factor.
                DBHelper helper = new DBHelper(getActivity());
                helper.insert(title, diameter + " * " + area + " = " + result);
            } else {
                // An empty count or area empties the total, which getResultPizzaPrice then treats
                // as missing, so it clears the price per area.
                etTotalArea.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the total price as count times unit price and, when a total area is shown, the
     * price per unit of area. The total price needs only count and price, so it can appear while
     * the per-area field stays empty.
     */
    private void getResultPizzaPrice() {
        try {
            if (!etPrice.getText().toString().trim().equalsIgnoreCase("")
                    && !etOfPizzas.getText().toString().trim().equalsIgnoreCase("")) {
                double numberOfPizza = Utils.parseDoubleValue(etOfPizzas.getText().toString().trim().replace(",", ""));
                double price = Utils.parseDoubleValue(etPrice.getText().toString().trim().replace(",", ""));
                // For example, 2 pizzas at 10 each give 20.
                double result = (numberOfPizza * price);
                // The total price is written before the per-area step, so it still shows when that
                // step fails or is skipped.
                etTotalPrice.setText("" + Utils.decimalFormater(result));
                if (!etTotalArea.getText().toString().equalsIgnoreCase("")) {
                    // The total area is taken from its label's unit into the area label's unit
                    // (lblCm2MHiddenn), so the price is per unit of that area. The hidden labels
                    // must hold plain integer indexes. If not, the exception is caught below,
                    // leaving etTotalPrice updated and etTotalPriceInch stale.
                    double totalArea = Utils.parseDoubleValue(etTotalArea.getText().toString().trim().replace(",", "")) * Math.pow(new UnitDialog(getActivity(), lblCm22, lblCm22MHiddenn, etTotalArea).evaluate(Integer.parseInt(lblCm22MHiddenn.getText().toString().trim()), Integer.parseInt(lblCm2MHiddenn.getText().toString().trim()), 1), 2);
                    // With an unconverted total area of 226.2, 20 / 226.2 ≈ 0.088. Because this is
                    // double division, a zero total area gives Infinity or NaN rather than an
                    // exception.
                    double priceByUnit = (result / totalArea);

                    etTotalPriceInch.setText("" + Utils.decimalFormater(priceByUnit));

                    DBHelper helper = new DBHelper(getActivity());
                    // The logged divisor is the total area after conversion into the area label's
                    // unit.
                    helper.insert(title, "(" + numberOfPizza + " * " + price + ")/" + totalArea + " = " + priceByUnit);
                } else {
                    // With no total area there is nothing to divide by, so only the per-area field
                    // is emptied.
                    etTotalPriceInch.setText("");
                }
            } else {
                // Without both count and price, both price outputs are cleared.
                etTotalPrice.setText("");
                etTotalPriceInch.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getResult for the second pane. It uses that pane's labels and hidden unit indexes,
     * so each pane keeps its own units.
     */
    private void getResult1() {
        try {
            if (!etDiameter1.getText().toString().trim().equalsIgnoreCase("")) {
                double diameter = new UnitDialog(getActivity(), lblCm1, lblCmHiddenn1, etDiameter1).evaluate(Integer.parseInt(lblCmHiddenn1.getText().toString().trim()), 5, Utils.parseDoubleValue(etDiameter1.getText().toString().trim().replace(",", "")));
                double result = (Math.PI * Math.pow(diameter / 2, 2));
                etArea1.setText("" + Utils.decimalFormater(result * Math.pow(new UnitDialog(getActivity(), lblCm21, lblCm2MHiddenn1, etArea1).evaluate(5, Integer.parseInt(lblCm2MHiddenn1.getText().toString().trim()), 1), 2)));
                DBHelper helper = new DBHelper(getActivity());
                helper.insert(title, "Math.PI * Math.pow(" + diameter + "/2,2) = " + result);
            } else {
                etArea1.setText("");
                etTotalArea1.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getResultPizza for the second pane. The area unit comes from lblCm2MHiddenn1 and the
     * total-area unit from lblCm22MHiddenn1.
     */
    private void getResultPizza1() {
        try {
            if (!etOfPizzas1.getText().toString().trim().equalsIgnoreCase("")
                    && !etArea1.getText().toString().trim().equalsIgnoreCase("")) {
                double diameter = Utils.parseDoubleValue(etOfPizzas1.getText().toString().trim().replace(",", ""));
                double area = Utils.parseDoubleValue(etArea1.getText().toString().trim().replace(",", ""));
                double result = (diameter * area);
                etTotalArea1.setText("" + Utils.decimalFormater(result * Math.pow(new UnitDialog(getActivity(), lblCm221, lblCm22MHiddenn1, etTotalArea1).evaluate(Integer.parseInt(lblCm2MHiddenn1.getText().toString().trim()), Integer.parseInt(lblCm22MHiddenn1.getText().toString().trim()), 1), 2)));

                DBHelper helper = new DBHelper(getActivity());
                helper.insert(title, diameter + " * " + area + " = " + result);
            } else {
                etTotalArea1.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getResultPizzaPrice for the second pane. It divides by the total area converted from
     * lblCm22MHiddenn1's unit into lblCm2MHiddenn1's unit.
     */
    private void getResultPizzaPrice1() {
        try {
            if (!etPrice1.getText().toString().trim().equalsIgnoreCase("")
                    && !etOfPizzas1.getText().toString().trim().equalsIgnoreCase("")) {
                double numberOfPizza = Utils.parseDoubleValue(etOfPizzas1.getText().toString().trim().replace(",", ""));
                double price = Utils.parseDoubleValue(etPrice1.getText().toString().trim().replace(",", ""));
                double result = (numberOfPizza * price);
                etTotalPrice1.setText("" + Utils.decimalFormater(result));
                if (!etTotalArea1.getText().toString().equalsIgnoreCase("")) {
                    double totalArea = Utils.parseDoubleValue(etTotalArea1.getText().toString().trim().replace(",", "")) * Math.pow(new UnitDialog(getActivity(), lblCm221, lblCm22MHiddenn1, etTotalArea1).evaluate(Integer.parseInt(lblCm22MHiddenn1.getText().toString().trim()), Integer.parseInt(lblCm2MHiddenn1.getText().toString().trim()), 1), 2);
                    // As in the first pane, a zero total area yields Infinity or NaN rather than
                    // throwing.
                    double priceByUnit = (result / totalArea);

                    etTotalPriceInch1.setText("" + Utils.decimalFormater(priceByUnit));
                    DBHelper helper = new DBHelper(getActivity());
                    helper.insert(title, "(" + numberOfPizza + " * " + price + ")/" + totalArea + " = " + priceByUnit);
                } else {
                    etTotalPriceInch1.setText("");
                }
            } else {
                etTotalPrice1.setText("");
                etTotalPriceInch1.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every start, including the return from the example, info or history screens, so the
     * toolbar title, the icons and the currency labels are restored each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.pizza_comparison));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);

        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // The currency symbol is read from preferences on each start, so a changed currency
        // setting shows when the user comes back.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        lblRs1.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss1.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss1.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }

    @Override
    public void onClick(View v) {
        // Diameter labels open a length dialog; area and total-area labels open the same dialog
        // with power 2 and a squared label format.
        switch (v.getId()) {
            case R.id.lblCm:
                // Arms the one-shot skip in the diameter watchers before the dialog opens. The
                // area unit labels below do not set it; they convert by the square of the length
                // factor.
                isResult = true;
                UnitDialog dialogD = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etDiameter);
                dialogD.setOnDismissListener(this);
                dialogD.show();
                break;
            // The second pane's diameter label arms the same shared flag.
            case R.id.lblCm1:
                isResult = true;
                UnitDialog dialogD1 = new UnitDialog(getActivity(), lblCm1, lblCmHiddenn1, etDiameter1);
                dialogD1.setOnDismissListener(this);
                dialogD1.show();
                break;
            case R.id.lblCm2:
                UnitDialog dialogA = new UnitDialog(getActivity(), lblCm2, lblCm2MHiddenn, etArea);
                // Area units are squared lengths, so power 2 is set along with the squared label
                // format.
                dialogA.power = 2;
                dialogA.label = "%s²";
                dialogA.setOnDismissListener(this);
                dialogA.show();
                break;
            case R.id.lblCm21:
                UnitDialog dialogA1 = new UnitDialog(getActivity(), lblCm21, lblCm2MHiddenn1, etArea1);
                dialogA1.power = 2;
                dialogA1.label = "%s²";
                dialogA1.setOnDismissListener(this);
                dialogA1.show();
                break;
            // This fragment is not registered as dismiss listener for the total-area dialogs.
            case R.id.lblCm22:
                UnitDialog dialogT = new UnitDialog(getActivity(), lblCm22, lblCm22MHiddenn, etTotalArea);
                dialogT.power = 2;
                dialogT.label = "%s²";
                dialogT.show();
                break;
            case R.id.lblCm221:
                UnitDialog dialogT1 = new UnitDialog(getActivity(), lblCm221, lblCm22MHiddenn1, etTotalArea1);
                dialogT1.power = 2;
                dialogT1.label = "%s²";
                dialogT1.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
        // The price per unit of area follows an area label's new unit.
        getResultPizzaPrice();
        // Both panes are recomputed because this one listener serves the dialogs of both panes and
        // does not tell which one closed.
        getResultPizzaPrice1();
    }
}
