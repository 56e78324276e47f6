/*
 * Shows a searchable spinner for picking the default currency and saves the pick to preferences.
 * The spinner's items come from two parallel resource arrays: names are shown, and symbols share
 * their indices. Each selection stores both the name and the symbol, and the stored values decide
 * which entry is preselected the next time the screen opens. Two private methods follow a
 * different route: they download a converter page, use Jsoup to find its first select element
 * named "from", and turn its option elements into CurrencyList entries. onStart resets the shared
 * MainActivity header for this settings screen.
 */
package com.lannodor.calculus.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.CurrencyList;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FragmentDefaultCurrency extends Fragment {
    /**
     * Filled only by the two HTML parsers, in the same order as the labels they put into the
     * spinner, so an index here matches a spinner position.
     */
    ArrayList<CurrencyList> arrayCurrencyList;
    @BindView(R.id.spCurrency1)
    SearchableSpinner spCurrency1;

    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;

    @BindView(R.id.llMain)
    LinearLayout llMain;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_default_currrency, null, false);
        // Binding must come before any use of spCurrency1, pbLoader or llMain, because those
        // fields stay null until it runs.
        ButterKnife.bind(this, v);
        arrayCurrencyList = new ArrayList<>();

        // Names and symbols are matched by index, so both arrays must be in the same order. If the
        // symbol array is shorter, arraySymbol.get(i) throws in the preselection loop and in the
        // selection listener.
        String[] currencyName = getResources().getStringArray(R.array.currency_name);
        final ArrayList<String> arrayUnits = new ArrayList<>();

        for (int i = 0; i < currencyName.length; i++) {
            arrayUnits.add(currencyName[i]);
        }

        String[] currencySymbol = getResources().getStringArray(R.array.currency_symbol);
        final ArrayList<String> arraySymbol = new ArrayList<>();

        for (int i = 0; i < currencySymbol.length; i++) {
            arraySymbol.add(currencySymbol[i]);
        }
        // The list is built from local resources with no wait, so the loader is hidden and the
        // form is shown at once.
        pbLoader.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        // An ArrayAdapter built from a layout id alone needs that layout's root to be a TextView.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.currency_item_row, arrayUnits);
        spCurrency1.setAdapter(adapter);
        // Preselects the entry whose name (ignoring case) or symbol is stored. Before the first
        // pick only the symbol is stored, and the first selection callback then writes back that
        // same currency. With no match the spinner keeps its first entry; the last match wins.
        for (int i = 0; i < arrayUnits.size(); i++) {
            if (arrayUnits.get(i).equalsIgnoreCase(Pref.getString(
                    getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING_NAME))
                    || arraySymbol.get(i).equals(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING))) {
                spCurrency1.setSelection(i);
            }
        }
        spCurrency1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Both keys are written together on every selection, so the name and the symbol
                // always describe the same entry. For example, picking position 3 stores
                // arrayUnits[3] and arraySymbol[3].
                Pref.putString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING_NAME,
                        arrayUnits.get(i));

                Pref.putString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING,
                        arraySymbol.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return v;
    }

    /**
     * Downloads the page, parses it, clears arrayCurrencyList and finds the first select named
     * "from". It then walks that element's children without recording any of them, so the list is
     * left empty.
     */
    private void getCurrencyList() {

        // With no connection nothing is requested, the callback never runs, and arrayCurrencyList
        // keeps its contents.
        if (Utils.isNetworkConnected(getActivity())) {
            Ion.with(getActivity())
                    .load("https://www.google.com/finance/converter")
                    .asString().setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String htmlString) {
                    // When the download fails, Ion passes a null string and the parse is skipped.
                    if (htmlString != null) {
                        Elements els = null;
                        org.jsoup.nodes.Document doc = Jsoup.parse(htmlString);
                        // "body *" returns every element under body in document order, so the
                        // break below keeps only the first matching select.
                        els = doc.select("body *");
                        arrayCurrencyList.clear();
                        ArrayList<String> arr = new ArrayList<>();
                        for (Element e1 : els) {
                            if (e1.tagName().equalsIgnoreCase("select")
                                    && (e1.attr("name").equalsIgnoreCase("from"))) {
                                Elements els1 = null;
                                // Parsing the select's inner HTML as a new document puts the
                                // option elements under its body, where "body *" can reach them.
                                org.jsoup.nodes.Document doc1 = Jsoup.parse(e1.html());
                                els1 = doc1.select("body *");
                                for (Element e2 : els1) {

                                }
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    private void getCurrencyListOld() {

        if (Utils.isNetworkConnected(getActivity())) {
            Ion.with(getActivity())
                    .load("https://www.google.com/finance/converter")
                    .asString().setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String htmlString) {
                    // The loader is swapped for the form before the null check, so a failed
                    // download still shows the form.
                    pbLoader.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                    if (htmlString != null) {
                        Elements els = null;
                        org.jsoup.nodes.Document doc = Jsoup.parse(htmlString);
                        els = doc.select("body *");
                        arrayCurrencyList.clear();
                        ArrayList<String> arr = new ArrayList<>();
                        for (Element e1 : els) {
                            if (e1.tagName().equalsIgnoreCase("select")
                                    && (e1.attr("name").equalsIgnoreCase("from"))) {
                                Elements els1 = null;
                                org.jsoup.nodes.Document doc1 = Jsoup.parse(e1.html());
                                els1 = doc1.select("body *");
                                for (Element e2 : els1) {
                                    arr.add(e2.html());
                                    // Each option becomes a CurrencyList of its value attribute
                                    // and its inner HTML. Its label goes into arr at the same
                                    // index.
                                    arrayCurrencyList.add(new CurrencyList(e2.attr("value"), e2.html()));
                                }
                                break;
                            }
                        }
                        // Replaces whatever adapter the spinner had with one built from the parsed
                        // option labels.
                        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.currency_item_row, arr);
                        spCurrency1.setAdapter(adapter);
                        for (int i = 0; i < arrayCurrencyList.size(); i++) {
                            // Compares each option's value, ignoring case, with the stored
                            // DEFAULT_CURRENCY_SETTING_NAME. When several options match, the last
                            // one stays selected.
                            if (arrayCurrencyList.get(i).getValue().equalsIgnoreCase(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING_NAME))) {
                                spCurrency1.setSelection(i);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible. It sets the shared MainActivity
        // header and hides the toolbar icons that the calculator screens show.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.settings));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.default_currency));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);

        MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);

        MainActivity.getInstance().ivExample.setVisibility(View.GONE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
    }
}
