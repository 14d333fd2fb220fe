/*
 * Supplies ViewPager2 with fragments from a list that setFragments replaces as a whole, returning
 * the fragment stored at each position. The list starts empty, so the pager shows no pages until
 * setFragments is called.
 */
package com.pellavan.dzh103.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of the main screen, one fragment each, in the order they are set. */
public class MinePagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public MinePagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setFragments makes this method throw.
        return fragments.size();
    }
}
