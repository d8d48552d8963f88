/*
 * Full-screen viewer for one chat image whose address arrives as the "url" extra. onCreate sets
 * the layout and stores the context, then initCustom starts the download and gives the
 * DragImageView its activity and usable screen size. initListener makes a tap on the image or its
 * background close the screen with a fade. The download callback fills the view once the bitmap
 * arrives, and resume and pause are reported to Analytics under a fixed page name.
 */
package com.mellelia.fengxin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.analytics.agent.Analytics;
import com.mellelia.fengxin.R;
import com.mellelia.fengxin.util.Utils;
import com.mellelia.fengxin.widget.DragImageView;
import com.koushikdutta.async.future.FutureCallback;

public class ShowImageSmgActivity extends BaseActivity {

    DragImageView dragImageView;
    private LinearLayout ll_show;
    private String mUrl;
    private Context mContext;
    int state_height;// 状态栏的高度
    int window_height, window_width;// 窗口的高和宽；
    private ViewTreeObserver viewTreeObserver;

    /**
     * Null bitmaps are ignored and errors from setting the bitmap are swallowed, so a failed
     * download leaves the view empty.
     */
    FutureCallback<Bitmap> callback = new FutureCallback<Bitmap>() {
        @Override
        public void onCompleted(Exception e, Bitmap bitmap) {
            if (bitmap != null) {
                try {
                    dragImageView.setImageBitmap(bitmap);
                } catch (Exception e1) {
                }
            }
        }
    };


    public void initCustom() {
        dragImageView = (DragImageView) findViewById(R.id.iv_fengxin_img_detail);
        ll_show = (LinearLayout) findViewById(R.id.ll_fengxin_img_detail);
        mUrl = getIntent().getStringExtra("url");
        // mContext must already be set by onCreate before this runs, since the download uses it.
        Utils.downloadImg(mContext, mUrl, callback);
        dragImageView.setmActivity(this);
        window_width = getResources().getDisplayMetrics().widthPixels;
        window_height = getResources().getDisplayMetrics().heightPixels;

        // The status bar height is only known after layout, so the screen size reaches the view
        // from a layout listener rather than from here.
        viewTreeObserver = dragImageView.getViewTreeObserver();
        viewTreeObserver
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener stays registered and fires on every layout; this guard
                        // computes the size once. Example: a 1920-pixel display with a frame top
                        // of 72 gives a screen height of 1848. If frame.top reads 0, the check
                        // passes again on the next layout.
                        if (state_height == 0) {
                            // 获取状况栏高度
                            Rect frame = new Rect();
                            ShowImageSmgActivity.this.getWindow()
                                    .getDecorView()
                                    .getWindowVisibleDisplayFrame(frame);
                            state_height = frame.top;
                            dragImageView.setScreen_H(window_height
                                    - state_height);
                            dragImageView.setScreen_W(window_width);
                        }

                    }
                });
    }

    public void initListener() {
        dragImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowImageSmgActivity.this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageSmgActivity.this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_detail);
        mContext = this;
        initCustom();
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("聊天图片浏览页");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onPageStart("聊天图片浏览页");
        Analytics.onResume(this);
    }

}
