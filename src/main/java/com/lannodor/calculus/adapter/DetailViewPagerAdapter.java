/*
 * Backs a ViewPager with one DetailFunFactsFragment per fun fact, each created from its index
 * only, and holds the fact list for lookup and replacement. The page count is set once in the
 * constructor: the list size, or 1 when the list is null.
 */
package com.lannodor.calculus.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lannodor.calculus.FunFacts.DetailFunFactsFragment;
import com.lannodor.calculus.model.FunFacts;

import java.util.ArrayList;
import java.util.List;

public class DetailViewPagerAdapter extends FragmentStatePagerAdapter {
    int currentCount;
    private List<FunFacts> items = new ArrayList<>();
    Context mContext;

    public DetailViewPagerAdapter(Context context, FragmentManager fm, ArrayList<FunFacts> items) {
        super(fm);
        this.items = items;
        this.mContext = context;
        currentCount = items == null ? 1 : items.size();
    }

    public Fragment getItem(int position) {
        // The fragment receives only its position, not the FunFacts object.
        return DetailFunFactsFragment.getInstance(position);
    }

    public int getCount() {
        return this.currentCount;
    }

    /**
     * Gives null when position is not below the list size; getItemAtPosition below is identical.
     */
    public FunFacts getItemAtPostion(int position) {
        if (items.size() > position)
            return items.get(position);
        return null;
    }

    public void updateItem(int position, FunFacts item) {
        // Replacing an element keeps the size, so the stored count stays right. Because
        // getItemPosition returns POSITION_NONE, notifyDataSetChanged recreates all pages.
        this.items.set(position, item);
        notifyDataSetChanged();
    }

    public FunFacts getItemAtPosition(int position) {
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Titles use the zero-based index, for example "Page 2" for the third page.
     */
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    private String getFragmentTag(int position) {
        return "android:switcher:" + position;
    }

    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
