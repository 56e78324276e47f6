package com.lannodor.calculus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lannodor.calculus.model.NavigationItem;
import com.lannodor.calculus.model.NavigationSubItem;
import com.lannodor.calculus.standin.BackendStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: the backend stand-in is up, the app starts as the launcher
 * starts it, and a test opens screens, types and reads as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppCase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what is queued on the main thread. */
    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main thread until the condition holds (network answers arrive on other threads). */
    protected void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }

    /** Opens the drawer and taps the group tile that holds the item, then the item's tile. */
    protected Fragment open(int id) {
        click(R.id.ivMenu);
        if (activity.findViewById(R.id.ivBackSideMenu).getVisibility() == View.VISIBLE) {
            click(R.id.ivBackSideMenu);
        }
        GridView grid = activity.findViewById(R.id.lvSlidermenu);
        ListAdapter groups = grid.getAdapter();
        for (int g = 0; g < groups.getCount(); g++) {
            NavigationItem group = (NavigationItem) groups.getItem(g);
            if (group.getId() == id) {
                groups.getView(g, null, grid).performClick();
                idle();
                return current();
            }
            if (group.getSubItem() == null) continue;
            for (NavigationSubItem item : group.getSubItem()) {
                if (item.getId() != id) continue;
                groups.getView(g, null, grid).performClick();
                ListAdapter children = grid.getAdapter();
                for (int c = 0; c < children.getCount(); c++) {
                    if (((NavigationSubItem) children.getItem(c)).getId() == id) {
                        children.getView(c, null, grid).performClick();
                        idle();
                        return current();
                    }
                }
            }
        }
        throw new AssertionError("no drawer item " + id);
    }

    /** The fragment on screen in the calculator area. */
    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer2);
    }

    /** A view of the calculator on screen, else of the activity (the header, the home pages). */
    protected View view(int viewId) {
        Fragment fragment = current();
        if (activity.findViewById(R.id.frameContainer2).getVisibility() == View.VISIBLE
                && fragment != null && fragment.getView() != null) {
            View view = fragment.getView().findViewById(viewId);
            if (view != null) return view;
        }
        return activity.findViewById(viewId);
    }

    protected void click(int viewId) {
        View view = view(viewId);
        if (view == null) throw new AssertionError("no view " + viewId);
        view.performClick();
        idle();
    }

    protected void type(int viewId, String text) {
        ((TextView) view(viewId)).setText(text);
        idle();
    }

    protected String text(int viewId) {
        return ((TextView) view(viewId)).getText().toString();
    }

    /** Taps a unit label and picks the named row of the unit dialog it opens. */
    protected void pickUnit(int labelId, String unit) {
        click(labelId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout list = dialog.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (row.getText().toString().equals(unit)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no unit " + unit);
    }

    /** The number a field shows, for values a unit dialog wrote unformatted. */
    protected double number(int viewId) {
        return Double.parseDouble(text(viewId));
    }

    /** Taps the home screen's tab with the given title. */
    protected void selectTab(String title) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The message of the alert on screen, which is then dismissed. */
    protected String alertText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) throw new AssertionError("no alert");
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.dismiss();
        idle();
        return message;
    }
}
