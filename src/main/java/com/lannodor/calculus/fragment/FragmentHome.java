/*
 * Hosts four pages in a ViewPager kept in step with a TabLayout, and rewrites MainActivity's
 * shared header whenever the page changes or the fragment starts. Arguments may preselect a page
 * through currentItem, and setHeaderView records the index so onStart can restore the same header
 * after another screen changed it. A static mInstance holds the most recently constructed
 * instance, and getInstance creates one only when none exists yet. The inner PagerAdapter builds
 * each page fragment on demand with its own arguments.
 */
package com.lannodor.calculus.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.Utils;

/**
 * Home screen with four tabs backed by a ViewPager (simple calculator, currency converter,
 * favourites, frequently used); it also drives the shared header in MainActivity.
 */
public class FragmentHome extends Fragment
{
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    String title;
    int id;
    /**
     * The page whose header was last applied; 0 unless arguments or a tab choice set it.
     */
    public int currentItem = 0;

    /**
     * synchronized covers only this lazy creation; the constructor also assigns mInstance, so a
     * fragment the framework recreates replaces the stored one.
     */
    public static synchronized FragmentHome getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new FragmentHome();
        }
        return mInstance;
    }

    public static FragmentHome mInstance;

    /**
     * Every construction, through getInstance or not, overwrites mInstance with the new object.
     */
    public FragmentHome()
    {
        mInstance = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_home, null, false);
        ButterKnife.bind(this, v);

        // Tab order must match the positions handled in PagerAdapter.getItem (0 to 3).
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.simple_calculator)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.currency_convertor)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.favourite)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.frequently)));


        // The page count is taken from the tab count, 4 after the adds above, so pages and tabs
        // stay one to one.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab, which reaches the tab listener set below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // getInt yields 0 when currentItem is missing, so the first page is the default.
            currentItem = arguments.getInt("currentItem");
            viewPager.setCurrentItem(currentItem);
            id = arguments.getInt("id");
            title = arguments.getString("title");

            // The header is set here directly, since the tab listener does not exist yet when
            // setCurrentItem runs.
            setHeaderView(currentItem);
        } else
        {
            setHeaderView(0);
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Tab taps and swipes both end here, so the header follows whichever page is
                // shown.
                viewPager.setCurrentItem(tab.getPosition());
                setHeaderView(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        return v;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Reapplies the header for the remembered page, since other screens, such as the GST
        // calculator, make the shared icons visible in their own onStart.
        setHeaderView(currentItem);
    }

    /**
     * Stores the index and sets the header for it. Index 0 hides all actions, 1 shows history,
     * plus, favourite and refresh, and 2 and 3 hide them all. Any other index is stored but leaves
     * the header unchanged. Tabs only produce 0 to 3.
     */
    public void setHeaderView(int currentItem)
    {
        this.currentItem = currentItem;
        if (currentItem == 0)
        {
            // 100 and 101 are the ids the adapter gives pages 0 and 1, so the favourite state
            // checked here matches the page being shown.
            Utils.checkFavUnfav(getActivity(), 100);
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.simple_calculator));
            MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
            MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
            MainActivity.getInstance().ivExample.setVisibility(View.GONE);
            MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
            MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
            MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
            MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        } else if (currentItem == 1)
        {
            Utils.checkFavUnfav(getActivity(), 101);
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.currency_convertor));
            MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
            MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
            MainActivity.getInstance().ivExample.setVisibility(View.GONE);
            MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
            MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
            MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
            MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        } else if (currentItem == 2)
        {
            // Pages 2 and 3 skip the favourite check that pages 0 and 1 make.
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.favourite));
            MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
            MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
            MainActivity.getInstance().ivExample.setVisibility(View.GONE);
            MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
            MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
            MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
            MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        } else if (currentItem == 3)
        {
            MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.frequently));
            MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
            MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
            MainActivity.getInstance().ivExample.setVisibility(View.GONE);
            MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
            MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
            MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
            MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        }
    }


    /**
     * Inner class, so getItem can use the outer fragment's getResources; the state adapter may
     * drop off-screen pages and call getItem again to rebuild them.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter
    {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs)
        {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each page receives its own id and title (those of MainActivity's cases 100 to 103),
            // read when the page is created.
            Bundle bundle = new Bundle();
            // Position 2, for example, gets id 102.
            bundle.putInt("id", 100 + position);
            Fragment fragment = null;


            switch (position)
            {
                case 0:
                    bundle.putString("title", getResources().getString(R.string.simple_calculator));
                    fragment = new FragmentSimpleCalc();
                    break;
                case 1:
                    bundle.putString("title", getResources().getString(R.string.currency_convertor));
                    fragment = new FragmentCurrencyConvertor();
                    break;
                case 2:
                    bundle.putString("title", getResources().getString(R.string.favourite));
                    fragment = new FragmentFavourite();
                    break;
                case 3:
                    bundle.putString("title", getResources().getString(R.string.frequently));
                    fragment = new FragmentFrequent();
                    break;
            }

            if (fragment != null)

            {
                fragment.setArguments(bundle);
            }

            // Positions outside 0 to 3 return null.
            return fragment;
        }

        @Override
        public int getCount()
        {
            // Fixed when the adapter is built; tabs added afterwards do not change it.
            return mNumOfTabs;
        }
    }
}
