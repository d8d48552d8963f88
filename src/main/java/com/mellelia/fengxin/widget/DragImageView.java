/*
 * An ImageView that moves itself by relayout under one finger and resizes around its centre under
 * two. onTouchEvent tracks a mode and takes a snapshot of the bounds when each gesture starts.
 * drag and zoom always compute from that snapshot plus the total finger offset or distance ratio,
 * so small steps never add up. The screen size comes from setScreen_W and setScreen_H, or else
 * from the activity's decor view, so setmActivity is needed whenever those sizes are left at 0. A
 * touch with no drag past the slop and no second finger calls performClick.
 */
package com.mellelia.fengxin.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片（放大到 3 倍为止，不小于原大小）。轻点交给 OnClickListener
 */
public class DragImageView extends ImageView {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final float MAX_SCALE = 3f;

    private Activity mActivity;
    private int screen_W, screen_H;
    private int mode = NONE;
    /**
     * This becomes true once the touch stops being a tap: either a drag beyond the touch slop or a
     * second finger.
     */
    private boolean moved;
    private float startX, startY, startDistance;
    private int startLeft, startTop, startRight, startBottom;
    /**
     * The size recorded at the first gesture. It fixes both zoom limits for the whole life of the
     * view.
     */
    private int originalWidth, originalHeight;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    public void setScreen_W(int screen_W) {
        this.screen_W = screen_W;
    }

    public void setScreen_H(int screen_H) {
        this.screen_H = screen_H;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                moved = false;
                // Raw screen coordinates are used because the view itself moves during the drag,
                // and local coordinates would shift along with it.
                startX = event.getRawX();
                startY = event.getRawY();
                saveBounds();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a zoom; a third finger changes nothing.
                if (event.getPointerCount() == 2) {
                    mode = ZOOM;
                    moved = true;
                    startDistance = spacing(event);
                    // The bounds are taken again so that zoom scales from the size at the start of
                    // this pinch, not from the drag start.
                    saveBounds();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    drag((int) (event.getRawX() - startX), (int) (event.getRawY() - startY));
                } else if (mode == ZOOM && startDistance > 0) {
                    // The startDistance check above avoids dividing by zero when both fingers
                    // started at the same point.
                    zoom(spacing(event) / startDistance);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of two fingers ends the gesture, and the finger that stays down
                // does not drag until a new ACTION_DOWN.
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                // moved is false only when there was no drag past the slop and no pinch, so a
                // moved image never counts as a click.
                if (!moved) {
                    performClick();
                }
                mode = NONE;
                break;
        }
        // Every event is consumed, so the following MOVE and UP events keep arriving at this view.
        return true;
    }

    private void saveBounds() {
        startLeft = getLeft();
        startTop = getTop();
        startRight = getRight();
        startBottom = getBottom();
        // A width of 0 means nothing has been recorded yet. After the first gesture the original
        // size never changes, even when later gestures resize the view.
        if (originalWidth == 0) {
            originalWidth = getWidth();
            originalHeight = getHeight();
        }
    }

    // Moves only an image larger than the screen, and never past its edges.
    private void drag(int dx, int dy) {
        // The slop only decides whether this counts as a click. Movement below the slop still
        // repositions the view.
        if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                || Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            moved = true;
        }
        int width = startRight - startLeft;
        int height = startBottom - startTop;
        // The left edge is clamped between screenWidth - width and 0. For example, with width 1500
        // on a 1080 screen, start -100 and dx -600, max(-420, -700) gives -420, so the right edge
        // stops at the screen edge. An image no wider than the screen stays where it is.
        int left = width > screenWidth() ? Math.min(0, Math.max(screenWidth() - width, startLeft + dx)) : startLeft;
        int top = height > screenHeight() ? Math.min(0, Math.max(screenHeight() - height, startTop + dy)) : startTop;
        layout(left, top, left + width, top + height);
    }

    private void zoom(float scale) {
        int width = (int) ((startRight - startLeft) * scale);
        int height = (int) ((startBottom - startTop) * scale);
        // Sizes out of range are ignored, not clamped. With an original width of 500, a pinch to
        // 1600 (above 1500) leaves the view at its last applied size.
        if (width < originalWidth || width > originalWidth * MAX_SCALE) {
            return;
        }
        // The centre comes from the saved bounds, so the image grows around its centre at the
        // start of the pinch, not around the fingers.
        int centerX = (startLeft + startRight) / 2;
        int centerY = (startTop + startBottom) / 2;
        layout(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }

    private int screenWidth() {
        // When screen_W is 0 or below, the decor view's width is used, which needs mActivity to be
        // set.
        return screen_W > 0 ? screen_W : mActivity.getWindow().getDecorView().getWidth();
    }

    private int screenHeight() {
        return screen_H > 0 ? screen_H : mActivity.getWindow().getDecorView().getHeight();
    }

    private float spacing(MotionEvent event) {
        // Both pointers are in view coordinates, so moving the view shifts both equally and leaves
        // their distance unchanged.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
