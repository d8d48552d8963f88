/*
 * Robolectric tests of the customer-service screen, whose list opens with a panel of quick
 * feedback and contacts and then holds the messages. A quick-feedback tap and a typed message each
 * add a row, and each gets the same canned reply once the looper has run for a second. A contact
 * tap opens a dialog whose call button starts a phone call. A blank message is refused with a
 * toast and adds no row.
 */
package com.mellelia.windthunder.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.CustomerServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** K1: quick feedback, typed messages with their canned reply, and calling a contact. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    /**
     * Starts at 1 because list row 0 is the feedback and contact panel, not a message.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            out.addAll(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    @Test
    public void feedbackMessagesAndCall() {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_message);
        // The panel is built from adapter position 0, and its buttons are clicked on that view.
        View panel = list.getAdapter().getView(0, null, list);
        panel.findViewById(R.id.quick_feedback1_tv).performClick();
        TestSupport.type(activity, R.id.et_content, " 骑手迟到了 ");
        activity.findViewById(R.id.btn_send).performClick();
        // The replies come later: only after a second of looper time do both replies follow the
        // two messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String reply = "亲！您反馈的问题，我们十分重视，将尽快帮您解决哟~";
        // The typed " 骑手迟到了 " shows trimmed, and each message gets its own copy of the reply.
        assertEquals(java.util.Arrays.asList("没人接单", "骑手迟到了", reply, reply), rows(list));

        panel.findViewById(R.id.contact2_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The second contact is called with ACTION_CALL and its number as a tel: uri.
        assertEquals("tel:10000000001", call.getDataString());
    }

    @Test
    public void blankMessageIsNotSent() {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        TestSupport.type(activity, R.id.et_content, "   ");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        ListView list = activity.findViewById(R.id.lv_message);
        // Only the panel row remains, so the blank message was not added.
        assertEquals(1, list.getAdapter().getCount());
    }
}
