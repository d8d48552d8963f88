/*
 * Background poller for a held minus button in NewOrderActivity. While the activity's pressing
 * flag stays true, it sleeps, reads the current count from the text view chosen by type, and sends
 * the type and count in a Bundle to the activity's handler. The handler receives them on its own
 * thread. The loop ends only when another thread clears pressing.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * Polls one counter text view while activity.pressing is true and posts its value to the handler
 * with what = 1.
 */
class NewOrderMinusThread extends Thread {
    final NewOrderActivity activity;
    Bundle bundle;
    Message message;
    String type;
    int count;

    NewOrderMinusThread(NewOrderActivity activity, String type) {
        super();
        this.message = new Message();
        this.bundle = new Bundle();
        this.activity = activity;
        this.type = type;
    }

    public void run() {
        // pressing is read on every pass; once it turns false, the current pass finishes and the
        // thread ends.
        while (activity.pressing) {
            try {
                // ORDER_NUM polls every 50 ms, the other two types every 200 ms. Any other type
                // leaves count unchanged.
                if (type.equals("ORDER_NUM")) {
                    sleep(50);
                    // parseInt throws NumberFormatException on text that is not an integer. Only
                    // InterruptedException is caught, so such text ends the loop.
                    count = Integer.parseInt(activity.amountTv.getText().toString().trim());
                } else if (type.equals("DELIVER_NUM")) {
                    sleep(200);
                    count = Integer.parseInt(activity.deliverNumTv.getText().toString().trim());
                } else if (type.equals("REWARD_NUM")) {
                    sleep(200);
                    count = Integer.parseInt(activity.rewardTv.getText().toString().trim());
                }

                // A fresh Bundle per message, because setData keeps a reference to the Bundle
                // passed in.
                bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putInt("count", count);
                // obtainMessage takes a pooled message, so the one made in the constructor is
                // replaced on every pass.
                message = activity.handler.obtainMessage();
                message.setData(bundle);
                message.what = 1;
                activity.handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.run();
        }
    }

}
