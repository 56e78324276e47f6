/*
 * Starts the app through AppCase and checks its home screen and navigation drawer. The home
 * fragment must fill the frame, and the simple calculator must name both the title and the first
 * tab. The drawer grid must list sixteen groups, led by the home screen, with the search bar
 * shown.
 */
package com.lannodor.calculus;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;

import com.lannodor.calculus.fragment.FragmentHome;
import com.lannodor.calculus.model.NavigationItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts to its home screen, and the drawer lists its groups. */
public class StartTest extends AppCase {

    @Test
    public void startShowsHomeTabsAndTheDrawerListsSixteenGroups() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof FragmentHome);
        assertEquals(activity.getString(R.string.simple_calculator), text(R.id.tvMainTitle));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(activity.getString(R.string.simple_calculator), tabs.getTabAt(0).getText().toString());

        click(R.id.ivMenu);
        GridView grid = activity.findViewById(R.id.lvSlidermenu);
        // Adding or removing a drawer group means changing this expected count of sixteen.
        assertEquals(16, grid.getAdapter().getCount());
        assertEquals(activity.getString(R.string.home_screen), ((NavigationItem) grid.getAdapter().getItem(0)).getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchLayout).getVisibility());
    }
}
