/*
 * Shows a two-currency converter screen. On view creation it fetches the ECB daily euro
 * reference-rate XML, fills both searchable spinners with currency codes and a parallel list of
 * rates, and restores any saved default from/to currencies. Pressing convert validates the input,
 * computes the result locally from the two rates with BigDecimal, shows it and stores a history
 * line through DBHelper. The spinners and arrayCurrencyList share positions, so every lookup by
 * getSelectedItemPosition relies on both being filled from the same loop. Any edit to the amount
 * or either spinner hides the last result, and the host activity's history, favourite and refresh
 * icons are rewired to this screen.
 */
package com.lannodor.calculus.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.CurrencyList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class FragmentCurrencyConvertor extends Fragment implements View.OnClickListener {
    @BindView(R.id.spCurrency1)
    SearchableSpinner spCurrency1;
    @BindView(R.id.spCurrency2)
    SearchableSpinner spCurrency2;
    @BindView(R.id.btnConvert)
    Button btnConvert;
    @BindView(R.id.etCurrency)
    EditText etCurrency;
    @BindView(R.id.tvConvertCurrency)
    TextView tvConvertCurrency;
    /**
     * Rates parallel to the spinner entries: index 0 is EUR at rate "1", then each feed currency
     * in feed order. It stays empty until the rate feed has been parsed, which the click handlers
     * check before indexing into it.
     */
    ArrayList<CurrencyList> arrayCurrencyList;
    @BindView(R.id.sep)
    ImageView sep;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rlInfoToDefault)
    RelativeLayout rlInfoToDefault;
    @BindView(R.id.ivCurrency)
    ImageView ivCurrency;
    @BindView(R.id.ivCurrency2)
    ImageView ivCurrency2;
    @BindView(R.id.tvNoInterNet)
    TextView tvNoInterNet;
    @BindView(R.id.btnGotIt)
    Button btnGotIt;

    /**
     * Screen id, title and history tracking code taken from the fragment arguments; id stays 0 and
     * the strings stay null when no arguments were given.
     */
    int id;
    String title, trackCode;
    /*Current Time*/

    Date mCurrentTime;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills every @BindView field, which has to
        // happen before any view below is touched.
        View rootView = inflater.inflate(R.layout.fragment_currrency_convertor, null, false);
        ButterKnife.bind(this, rootView);
        // Created before the fetch starts because the asynchronous callback clears and fills this
        // list.
        arrayCurrencyList = new ArrayList<CurrencyList>();
        getCurrencyListDaily();
        btnConvert.setOnClickListener(this);
        rlInfoToDefault.setOnClickListener(this);
        ivCurrency.setOnClickListener(this);
        ivCurrency2.setOnClickListener(this);
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("id");
            title = args.getString("title");
            trackCode = args.getString("trackCode");
        }
        // The returned status is discarded here; the favourite click handler below asks again at
        // click time.
        Utils.checkFavUnfav(getActivity(), id);

        // These icons belong to MainActivity, so each listener set here captures this fragment's
        // trackCode, title and id.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getActivity(), ActivityHistory.class);
                mIntent.putExtra("trackCode", trackCode);
                mIntent.putExtra("calcName", title);
                startActivity(mIntent);
            }
        });
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made unclickable before the toggle; nothing in this handler turns it back on.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // Reads the current favourite state so makeFavUnfav can flip it.
                boolean boolFavUnFavStatus = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, boolFavUnFavStatus, trackCode);
            }
        });
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh clears the amount and hides the result but keeps both currency
                // selections and the loaded rates.
                sep.setVisibility(View.GONE);
                etCurrency.setText("");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
                // Moves the cursor to the end, which after clearing is position 0.
                etCurrency.setSelection(etCurrency.getText().toString().length());
            }
        });
        // Places the cursor after any text already in the field.
        etCurrency.setSelection(etCurrency.getText().toString().length());
        etCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the amount invalidates the shown result, so it is hidden and
                // cleared rather than recomputed.
                sep.setVisibility(View.GONE);

                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });
        spCurrency1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the source currency invalidates the shown result in the same way.
                sep.setVisibility(View.GONE);

                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spCurrency2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the target currency invalidates the shown result in the same way.
                sep.setVisibility(View.GONE);

                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The got-it button shares the fragment's onClick switch with the other controls.
        btnGotIt.setOnClickListener(this);
        return rootView;

    }


    /**
     * Fetches remote settings with a POST and stores the link, from, to and text fragments in
     * preferences; these are the pieces convertCurrency joins into its request URL. After any
     * non-null response it reloads the daily rates. Offline, it shows the no-internet text and
     * hides the loader instead.
     */
    private void getCurrencyUrl() {

        if (Utils.isNetworkConnectedNoDisplay(getActivity())) {
            tvNoInterNet.setVisibility(View.GONE);
            pbLoader.setVisibility(View.VISIBLE);

            Ion.with(getActivity())
                    .load("POST", "https://apps.converter.example/setting.php")
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // A null result, as from a failed request, skips both the save and the
                            // rate reload.
                            if (result != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    Pref.putString(getActivity(), AppConstant.CURENCY_URL, jsonObject.getString("currency_link"));
                                    Pref.putString(getActivity(), AppConstant.CURENCY_FROM, jsonObject.getString("currency_from"));
                                    Pref.putString(getActivity(), AppConstant.CURENCY_TO, jsonObject.getString("currency_to"));
                                    Pref.putString(getActivity(), AppConstant.CURENCY_TEXT, jsonObject.getString("currency_text"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                getCurrencyListDaily();
                            }
                        }
                    });
        } else {
            tvNoInterNet.setVisibility(View.VISIBLE);
            pbLoader.setVisibility(View.GONE);
        }


    }

    /**
     * Loads the euro reference rates and rebuilds both spinners. Offline, it shows the no-internet
     * message and stops the loader without sending a request.
     */
    private void getCurrencyListDaily() {
        if (Utils.isNetworkConnectedNoDisplay(getActivity())) {


            Ion.with(getActivity())
                    .load("https://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml")
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, final String result) {
                            // The fragment may have been detached while the request ran; without
                            // an activity no view or preference access is possible.
                            if (getActivity() == null) {
                                return;
                            }
                            // The loader is hidden and the content shown whether or not the
                            // request succeeded. The default-currency hint stays hidden once the
                            // got-it flag is stored as "true".
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pbLoader.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);

                                    if (Pref.getString(getActivity(), AppConstant.CURRENCY_GOT_IT).equalsIgnoreCase("true")) {
                                        rlInfoToDefault.setVisibility(View.GONE);
                                    } else {
                                        rlInfoToDefault.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            if (result != null) {
                                try {
                                    // Jsoup's HTML parser reads the XML. select("Cube") matches
                                    // the nested Cube elements, and only those carrying a currency
                                    // attribute are rate entries, so the wrapper elements are
                                    // skipped.
                                    org.jsoup.nodes.Document doc = Jsoup.parse(result);


                                    org.jsoup.select.Elements links = doc.select("Cube");
                                    // Cleared so that a reload replaces the entries rather than
                                    // appending to them.
                                    arrayCurrencyList.clear();
                                    ArrayList<String> arrayList = new ArrayList<String>();
                                    // The feed gives rates per 1 EUR and leaves EUR out, so EUR joins at rate 1.
                                    arrayList.add("EUR");
                                    arrayCurrencyList.add(new CurrencyList("1", "EUR"));
                                    for (Element link : links) {

                                        if (link.hasAttr("currency")) {
                                            arrayList.add(link.attr("currency"));
                                            CurrencyList list = new CurrencyList(link.attr("rate"), link.attr("currency"));
                                            arrayCurrencyList.add(list);
                                        }
                                    }
                                    // Both spinners share one adapter over the codes, so a
                                    // position in either spinner matches an index in
                                    // arrayCurrencyList.
                                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.currency_item_row, arrayList);
                                    spCurrency1.setAdapter(arrayAdapter);
                                    spCurrency2.setAdapter(arrayAdapter);

                                    // Restores the saved defaults by comparing codes
                                    // case-insensitively; if no code matches, that spinner's
                                    // selection is left as it is.
                                    for (int i = 0; i < arrayCurrencyList.size(); i++) {
                                        if (arrayCurrencyList.get(i).getTitle().equalsIgnoreCase(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_FROM))) {
                                            spCurrency1.setSelection(i);
                                        }
                                        if (arrayCurrencyList.get(i).getTitle().equalsIgnoreCase(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_TO))) {
                                            spCurrency2.setSelection(i);
                                        }
                                    }
                                } catch (Exception ex) {
                                    // A malformed feed leaves whatever entries were added before
                                    // the failure, while the spinners keep their previous
                                    // adapters.
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });

        } else {
            tvNoInterNet.setVisibility(View.VISIBLE);
            pbLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false after showing an alert for the first failed check: first an empty or
     * whitespace-only amount, then the same code picked on both sides. It returns true only when
     * both checks pass.
     */
    private boolean checkValidation() {
        if (etCurrency.getText().toString().trim().equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.select_enter_currency));

            return false;
        } else if (spCurrency1.getSelectedItem().toString().equalsIgnoreCase(spCurrency2.getSelectedItem().toString())) {

            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.select_diff_currency));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConvert:
                Utils.hideKeyBoard(getActivity());
                // Does nothing until the rate list has loaded, since the spinner positions index
                // into it.
                if (arrayCurrencyList != null && arrayCurrencyList.size() != 0) {
                    if (checkValidation()) {
                        // Reads the rate strings by position, relying on the shared ordering of
                        // the adapter and arrayCurrencyList.
                        String value1 = arrayCurrencyList.get(spCurrency1.getSelectedItemPosition()).getValue();
                        String value2 = arrayCurrencyList.get(spCurrency2.getSelectedItemPosition()).getValue();

                        // Rates are per 1 EUR, so the result is amount × rate(to) / rate(from).
                        // Example: amount "2", from rate "1", to rate "1.1" give 2.2, shown as
                        // "2.2000".
                        if (value1 != null) {
                            // getAmount may rewrite the amount field to "1.0", which fires the
                            // text watcher's reset; that is why the result is made visible only
                            // after all three parses.
                            BigDecimal multiplier = getAmount(etCurrency.getText().toString().trim());
                            BigDecimal rate = getAmount(value2);
                            // The division keeps 4 decimals and rounds toward positive infinity,
                            // so amount 1 from rate 3 to rate 1 gives 0.3334, not 0.3333; setScale
                            // then applies the same scale again.
                            BigDecimal result = rate.multiply(multiplier).divide(getAmount(value1), 4, RoundingMode.CEILING);
                            result = result.setScale(4, RoundingMode.CEILING);
                            sep.setVisibility(View.VISIBLE);
                            tvConvertCurrency.setVisibility(View.VISIBLE);
                            tvConvertCurrency.setText(result.toString());
                            // The history line uses the trimmed amount as it now stands in the
                            // field, e.g. "2 EUR = 2.2000 USD".
                            new DBHelper(getActivity()).insert(title, etCurrency.getText().toString().trim() + " " + spCurrency1.getSelectedItem() + " = " + result + " " + spCurrency2.getSelectedItem());
                        }

                    }
                }
                break;
            case R.id.btnGotIt:
                rlInfoToDefault.setVisibility(View.GONE);
                // Stored in preferences so the rate-loading callback keeps the hint hidden on
                // later loads.
                Pref.putString(getActivity(), AppConstant.CURRENCY_GOT_IT, "true");
                break;
            case R.id.ivCurrency:
                if (arrayCurrencyList != null && arrayCurrencyList.size() != 0) {
                    // Stores the selected entry's code as the default start currency.
                    Pref.putString(getActivity(), AppConstant.DEFAULT_CURRENCY_FROM, arrayCurrencyList.get(spCurrency1.getSelectedItemPosition()).getTitle());
                    DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.set_default_success));

                }
                break;
            case R.id.ivCurrency2:
                if (arrayCurrencyList != null && arrayCurrencyList.size() != 0) {
                    // Same as the from-default above, for the target spinner.
                    Pref.putString(getActivity(), AppConstant.DEFAULT_CURRENCY_TO, arrayCurrencyList.get(spCurrency2.getSelectedItemPosition()).getTitle());
                    DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.set_default_success));

                }
                break;
            case R.id.rlInfoToDefault:
                // Tapping the hint only hides it for now; unlike btnGotIt nothing is stored, so it
                // shows again on the next load.
                rlInfoToDefault.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Parses a decimal string exactly. An empty or unparsable string yields 1 and also writes
     * "1.0" into the amount field, whichever string was passed, amount or rate.
     */
    private BigDecimal getAmount(String amount) {
        if (amount.isEmpty()) {
            etCurrency.setText("1.0");
            return new BigDecimal(1.0);
        }
        BigDecimal multiplier = null;
        try {
            multiplier = new BigDecimal(amount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (multiplier == null) {
            etCurrency.setText("1.0");
            return new BigDecimal(1.0);
        }
        return multiplier;
    }

    /**
     * Builds a request URL by joining the stored prefix and field fragments with the typed amount
     * and the two selected entries' rate values, then shows the text of matching result spans. It
     * reads the pieces that getCurrencyUrl stores, and it requires the rate list to be loaded for
     * the position lookups.
     */
    private void convertCurrency() {
        if (Utils.isNetworkConnected(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
            Ion.with(getActivity())
                    .load(Pref.getString(getActivity(), AppConstant.CURENCY_URL) + Pref.getString(getActivity(), AppConstant.CURENCY_TEXT) + etCurrency.getText().toString().trim() +
                            Pref.getString(getActivity(), AppConstant.CURENCY_FROM) + arrayCurrencyList.get(spCurrency1.getSelectedItemPosition()).getValue() +
                            Pref.getString(getActivity(), AppConstant.CURENCY_TO) + arrayCurrencyList.get(spCurrency2.getSelectedItemPosition()).getValue())
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // Dismissed before any parsing so that the dialog closes even when the
                            // request fails.
                            progressDialog.dismiss();

                            if (result != null) {
                                try {
                                    org.jsoup.nodes.Document doc = Jsoup.parse(result);
                                    // Scans every element under body for span elements of class
                                    // bld; each match overwrites the shown text and adds a history
                                    // row, so several matches give several rows.
                                    org.jsoup.select.Elements divs = doc.select("body *");
                                    for (Element div : divs) {
                                        if (div.tagName().equalsIgnoreCase("span")) {

                                            if (div.attr("class").equalsIgnoreCase("bld")) {
                                                sep.setVisibility(View.VISIBLE);
                                                tvConvertCurrency.setVisibility(View.VISIBLE);
                                                tvConvertCurrency.setText(etCurrency.getText().toString() + " " + arrayCurrencyList.get(spCurrency1.getSelectedItemPosition()).getValue() + " = " + div.html());
                                                DBHelper dbHelper = new DBHelper(getActivity());
                                                dbHelper.insert(title, etCurrency.getText().toString() + " " + arrayCurrencyList.get(spCurrency1.getSelectedItemPosition()).getValue() + " = " + div.html());
                                            }

                                        }
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the time at which the fragment was last started.
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
