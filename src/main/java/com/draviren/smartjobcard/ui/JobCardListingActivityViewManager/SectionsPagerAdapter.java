/*
 * Supplies the job card pager with one FragmentJobCardListing for each title in TAB_TITLES, so the
 * page count follows that array's length. Each tab's title is read from string resources through
 * the stored context.
 */
package com.draviren.smartjobcard.ui.JobCardListingActivityViewManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draviren.smartjobcard.R;

/**
 * The job card list's two tabs: In progress (FragmentJobCardListing index 1) and Completed
 * (index 2).
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Pager positions start at 0 but listing indexes start at 1, so position 0 builds index 1
        // and position 1 builds index 2.
        return FragmentJobCardListing.newInstance(position + 1);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
