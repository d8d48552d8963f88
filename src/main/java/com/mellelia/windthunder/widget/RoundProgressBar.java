/*
 * Ring-shaped progress view. setProgress clamps the value to 0–100 and triggers a redraw. onDraw
 * paints a full grey ring, then an arc from the top that covers the progress share.
 */
package com.mellelia.windthunder.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条（0-100），从顶部顺时针画出进度
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped, so 150 draws a full ring and -5 draws an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the oval is inset by half a stroke so the
        // ring stays inside the view. A 100-pixel square gets a 10-pixel stroke on an oval from 5
        // to 95.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#E83A3A"));
        // A start of -90 degrees is the top of the ring. A progress of 25 sweeps 90 degrees
        // clockwise.
        canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
    }
}
