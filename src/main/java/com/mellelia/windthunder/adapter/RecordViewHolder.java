package com.mellelia.windthunder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views; only the owner is set here, every view field stays null until assigned.
 */
class RecordViewHolder {
        LinearLayout headerLayout;
        ImageView avatarView;
        TextView nameText;
        LinearLayout errorLayout;
        TextView errorTitleText;
        LinearLayout footerLayout;
        TextView footerText;
        TextView errorTimeText;
        TextView errorCountText;
        TextView statusText;
        ImageView errorIcon;
        LinearLayout dateLayout;
        TextView dateText;
        TextView telText;
        TextView ordersCountText;
        LinearLayout ordersLayout;
        TextView moneyText;
        View dividerView;
        TextView extraText;
        TextView extraSecondText;
        final GroupDetailsAdapter owner;

        RecordViewHolder(GroupDetailsAdapter owner) {
            this.owner = owner;
        }
    }
