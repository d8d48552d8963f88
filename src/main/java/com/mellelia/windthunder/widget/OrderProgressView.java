/*
 * Horizontal row of three equal-width step labels, created grey by the constructor in the order
 * ordered, delivering, delivered. Each setXxxOK call rewrites one step as its label with a time on
 * a second line and recolours it. The calls are independent, so steps can be marked in any order
 * or more than once.
 */
package com.mellelia.windthunder.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 订单进度：已下单、配送中、已送达三步，完成的一步显示时间并变色
 */
public class OrderProgressView extends LinearLayout {
    private final TextView startText;
    private final TextView pendingText;
    private final TextView receivedText;

    /**
     * Passes null attrs to the other constructor, so both constructors build the same three steps.
     */
    public OrderProgressView(Context context) {
        this(context, null);
    }

    public OrderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        startText = addStep("已下单");
        pendingText = addStep("配送中");
        receivedText = addStep("已送达");
    }

    /**
     * Every step gets weight 1 with width 0, so the three share the width equally.
     */
    private TextView addStep(String label) {
        TextView step = new TextView(getContext());
        step.setText(label);
        step.setGravity(Gravity.CENTER);
        step.setTextColor(Color.GRAY);
        addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return step;
    }

    public void setStartOK(String time) {
        markDone(startText, "已下单", time);
    }

    public void setPendingOK(String time) {
        markDone(pendingText, "配送中", time);
    }

    public void setReceivedOK(String time) {
        markDone(receivedText, "已送达", time);
    }

    private void markDone(TextView step, String label, String time) {
        // The label is passed in again rather than read from the view, so marking a step twice
        // replaces the old time instead of adding another line.
        step.setText(label + "\n" + time);
        // Uses the same colour as RoundProgressBar's progress arc.
        step.setTextColor(Color.parseColor("#E83A3A"));
    }
}
