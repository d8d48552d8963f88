/*
 * Tab strip for a ViewPager. setViewPager builds one equal-width tab per adapter page, each a
 * FrameLayout holding a title TextView as child 0 and a hidden badge TextView as child 1. Tab taps
 * and page swipes both end in selectTab, which marks only the matching tab as selected. showBadge
 * and hideBadge reach the badge by that child index, so setViewPager must run first and the child
 * order must stay as built.
 */
package com.mellelia.windthunder.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：每页一个标题，点标题切页，标题右上角可显示角标（文字为空时是小红点）
 */
public class CustomIconTabPageIndicator extends LinearLayout {
    private ViewPager viewPager;

    public CustomIconTabPageIndicator(Context context) {
        super(context);
    }

    public CustomIconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears the tabs from an earlier call, so calling again does not pile up tabs.
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(pager.getAdapter().getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView badge = new TextView(getContext());
            badge.setBackgroundColor(Color.RED);
            badge.setTextColor(Color.WHITE);
            badge.setMinWidth(16);
            badge.setMinHeight(16);
            badge.setVisibility(View.GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            // Copied into a final local so the anonymous listener captures this page's index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the strip evenly: three pages take a third each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Replaces any page-change listener already set on the pager; after that, swipes keep the
        // tab highlight in step.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Highlights the current page at once, because no page-change event fires for the page
        // already showing.
        selectTab(pager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        selectTab(item);
    }

    public void showBadge(int index, String text) {
        // An index with no tab makes getChildAt return null, so the next getChildAt call throws a
        // NullPointerException.
        TextView badge = (TextView) ((FrameLayout) getChildAt(index)).getChildAt(1);
        // An empty text still shows the badge, as a small red box held open by its 16-pixel
        // minimum size.
        badge.setText(text);
        badge.setVisibility(View.VISIBLE);
    }

    public void hideBadge(int index) {
        ((FrameLayout) getChildAt(index)).getChildAt(1).setVisibility(View.GONE);
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
