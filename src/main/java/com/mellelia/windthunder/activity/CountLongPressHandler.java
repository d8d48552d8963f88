/*
 * Applies one step of a long-press repeat to a counter on the new-order screen. Each message
 * carries the counter kind in "type" and its current value in "count"; what 1 decrements and what
 * 2 increments. The handler clamps the new value, writes it back as a string into the matching
 * activity field and text view, and recolours the value and unit labels. It then calls updateCost
 * so the total follows the change.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mellelia.windthunder.R;

class CountLongPressHandler extends Handler {
    final NewOrderActivity activity;

    CountLongPressHandler(NewOrderActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // Decrement: ORDER_NUM and DELIVER_NUM floor at 1 and REWARD_NUM floors at 0. For
            // example, an ORDER_NUM count of 1 gives 0, which is clamped back to 1.
            case 1:
                Log.i("longpress", "减");
                int subCount;
                Bundle subBundle = msg.getData();
                String subType = subBundle.getString("type");
                // A missing count key reads as 0 from Bundle.getInt, so a subtract yields -1
                // before clamping and an add yields 1.
                subCount = subBundle.getInt("count");
                subCount = subCount - 1;
                Log.i("longpress", subCount + "");
                if (subType.equals("ORDER_NUM")) {
                    // Above the floor the colour is left as it is; only reaching the floor greys
                    // both labels.
                    if (subCount <= 1) {
                        subCount = 1;
                        activity.amountTv.setTextColor(activity.getResources().getColor(R.color.text_light_content));
                        activity.amountUnitTv.setTextColor(activity.getResources().getColor(R.color.text_light_content));
                    }
                    // The activity keeps the counts as strings, so the clamped int is converted
                    // back before it is stored and shown.
                    activity.amount = subCount + "";
                    activity.amountTv.setText(activity.amount);
                } else if (subType.equals("DELIVER_NUM")) {
                    if (subCount <= 1) {
                        subCount = 1;
                        activity.deliverNumTv.setTextColor(activity.getResources().getColor(R.color.text_light_content));
                        activity.deliverNumUnitTv.setTextColor(activity.getResources().getColor(R.color.text_light_content));
                    }
                    activity.deliverNum = subCount + "";
                    activity.deliverNumTv.setText(activity.deliverNum);
                } else if (subType.equals("REWARD_NUM")) {
                    if (subCount <= 0) {
                        subCount = 0;
                        activity.rewardTv.setTextColor(activity.getResources().getColor(R.color.text_light_content));
                        activity.rewardUnitTv.setTextColor(activity.getResources().getColor(R.color.text_light_content));
                    }
                    activity.reward = subCount + "";
                    activity.rewardTv.setText(activity.reward);
                }
                // Runs for every type, including an unrecognised one that changed no field.
                activity.updateCost();
                break;
            // Increment: ORDER_NUM caps at 100, DELIVER_NUM caps at 10, and REWARD_NUM has no cap.
            // Every increment paints both labels in the theme red. For example, a DELIVER_NUM
            // count of 10 becomes 11, which is clamped to 10.
            case 2:
                Log.i("longpress", "加");
                int addNum;
                Bundle addBundle = msg.getData();
                String addType = addBundle.getString("type");
                addNum = addBundle.getInt("count");
                addNum = addNum + 1;
                Log.i("longpress", addNum + "");
                if (addType.equals("ORDER_NUM")) {
                    if (addNum > 100) {
                        addNum = 100;
                    }
                    activity.amountTv.setTextColor(activity.getResources().getColor(R.color.theme_red_new));
                    activity.amountUnitTv.setTextColor(activity.getResources().getColor(R.color.theme_red_new));
                    activity.amount = addNum + "";
                    activity.amountTv.setText(activity.amount);
                } else if (addType.equals("DELIVER_NUM")) {
                    if (addNum > 10) {
                        addNum = 10;
                    }
                    activity.deliverNumTv.setTextColor(activity.getResources().getColor(R.color.theme_red_new));
                    activity.deliverNumUnitTv.setTextColor(activity.getResources().getColor(R.color.theme_red_new));
                    activity.deliverNum = addNum + "";
                    activity.deliverNumTv.setText(activity.deliverNum);
                } else if (addType.equals("REWARD_NUM")) {
                    activity.rewardTv.setTextColor(activity.getResources().getColor(R.color.theme_red_new));
                    activity.rewardUnitTv.setTextColor(activity.getResources().getColor(R.color.theme_red_new));
                    activity.reward = addNum + "";
                    activity.rewardTv.setText(activity.reward);
                }
                activity.updateCost();
                break;
        }
    }
}
