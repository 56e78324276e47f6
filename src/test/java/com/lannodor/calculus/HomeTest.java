/*
 * Robolectric tests of the main activity's home shell, starting from the inherited activity field
 * and acting through clicks, tab selection and direct calls such as selectDrawerItem and
 * onBackPressed. Private helpers read the home view pager, the drawer grid and its tiles. They
 * also advance the main looper's clock, so timed behaviour can be checked without real waiting:
 * the drawer slide, the option bar hiding, the exit window after a back press and the rate-us
 * count. Two tests build fresh MainActivity instances to check what persists in Pref. The
 * forced-update test changes a backend setting and restores it in finally.
 */
package com.lannodor.calculus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.activity.EnjoyAppDialog;
import com.lannodor.calculus.fragment.FragmentCubeRoot;
import com.lannodor.calculus.fragment.FragmentCurrencyConvertor;
import com.lannodor.calculus.fragment.FragmentFavourite;
import com.lannodor.calculus.fragment.FragmentFrequent;
import com.lannodor.calculus.fragment.FragmentScientificCalc_old;
import com.lannodor.calculus.fragment.FragmentSimpleCalc;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.model.FrequentlyUsed;
import com.lannodor.calculus.model.NavigationSubItem;
import com.lannodor.calculus.standin.BackendStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen and the shell around every screen: tabs, simple calculator, drawer, search,
 * header icons, tutorial overlay, back and exit, rate-us, forced update and ads.
 */
public class HomeTest extends AppCase {

    private String str(int id) {
        return activity.getString(id);
    }

    /** Taps tab i of the home screen. */
    private void tab(int i) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(i).select();
        // Selecting a tab only posts the page change, so the looper is idled before the page is
        // read.
        idle();
    }

    /** The home page on screen. */
    private Fragment page() {
        // instantiateItem returns the fragment already held for the current position; it is the
        // page on screen.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private void keys(int... ids) {
        // Clicks the ids in the given order, each through the inherited click.
        for (int id : ids) click(id);
    }

    /** Lets the drawer's slide run: it moves only as frames are drawn. */
    private DrawerLayout settledDrawer() {
        // The drawer's slide advances only as frames are drawn. Twenty rounds of 50 ms looper time
        // plus one draw each, about 1 s in all, let it finish opening or closing.
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(frame));
        }
        return activity.findViewById(R.id.drawerLayout);
    }

    private void later(int seconds) {
        // Advances the main looper's clock by whole seconds, running any posted work that falls
        // due.
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Taps the tile of the grid (drawer or home page) whose title is given. */
    private void tapTile(GridView grid, String title) {
        // Drawer items are NavigationSubItem and home page tiles are FrequentlyUsed; any other
        // item type fails the cast. The first tile whose title matches is tapped; no match fails
        // the test.
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String t = item instanceof NavigationSubItem ? ((NavigationSubItem) item).getTitle() : ((FrequentlyUsed) item).getTitle();
            if (t.equals(title)) {
                adapter.getView(i, null, grid).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Assumes every item is a NavigationSubItem, so it suits the drawer grid only.
            titles.add(((NavigationSubItem) grid.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void homeTabsOpenTheirPagesUnderTheirOwnHeaders() {
        // Parallel arrays indexed by tab position: the header title and the page class each tab
        // shows.
        int[] titles = {R.string.simple_calculator, R.string.currency_convertor, R.string.favourite, R.string.frequently};
        Class<?>[] pages = {FragmentSimpleCalc.class, FragmentCurrencyConvertor.class, FragmentFavourite.class, FragmentFrequent.class};
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(str(R.string.simple_calculator), text(R.id.tvMainTitle));
        assertTrue(page() instanceof FragmentSimpleCalc);
        // Favourites first: the frequently-used page then starts beside it, off screen.
        for (int i : new int[]{2, 1, 3, 0}) {
            tab(i);
            assertEquals(str(titles[i]), text(R.id.tvMainTitle));
            assertTrue(pages[i].isInstance(page()));
        }
        // Cases 100 to 103 (as favourite and frequently-used tiles open them).
        for (int i = 0; i < 4; i++) {
            // Cases 100 + i must switch to the same tab page and header as tapping tab i.
            activity.selectDrawerItem(100 + i, str(titles[i]), true, "", "", "");
            idle();
            assertEquals(str(titles[i]), text(R.id.tvMainTitle));
            assertTrue(pages[i].isInstance(page()));
        }
        // The converter's header icons are its own.
        activity.selectDrawerItem(101, str(R.string.currency_convertor), true, "", "", "");
        idle();
        // On the converter page the history icon shows, and it opens history named after the
        // converter.
        assertEquals(View.VISIBLE, activity.ivHistory.getVisibility());
        click(R.id.ivHistory);
        assertEquals(str(R.string.currency_convertor), shadowOf(activity).getNextStartedActivity().getStringExtra("calcName"));
        // After leaving the converter tab and coming back, the icon still opens the converter's
        // history.
        tab(3);
        tab(1);
        click(R.id.ivHistory);
        assertEquals(str(R.string.currency_convertor), shadowOf(activity).getNextStartedActivity().getStringExtra("calcName"));
    }

    @Test
    public void simpleCalculatorComputesWithoutPrecedence() {
        // 12 + 7 gives 19.
        keys(R.id.btnOne, R.id.btnTwo, R.id.btnPlus, R.id.btnSeven, R.id.btnEquals);
        assertEquals("19", text(R.id.txtCalc));
        // Operators apply left to right without precedence: 2 + 3 = 5, then 5 × 4 = 20, not 14.
        keys(R.id.btnTwo, R.id.btnPlus, R.id.btnThree, R.id.btnMultiply, R.id.btnFour, R.id.btnEquals);
        assertEquals("20", text(R.id.txtCalc));
        // Digits typed after a result start a new number instead of extending "20".
        keys(R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour, R.id.btnFive);
        assertEquals("12345", text(R.id.txtCalc));
        // 12345 + 1.05 gives 12346.05.
        keys(R.id.btnPlus, R.id.btnOne, R.id.btnDecimal, R.id.btnZero, R.id.btnFive, R.id.btnEquals);
        assertEquals("12346.05", text(R.id.txtCalc));
    }

    @Test
    public void drawerListsGroupsAndOpensCalculators() {
        click(R.id.ivMenu);
        assertTrue(settledDrawer().isDrawerOpen(GravityCompat.START));
        GridView grid = activity.findViewById(R.id.lvSlidermenu);
        // The top-level group count, checked again after going back from a group.
        int groups = grid.getAdapter().getCount();
        grid.getAdapter().getView(8, null, grid).performClick(); // algebra
        idle();
        assertEquals(str(R.string.algebra_calculators), text(R.id.tvCalcTitle));
        List<String> shown = titles(grid);
        // A group's calculators appear sorted alphabetically, so they are compared to the sorted
        // resource array.
        List<String> sorted = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.algebra_calculators)));
        Collections.sort(sorted);
        assertEquals(sorted, shown);
        // Going back from a group restores the group list and the search bar.
        click(R.id.ivBackSideMenu);
        assertEquals(groups, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchLayout).getVisibility());
        grid.getAdapter().getView(8, null, grid).performClick();
        idle();
        tapTile(grid, "Cube root");
        assertTrue(current() instanceof FragmentCubeRoot);
        // Calculators open in the second container, and the drawer closes behind them.
        assertEquals(View.VISIBLE, activity.frameContainer2.getVisibility());
        assertFalse(settledDrawer().isDrawerOpen(GravityCompat.START));
        // open returns the fragment it shows, here the scientific calculator.
        assertTrue(open(14) instanceof FragmentScientificCalc_old);
        // Home leaves no calculator behind: back at home arms the exit instead of popping one.
        open(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameContainer).getVisibility());
        assertEquals(str(R.string.simple_calculator), text(R.id.tvMainTitle));
        // Home leaves no fragment on the back stack and no current calculator.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(current());
    }

    @Test
    public void searchFindsNoneOneOrSeveral() {
        click(R.id.ivMenu);
        EditText search = activity.findViewById(R.id.etSearch);
        // Searching with an empty field alerts instead of filtering.
        click(R.id.ivSearchImage);
        assertEquals(str(R.string.enter_search), alertText());
        // The keyboard's search action behaves like tapping the search icon.
        type(R.id.etSearch, "zzqq");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(str(R.string.no_search_records), alertText());
        // Several matches are listed in the drawer, each containing the term regardless of case.
        type(R.id.etSearch, "percent");
        click(R.id.ivSearchImage);
        List<String> found = titles((GridView) activity.findViewById(R.id.lvSlidermenu));
        assertTrue(found.toString(), found.size() > 1 && found.contains("Fraction to percent"));
        for (String title : found) assertTrue(title, title.toLowerCase().contains("percent"));
        // Matching ignores case; a single match opens its calculator directly instead of listing
        // it.
        type(R.id.etSearch, "cube ROOT");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(current() instanceof FragmentCubeRoot);
    }

    @Test
    public void calculatorHeaderIconsWork() throws Exception {
        open(901);
        // The cube root of 27, 3, is computed as the number is typed, with no equals key.
        type(R.id.etNumber, "27");
        assertEquals("3", text(R.id.etRoot));

        // The calculation is logged in history under the calculator's name; delete empties both
        // the list and the database rows for that name.
        click(R.id.ivHistory);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Cube root", intent.getStringExtra("calcName"));
        ActivityHistory history = Robolectric.buildActivity(ActivityHistory.class, intent).setup().get();
        ListView rows = history.findViewById(R.id.lvHistory);
        assertTrue(rows.getAdapter().getCount() > 0);
        assertTrue(rows.getAdapter().getItem(0).toString().contains("27"));
        history.findViewById(R.id.deleteHistory).performClick();
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(0, new DBHelper(activity).showHistory("Cube root").size());

        // Cube root is entry 1 of the algebra arrays. The example and info screens show that entry
        // with HTML stripped by Html.fromHtml.
        String[] examples = activity.getResources().getStringArray(R.array.algebra_calculators_example);
        click(R.id.ivExample);
        ActivityExampleInfo example = Robolectric.buildActivity(ActivityExampleInfo.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(Html.fromHtml(examples[1]).toString(), ((android.widget.TextView) example.findViewById(R.id.tvExampleInfo)).getText().toString());
        String[] descs = activity.getResources().getStringArray(R.array.algebra_calculators_desc);
        String[] formulas = activity.getResources().getStringArray(R.array.algebra_calculators_formula);
        click(R.id.ivInfoCalculation);
        ActivityExampleInfo info = Robolectric.buildActivity(ActivityExampleInfo.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(Html.fromHtml(descs[1]).toString(), ((android.widget.TextView) info.findViewById(R.id.tvExampleInfo)).getText().toString());
        assertEquals(Html.fromHtml(formulas[1]).toString(), ((android.widget.TextView) info.findViewById(R.id.tvExampleInfo2)).getText().toString());

        // Refresh clears both the input and the result.
        click(R.id.ivRefresh);
        assertEquals("", text(R.id.etNumber));
        assertEquals("", text(R.id.etRoot));

        // The plus icon swaps itself for the option bar, which hides again after 10 s of looper
        // time.
        click(R.id.ivPlus);
        assertEquals(View.VISIBLE, activity.llOption.getVisibility());
        assertEquals(View.GONE, activity.ivPlus.getVisibility());
        later(10);
        assertEquals(View.GONE, activity.llOption.getVisibility());
        assertEquals(View.VISIBLE, activity.ivPlus.getVisibility());
        click(R.id.ivPlus);
        // Tapping the option bar hides it without waiting for the timer.
        click(R.id.llOption);
        assertEquals(View.GONE, activity.llOption.getVisibility());
    }

    @Test
    public void favouritesTabAsksForLogin() {
        tab(2);
        // Without a login the favourites tab shows a not-logged-in message in place of records.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoLoginNoRecord).getVisibility());
        assertEquals(str(R.string.not_login), text(R.id.tvNoLoginNoRecord));
    }

    @Test
    public void frequentlyUsedTabListsOpenedCalculators() {
        // Each calculator that is opened is recorded; returning home with open(1) then lets the
        // frequently-used tab list them.
        open(901);
        open(14);
        open(1);
        tab(3);
        GridView grid = activity.findViewById(R.id.llFrequent);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(((FrequentlyUsed) grid.getAdapter().getItem(i)).getTitle());
        }
        assertTrue(shown.toString(), shown.contains("Cube root") && shown.contains(str(R.string.scientific_calc)));
        // A frequently-used tile opens its calculator like a drawer tile.
        tapTile(grid, "Cube root");
        assertTrue(current() instanceof FragmentCubeRoot);
    }

    @Test
    public void tutorialOverlayStaysUntilGotIt() {
        View overlay = activity.findViewById(R.id.rlInfoToClear);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Tapping the overlay hides it only for this run; a new activity shows it again.
        click(R.id.rlInfoToClear);
        assertEquals(View.GONE, overlay.getVisibility());

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlInfoToClear).getVisibility());
        // "Got it" stores HOME_GOT_IT, so the next activity starts with the overlay hidden.
        activity.findViewById(R.id.rlInfoToClear).findViewById(R.id.btnGotIt).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rlInfoToClear).getVisibility());
        assertEquals("true", Pref.getString(activity, AppConstant.HOME_GOT_IT));

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.rlInfoToClear).getVisibility());
    }

    @Test
    public void backGoesHomeThenExitsOnASecondPress() {
        open(901);
        open(1003);
        // Back first pops from the second calculator to the first, then returns home with an empty
        // back stack.
        activity.onBackPressed();
        idle();
        assertTrue(current() instanceof FragmentCubeRoot);
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameContainer).getVisibility());
        assertEquals(str(R.string.simple_calculator), text(R.id.tvMainTitle));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The first back press at home only shows the press-again toast.
        activity.onBackPressed();
        assertEquals(str(R.string.press_again_for_exit), ShadowToast.getTextOfLatestToast());
        // After 4 s the window has passed, so the next press rearms it instead of exiting.
        later(4);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A second press inside the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Presses back at home n times, each more than 3 s after the last, so none exits. */
    private void rootPresses(int n) {
        for (int i = 0; i < n; i++) {
            // Pressing then waiting 4 s each time keeps every press outside the exit window.
            activity.onBackPressed();
            later(4);
        }
    }

    @Test
    public void rateUsDialogComesAfterEightRootPressesUntilAnswered() {
        // Seven home presses show no dialog; the eighth shows the rate-us dialog.
        rootPresses(7);
        assertNull(ShadowDialog.getLatestDialog());
        rootPresses(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EnjoyAppDialog && dialog.isShowing());
        // "Later" restarts the count: seven more presses show nothing new, and the eighth shows a
        // new dialog.
        dialog.findViewById(R.id.btnLater).performClick();
        rootPresses(7);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        rootPresses(1);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EnjoyAppDialog && dialog.isShowing());
        // "Never" stores "never" under RATE_US, after which nine presses show no dialog and none
        // exits.
        dialog.findViewById(R.id.btnNever).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("never", Pref.getString(activity, AppConstant.RATE_US));
        rootPresses(9);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forcedUpdateAsksAndNoThanksFinishes() throws Exception {
        // About 1 s of idling with sleeps lets the settings answer reach the first activity.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        assertNull("no update needed at 1.0", ShadowAlertDialog.getLatestAlertDialog());
        // The required version is raised for a freshly built activity. finally puts it back to
        // "1.0" so the setting does not carry over into other tests.
        BackendStandIn.setSetting("force_update_version", "9.9");
        try {
            final MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("New version available", shadowOf(dialog).getTitle().toString());
            // The negative ("no thanks") button finishes the activity.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(second.isFinishing());
        } finally {
            BackendStandIn.setSetting("force_update_version", "1.0");
        }
    }

    @Test
    public void adsStayHiddenAndNeverInterrupt() {
        // Three calculator round trips; the screen-change counter stored in Pref then reads "2".
        for (int i = 0; i < 3; i++) {
            open(901);
            activity.onBackPressed();
            idle();
        }
        assertEquals("2", Pref.getString(activity, AppConstant.SCREEN_CHANGE));
        // The ad view stays hidden, and no dialog or started screen interrupts the user, who is
        // left at home.
        assertTrue(activity.findViewById(R.id.adView).getVisibility() != View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(str(R.string.simple_calculator), text(R.id.tvMainTitle));
    }
}
