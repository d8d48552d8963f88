/*
 * Click handler that places a phone call from CustomerServiceActivity, picking the number by role,
 * and sets the title of the activity's contact dialog and shows it.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// 事件监听器
class CallClickListener implements View.OnClickListener {
    final CustomerServiceActivity activity;
    final String role;

    CallClickListener(CustomerServiceActivity activity, String role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        activity.contactDialog.setTitle("打电话");
        activity.contactDialog.show();
        // Only the exact string "master" takes this branch; every other role, including a
        // differently cased one, dials the other number. A null role throws NullPointerException
        // here.
        if (role.equals("master")) {
            // ACTION_CALL dials at once instead of opening the dialer, which Android allows only
            // with the CALL_PHONE permission.
            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
            activity.startActivity(intent);
            activity.contactDialog.setTitle("打站长电话");
            activity.contactDialog.show();
        } else {
            activity.contactDialog.setTitle("打客户经理电话");
            activity.contactDialog.show();
            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000001"));
            activity.startActivity(intent);
        }
    }
}
