/*
 * Completes a call request for NewOrderActivity. Success closes the screen with RESULT_OK and
 * stores the earliest time of the next call in the activity's prefs. Failure picks a message based
 * on the HTTP response.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Group;

import retrofit.RetrofitError;
import retrofit.client.Response;

class NewOrderCallCallback extends ApiCallback {
    final NewOrderActivity activity;

    NewOrderCallCallback(NewOrderActivity activity) {
        this.activity = activity;
    }

    public void handleCallSuccess(Group group, Response response) {
        activity.showSmoothDialog(false);

        Log.i("callback", "呼叫成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

        // next call allowed 20 minutes from now
        activity.prefs.putLong("call_time", System.currentTimeMillis() + 1200000L);

    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.showSmoothDialog(false);

        Log.i("callback", "呼叫失败");
        // A null response means no HTTP reply arrived, so the message asks the user to check the
        // network.
        if (retrofitError.getResponse() != null) {
            // Status 406 opens PushActivity with the not-enough-money type instead of a toast; any
            // other status shows a generic failure toast.
            if (retrofitError.getResponse().getStatus() == 406) {
        /*
         * 没有足够余额
		 */
                Intent intent = new Intent(activity, PushActivity.class);
                intent.putExtra("type", "type_no_enough_money");
                activity.startActivity(intent);
            } else {
                activity.toast.setText("呼叫失败");
                activity.toast.show();
            }
        } else {
            activity.toast.setText("呼叫失败，请检查网络");
            activity.toast.show();

        }
    }

    @Override
    public void success(Object o, Response response) {
        // The raw ApiCallback type makes the payload an Object, so it is cast to Group; a body of
        // another type would throw ClassCastException here.
        handleCallSuccess((Group) o, response);
    }
}
