/*
 * Finishes the Alipay payment screen based on a JSON status reply from an Ion request. A status of
 * "success" returns RESULT_OK with a boolean extra "result" set to true. Any other status, a JSON
 * parse error or any other exception returns RESULT_CANCELED. Every path finishes the holder's
 * alipayActivity.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.content.Intent;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import org.json.JSONException;
import org.json.JSONObject;

class StatusResultCallback implements FutureCallback {
    final AlipayWebViewClient holder;

    StatusResultCallback(AlipayWebViewClient alipayClient) {
        this.holder = alipayClient;
    }

    public void handleResult(Exception e, Response<String> jsonObject) {
        try {
            // The outcome depends only on the parsed body. A failed request reaches a catch branch
            // when its result cannot be parsed.
            JSONObject json = new JSONObject(jsonObject.getResult());
            String status = json.getString("status");
            if (status.equals("success")) {
                Intent retIntent = new Intent();
                retIntent.putExtra("result", true);
                holder.alipayActivity.setResult(Activity.RESULT_OK, retIntent);
                holder.alipayActivity.finish();
            } else {
                holder.alipayActivity.setResult(Activity.RESULT_CANCELED);
                holder.alipayActivity.finish();
            }
        } catch (JSONException exe) {
            exe.printStackTrace();
            holder.alipayActivity.setResult(Activity.RESULT_CANCELED);
            holder.alipayActivity.finish();
        } catch (Exception exe) {
            exe.printStackTrace();
            holder.alipayActivity.setResult(Activity.RESULT_CANCELED);
            holder.alipayActivity.finish();
        }
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        handleResult(e, (Response<String>) result);
    }
}
