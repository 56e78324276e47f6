/*
 * Checks the currency converter tab and the default-currency setting against the fixed rate table
 * the test backend serves. Most tests go through openConverter(), which taps the tab and waits
 * until the rates have filled the spinners. They then type, pick and click through inherited
 * helpers and read views through converter(), which looks inside the converter fragment. restart()
 * tears the activity down and builds a new MainActivity in the inherited controller and activity
 * fields, so stored defaults and preferences can be checked across a fresh start. Expected amounts
 * follow amount × rateTo / rateFrom using the per-EUR rates, rounded to four decimals.
 */
package com.lannodor.calculus;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.fragment.FragmentCurrencyConvertor;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.standin.BackendStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Currency converter (home tab "Currency converter", id 101) on the ECB rates the stand-in serves
 * (stubs/data/rates.txt: per 1 EUR, USD 1.0772, GBP 0.86040, JPY 167.75), and the default currency
 * setting (1600).
 */
public class CurrencyTest extends AppCase {

    @Test
    public void ratesLoadIntoBothSpinnersPreselectedUsdToEur() {
        openConverter();
        Spinner from = converter(R.id.spCurrency1), to = converter(R.id.spCurrency2);
        // The feed's 30 entries plus EUR, its base.
        assertEquals(31, from.getCount());
        assertEquals(31, to.getCount());
        // With no stored defaults the first spinner starts on USD and the second on EUR.
        assertEquals("USD", from.getSelectedItem());
        assertEquals("EUR", to.getSelectedItem());
        // Once the rates have arrived the loader is hidden and the form is shown.
        assertEquals(View.GONE, converter(R.id.pbLoader).getVisibility());
        assertEquals(View.VISIBLE, converter(R.id.llMain).getVisibility());
    }

    @Test
    public void convertGivesAmountTimesRateToOverRateFrom() {
        openConverter();
        // The defaults USD -> EUR: 100 / 1.0772.
        type(R.id.etCurrency, "100");
        click(R.id.btnConvert);
        // 100 / 1.0772 = 92.83327…, shown to four decimals.
        assertEquals("92.8333", text(R.id.tvConvertCurrency));
        // GBP -> JPY: 100 * 167.75 / 0.86040.
        pick(R.id.spCurrency1, "GBP");
        pick(R.id.spCurrency2, "JPY");
        click(R.id.btnConvert);
        // 167.75 / 0.86040 ≈ 194.967457, times 100 is 19496.7457.
        assertEquals("19496.7457", text(R.id.tvConvertCurrency));
        assertEquals(View.VISIBLE, converter(R.id.tvConvertCurrency).getVisibility());
    }

    @Test
    public void blankAmountAndSameCurrencyAreRefused() {
        openConverter();
        // An empty amount is checked first and raises the select_enter_currency alert.
        click(R.id.btnConvert);
        assertEquals(activity.getString(R.string.select_enter_currency), alertText());
        type(R.id.etCurrency, "5");
        // Setting the second spinner to USD, the first spinner's default, puts the same currency
        // on both sides and raises the select_diff_currency alert. The result line stays hidden.
        pick(R.id.spCurrency2, "USD");
        click(R.id.btnConvert);
        assertEquals(activity.getString(R.string.select_diff_currency), alertText());
        assertEquals(View.GONE, converter(R.id.tvConvertCurrency).getVisibility());
    }

    @Test
    public void offlineShowsNoInternetInsteadOfTheForm() {
        // Clearing the active network makes the app see no connection. The restart is needed so
        // that the new activity's start runs without a connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        restart();
        selectTab(activity.getString(R.string.currency_convertor));
        assertEquals(View.VISIBLE, converter(R.id.tvNoInterNet).getVisibility());
        assertEquals(View.GONE, converter(R.id.llMain).getVisibility());
        assertEquals(View.GONE, converter(R.id.pbLoader).getVisibility());
    }

    @Test
    public void setDefaultStoresTheCurrencyAndTheNextStartPreselectsIt() {
        openConverter();
        pick(R.id.spCurrency1, "GBP");
        // ivCurrency stores the first spinner's choice and ivCurrency2 the second's. After a
        // restart both are preselected in place of USD and EUR.
        click(R.id.ivCurrency);
        assertEquals(activity.getString(R.string.set_default_success), alertText());
        pick(R.id.spCurrency2, "JPY");
        click(R.id.ivCurrency2);
        assertEquals(activity.getString(R.string.set_default_success), alertText());
        restart();
        openConverter();
        assertEquals("GBP", ((Spinner) converter(R.id.spCurrency1)).getSelectedItem());
        assertEquals("JPY", ((Spinner) converter(R.id.spCurrency2)).getSelectedItem());
    }

    @Test
    public void headerRefreshClearsAndHistoryListsTheConversions() {
        openConverter();
        type(R.id.etCurrency, "100");
        click(R.id.btnConvert);
        click(R.id.ivHistory);
        // The converter starts ActivityHistory with an intent. Building the screen from that same
        // intent gives it whatever the converter put there.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityHistory.class.getName(), history.getComponent().getClassName());
        ActivityHistory screen = Robolectric.buildActivity(ActivityHistory.class, history).setup().get();
        ListView list = screen.findViewById(R.id.lvHistory);
        // The one conversion made above is listed in the same "amount FROM = result TO" form.
        assertEquals(1, list.getCount());
        assertEquals("100 USD = 92.8333 EUR", list.getItemAtPosition(0));

        // Refresh empties both the amount field and the result and hides the result line again.
        click(R.id.ivRefresh);
        assertEquals("", text(R.id.etCurrency));
        assertEquals("", text(R.id.tvConvertCurrency));
        assertEquals(View.GONE, converter(R.id.tvConvertCurrency).getVisibility());
    }

    @Test
    public void favouriteStarTogglesTheConverter() {
        // A user id is stored first so the favourite is recorded for user "1".
        Pref.putString(activity, AppConstant.USER_ID, "1");
        openConverter();
        click(R.id.ivFavUnFav);
        // Each toggle is awaited twice, once in the backend's favourites for user "1" and once in
        // the local DBHelper table, because both checks are polled rather than expected at once.
        // The first tap adds 101 and the second removes it.
        waitFor("101 made favourite", () -> BackendStandIn.favourites("1").contains("101"));
        waitFor("local favourite", () -> new DBHelper(activity).checkFavUnfav("101"));
        click(R.id.ivFavUnFav);
        waitFor("101 unfavourited", () -> !BackendStandIn.favourites("1").contains("101"));
        waitFor("local favourite gone", () -> !new DBHelper(activity).checkFavUnfav("101"));
    }

    @Test
    public void defaultCurrencyStoresTheSymbolTheCalculatorsShow() {
        // Until the first pick only a symbol is stored: the first visit keeps it.
        Pref.putString(activity, AppConstant.DEFAULT_CURRENCY_SETTING, "£");
        Fragment settings = open(1600);
        // The stored symbol is kept on the first visit, and the spinner is preselected from it to
        // British Pound.
        assertEquals("£", Pref.getString(activity, AppConstant.DEFAULT_CURRENCY_SETTING));
        Spinner spinner = settings.getView().findViewById(R.id.spCurrency1);
        assertEquals("British Pound", spinner.getSelectedItem());

        // Picking Euro stores both the name and its symbol. The commission screen then shows that
        // symbol in lblRs.
        pick(spinner, "Euro");
        assertEquals("Euro", Pref.getString(activity, AppConstant.DEFAULT_CURRENCY_SETTING_NAME));
        assertEquals("€", Pref.getString(activity, AppConstant.DEFAULT_CURRENCY_SETTING));
        Fragment commission = open(400);
        assertEquals("€", ((TextView) commission.getView().findViewById(R.id.lblRs)).getText().toString());
    }

    /** Taps the home tab "Currency converter" and waits for the rates. */
    private void openConverter() {
        selectTab(activity.getString(R.string.currency_convertor));
        // The second spinner only gets entries once the rates have loaded, so this wait marks the
        // end of loading.
        waitFor("rates", () -> ((Spinner) converter(R.id.spCurrency2)).getCount() > 0);
    }

    /** The converter's view with that id. */
    @SuppressWarnings("unchecked")
    private <T extends View> T converter(int id) {
        // Searches the activity's fragments and one level of their child fragments, since the
        // converter may be hosted inside another fragment. It falls back to the activity's own
        // views.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentCurrencyConvertor && fragment.getView() != null) {
                return (T) fragment.getView().findViewById(id);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof FragmentCurrencyConvertor && child.getView() != null) {
                    return (T) child.getView().findViewById(id);
                }
            }
        }
        return activity.findViewById(id);
    }

    private void pick(int spinnerId, String item) {
        pick((Spinner) converter(spinnerId), item);
    }

    /** Picks the entry as from the spinner's list. */
    private void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // The expected string is on the left of equals, so an entry that is not a String
            // simply doesn't match.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    /** Closes the app and starts it again as the launcher does. */
    private void restart() {
        // Runs the full teardown before building a new MainActivity with setup(). Both fields are
        // replaced so that later helpers act on the new instance.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }
}
