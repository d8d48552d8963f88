/*
 * Handles a tap on the courier phone row. It logs the click, opens the system dialer with the
 * number filled in but not yet called, and then logs the jump.
 */
package com.mellelia.windthunder.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class DialPhoneListener implements View.OnClickListener {

    final GroupDetailsAdapter adapter;
    final String phone;

    DialPhoneListener(GroupDetailsAdapter adapter, final String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        ActionLogger.logClickFrom("ll_tel", GroupDetailsAdapter.class, "点击 风先生电话栏");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phone));
        // Starts the dialer through the adapter's context, so it opens from whichever screen hosts
        // the list.
        this.adapter.context.startActivity(intent);
        ActionLogger.logJump("", GroupDetailsAdapter.class, "跳转 拨打电话");
    }
}
