// Stand-in for SlidingMenu: holds the content and a menu view laid over it; showMenu() shows the menu, toggle() toggles it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int RIGHT = 1;
    private final FrameLayout content;
    private final FrameLayout menu;
    private int mode;
    private int behindOffset;
    private OnClosedListener closedListener;
    private OnOpenListener openListener;
    private OnOpenedListener openedListener;

    public interface OnClosedListener {
        void onClosed();
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        menu = new FrameLayout(context);
        menu.setVisibility(GONE);
        // A tap beside the menu, on the strip of content left visible, closes it.
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(menu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    // Moves the activity's content into this view and puts this view in its place.
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored and only the content view's children move in, unlike SlidingMenu,
        // whose SLIDING_WINDOW style takes over the whole window.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            content.addView(child);
        }
        root.addView(this);
    }

    public void setContent(int layoutResId) {
        setContent(LayoutInflater.from(getContext()).inflate(layoutResId, content, false));
    }

    public void setContent(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setMenu(int layoutResId) {
        menu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menu, true);
    }

    private boolean isMenuShowing() {
        return menu.getVisibility() == VISIBLE;
    }

    public void showMenu() {
        if (isMenuShowing()) return;
        // The menu appears at once with no slide, so onOpen and onOpened fire back to back, unlike
        // SlidingMenu, which calls onOpened after its open animation.
        if (openListener != null) openListener.onOpen();
        menu.setVisibility(VISIBLE);
        if (openedListener != null) openedListener.onOpened();
    }

    private void showContent() {
        if (!isMenuShowing()) return;
        menu.setVisibility(GONE);
        if (closedListener != null) closedListener.onClosed();
    }

    public void toggle() {
        if (isMenuShowing()) showContent();
        else showMenu();
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeMenu();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        placeMenu();
    }

    private void placeMenu() {
        menu.setPadding(mode == RIGHT ? behindOffset : 0, 0, mode == RIGHT ? 0 : behindOffset, 0);
    }

    public void setFadeDegree(float degree) {
        // Gives the menu a fixed black backdrop of that opacity, unlike SlidingMenu, which fades
        // the menu by this degree as it slides.
        menu.setBackgroundColor(Color.argb((int) (degree * 255), 0, 0, 0));
    }

    // Touch dragging, shadow and parallax are not drawn by this stand-in; the menu opens by showMenu() and toggle().
    public void setSlidingEnabled(boolean enabled) {
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setBehindScrollScale(float scale) {
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }
}
