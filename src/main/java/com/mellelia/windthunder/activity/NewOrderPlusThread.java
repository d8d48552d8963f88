/*
 * Background poller for a held plus button in NewOrderActivity, the twin of the minus thread.
 * While pressing stays true, it sleeps, reads the count from the text view chosen by type, and
 * posts the type and count to the activity's handler, which receives them on its own thread.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * Same polling as NewOrderMinusThread, but posts with what = 2 so the handler can tell the two
 * apart.
 */
class NewOrderPlusThread extends Thread {
    final NewOrderActivity activity;
    Bundle bundle;
    Message message;
    String type;
    int count;

    NewOrderPlusThread(NewOrderActivity activity, String type) {
        super();
        this.message = new Message();
        this.bundle = new Bundle();
        this.activity = activity;
        this.type = type;
    }

    public void run() {
        while (activity.pressing) {
            try {
                // ORDER_NUM polls every 50 ms, the other two types every 200 ms. Any other type
                // leaves count unchanged.
                if (type.equals("ORDER_NUM")) {
                    sleep(50);
                    // Non-integer text throws NumberFormatException, which is not caught here and
                    // ends the loop.
                    count = Integer.parseInt(activity.amountTv.getText().toString().trim());
                } else if (type.equals("DELIVER_NUM")) {
                    sleep(200);
                    count = Integer.parseInt(activity.deliverNumTv.getText().toString().trim());
                } else if (type.equals("REWARD_NUM")) {
                    sleep(200);
                    count = Integer.parseInt(activity.rewardTv.getText().toString().trim());
                }
                // A new Bundle each pass, because the message already sent still holds the
                // previous one.
                bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putInt("count", count);
                // Taken from the handler's pool, so the message made in the constructor is not the
                // one sent.
                message = activity.handler.obtainMessage();
                message.setData(bundle);
                message.what = 2;
                activity.handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.run();
        }
    }

}
