// Stand-in for Titanic's TitanicTextView: a TextView whose text pulses while Titanic runs on it.
package com.romainpiel.titanic.library;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitanicTextView extends TextView {
    boolean sinking;

    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!sinking) {
            super.onDraw(canvas);
            return;
        }
        // Unlike the library's moving wave texture, this stub fades the whole view between alpha 1
        // and 255, redrawing every 50 ms.
        int alpha = 128 + (int) (127 * Math.sin(SystemClock.uptimeMillis() / 300.0));
        int saved = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alpha);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
        postInvalidateDelayed(50);
    }
}
