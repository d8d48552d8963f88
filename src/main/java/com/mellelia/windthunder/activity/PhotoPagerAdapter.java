/*
 * Pages a fixed list of ready views in a ViewPager. Each page's key object is the view itself,
 * added to the container when instantiated and removed when destroyed.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per prepared view; a null list shows no pages.
 */
class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<View> pages;

    PhotoPagerAdapter(Context context, List<View> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough, because instantiateItem returns the view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that still has another parent makes addView throw.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
