/*
 * Renders a chat-style message list. The first row is always a fixed menu of three quick-feedback
 * links and two contact links, and later rows are message bubbles placed left or right by sender.
 * The adapter is itself the click listener for all five links and forwards each tap, by view id,
 * to the MessageActionListener given at construction. The messages list is held by reference and
 * has no setter, so the caller edits it and must call notifyDataSetChanged itself.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Message;

import java.util.List;

public class MessageAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<Message> messages;
    private MessageActionListener listener;

    public MessageAdapter(List<Message> messages, Context context, MessageActionListener listener) {
        this.messages = messages;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int i) {
        return this.messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The view argument is never reused: every call inflates a new row, and the holder only
        // serves to wire up that row's views during this call.
        MessageViewHolder holder = null;
        Message message = this.messages.get(i);
        // Row 0 ignores the content of messages.get(0) and always shows the feedback menu, with
        // underlined HTML text so the entries look like links.
        if (i == 0) {
            view = inflater.inflate(R.layout.message_item_left_first, null);
            holder = new MessageViewHolder(this);
            holder.quickFeedback1Text = (TextView) view.findViewById(R.id.quick_feedback1_tv);
            holder.quickFeedback2Text = (TextView) view.findViewById(R.id.quick_feedback2_tv);
            holder.quickFeedback3Text = (TextView) view.findViewById(R.id.quick_feedback3_tv);
            holder.contact1Text = (TextView) view.findViewById(R.id.contact1_tv);
            holder.contact2Text = (TextView) view.findViewById(R.id.contact2_tv);

            holder.quickFeedback1Text.setText(Html.fromHtml("<u>1.没人接单</u>"));
            holder.quickFeedback2Text.setText(Html.fromHtml("<u>2.取货速度慢</u>"));
            holder.quickFeedback3Text.setText(Html.fromHtml("<u>3.风先生态度差</u>"));
            holder.contact1Text.setText(Html.fromHtml("<u>我要联系风先生配送站长</u>"));
            holder.contact2Text.setText(Html.fromHtml("<u>我要联系客户经理</u>"));

            holder.quickFeedback1Text.setOnClickListener(this);
            holder.quickFeedback2Text.setOnClickListener(this);
            holder.quickFeedback3Text.setOnClickListener(this);
            holder.contact1Text.setOnClickListener(this);
            holder.contact2Text.setOnClickListener(this);
        } else {
            // A true getIsUser selects the right-side layout, and false selects the left-side one.
            if (message.getIsUser())
                view = inflater.inflate(R.layout.message_item_right,
                        null);
            else
                view = inflater.inflate(R.layout.message_item_left,
                        null);

            holder = new MessageViewHolder(this);
            holder.avatarView = (ImageView) view.findViewById(R.id.img_avatar);
            holder.messageLayout = view.findViewById(R.id.message_linear);
            holder.contentText = (TextView) view.findViewById(R.id.content_tv);
            holder.spaceLine = view.findViewById(R.id.space_line_v);
            holder.contentText.setText(message.getContent());

            // The spacer line is shown only under the last row.
            if (i == this.messages.size() - 1)
                holder.spaceLine.setVisibility(View.VISIBLE);
            else
                holder.spaceLine.setVisibility(View.GONE);
        }
        return view;
    }


    @Override
    public void onClick(View view) {
        // Ids other than the five link ids are ignored.
        int id = view.getId();
        if (id == R.id.quick_feedback1_tv) {
            listener.onQuickFeedback1();
        } else if (id == R.id.quick_feedback2_tv) {
            listener.onQuickFeedback2();
        } else if (id == R.id.quick_feedback3_tv) {
            listener.onQuickFeedback3();
        } else if (id == R.id.contact1_tv) {
            listener.onContact1();
        } else if (id == R.id.contact2_tv) {
            listener.onContact2();
        }
    }
}
