/*
 * Item click handler for SearchShopActivity's history list. It copies the tapped sender or
 * receiver record, chosen by activity.flag, into a Sender. It then starts EditAssignActivity with
 * that Sender, the street, the doorplate and by_history set to true. Sender records return under
 * request code 0 and receiver records under 1, so the activity's result handler can tell the two
 * apart.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mellelia.windthunder.model.OrderReceiverInfo;
import com.mellelia.windthunder.model.OrderSenderInfo;
import com.mellelia.windthunder.model.Sender;

/**
 * Opens EditAssignActivity prefilled with the tapped history entry; it is not saved again.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchShopActivity activity;

    HistoryItemClickListener(SearchShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Sender sender = new Sender();
        String doorplate;
        // Any flag other than "send", null included, is treated as a receiver; calling equals on
        // the literal keeps a null flag from throwing.
        if ("send".equals(activity.flag)) {
            // position indexes this list directly, so the list view must show these records in the
            // same order, with nothing before them.
            OrderSenderInfo info = activity.senderInfos.get(position);
            sender.setName(info.getName());
            sender.setTel(info.getTel());
            sender.setAddress(info.getAddrLocation());
            sender.setLatitude(info.getLat());
            sender.setLongitude(info.getLon());
            // The record's state value is what goes into the Sender's province.
            sender.setProvince(info.getState());
            sender.setCity(info.getCity());
            sender.setDistrict(info.getDistrict());
            // The detailed part of the address stays out of Sender and is passed separately as the
            // doorplate extra.
            doorplate = info.getAddrInfo();
        } else {
            OrderReceiverInfo info = activity.receiverInfos.get(position);
            sender.setName(info.getName());
            sender.setTel(info.getTel());
            sender.setAddress(info.getAddrLocation());
            sender.setLatitude(info.getLat());
            sender.setLongitude(info.getLon());
            sender.setProvince(info.getState());
            sender.setCity(info.getCity());
            sender.setDistrict(info.getDistrict());
            doorplate = info.getAddrInfo();
        }
        Intent i = new Intent(activity, EditAssignActivity.class);
        // A custom action string that the target can check. It does not choose the activity,
        // because the class is set explicitly.
        i.setAction("mAction");
        i.putExtra("info", sender);
        // street repeats sender.getAddress(), which is the located address from addrLocation.
        i.putExtra("street", sender.getAddress());
        i.putExtra("doorplate", doorplate);
        i.putExtra("by_history", true);
        if ("send".equals(activity.flag)) {
            i.putExtra("flag", "send");
            activity.startActivityForResult(i, 0);
        } else {
            i.putExtra("flag", "receiver");
            activity.startActivityForResult(i, 1);
        }
    }
}
