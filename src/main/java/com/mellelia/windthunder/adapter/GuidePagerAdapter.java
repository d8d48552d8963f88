/*
 * Feeds a fixed set of three guide drawables into a fragment pager, one GuideFragment per page,
 * with the page count taken from the drawable array.
 */
package com.mellelia.windthunder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.GuideFragment;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    private static final int[] guideImages = new int[]{R.drawable.bg_guide1,
            R.drawable.bg_guide2, R.drawable.bg_guide3};

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only the final page passes true as the second argument; with three images, position 2
        // gets true and positions 0 and 1 get false.
        if (position == guideImages.length-1)
            return GuideFragment.newInstance(guideImages[position], true);
        else
            return GuideFragment.newInstance(guideImages[position], false);
    }


    @Override
    public int getCount() {
        return guideImages.length;
    }
}
