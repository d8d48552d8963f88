/*
 * A no-op page listener for PhotoActivity's pager. It keeps a reference to the activity, but all
 * three callbacks are empty, so scrolling and selection trigger nothing.
 */
package com.mellelia.windthunder.activity;

import android.support.v4.view.ViewPager;

/**
 * Page changes need no action; the pager shows the page itself.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
