/*
 * On the first layout pass, measures the window's visible frame and hands its width and height to
 * the activity and to its drag image view.
 */
package com.mellelia.windthunder.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Once laid out, gives the image view the visible screen size it may be dragged and zoomed in.
 */
class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShowImageSmgActivity activity;

    ImageLayoutListener(ShowImageSmgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A zero screenHeight marks the size as not yet measured. Once it is set, later layout
        // passes skip this block.
        if (activity.screenHeight == 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            activity.screenWidth = frame.width();
            activity.screenHeight = frame.height();
            activity.dragImageView.setScreen_W(activity.screenWidth);
            activity.dragImageView.setScreen_H(activity.screenHeight);
        }
    }
}
