/*
 * Appends a canned reply, marked as not from the user, to CustomerServiceActivity's message list,
 * refreshes the adapter and scrolls to it.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.Message;

// 客服自动回复
class CustomerServiceReplyRunnable implements Runnable {
    final CustomerServiceActivity activity;

    CustomerServiceReplyRunnable(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.setIsUser(false);
        message.setContent("亲！您反馈的问题，我们十分重视，将尽快帮您解决哟~");
        activity.messages.add(message);
        activity.messageAdapter.notifyDataSetChanged();
        // The list holds at least the message just added, so size - 1 selects that newest entry.
        activity.messageList.setSelection(activity.messages.size() - 1);
    }
}
