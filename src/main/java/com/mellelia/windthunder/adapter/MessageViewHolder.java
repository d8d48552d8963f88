/*
 * Keeps references to the child views of one chat row and to the MessageAdapter it was made for;
 * the view fields start null until the row's builder fills them.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of one chat row: the quick-feedback panel of row 0, or a message bubble. */
class MessageViewHolder {
    final MessageAdapter adapter;
    TextView quickFeedback1Text;
    TextView quickFeedback2Text;
    TextView quickFeedback3Text;
    TextView contact1Text;
    TextView contact2Text;
    ImageView avatarView;
    View messageLayout;
    TextView contentText;
    View spaceLine;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
