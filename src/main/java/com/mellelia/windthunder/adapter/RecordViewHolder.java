/*
 * Plain holder of child-view references for a GroupDetailsAdapter row, with the owning adapter
 * fixed at construction; every view field starts null until the adapter assigns it.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecordViewHolder {
        LinearLayout headerLayout;
        ImageView avatarView;
        TextView nameText;
        LinearLayout errorLayout;
        TextView errorTitleText;
        LinearLayout footerLayout;
        TextView footerText;
        TextView addressText;
        TextView errorText;
        TextView tipText;
        ImageView ticketImage;
        LinearLayout telLayout;
        TextView telText;
        TextView moneyText;
        TextView finishTimeText;
        LinearLayout ordersLayout;
        TextView customerPhoneText;
        View dividerView;
        TextView errorDetailText;
        TextView signErrorTipText;
        final GroupDetailsAdapter owner;

        RecordViewHolder(GroupDetailsAdapter owner) {
            this.owner = owner;
        }
    }
