/*
 * Feeds string values to a spinner wheel, drawing each one with the time_picker_item layout. The
 * type string picks a unit suffix for hour, minute, month or day. For those types, values under
 * ten gain a leading zero; any other type shows the item unchanged.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;

import com.mellelia.windthunder.R;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class TimePickerAdapter extends AbstractWheelTextAdapter {
    private String type;
    private List<String> items;

    public TimePickerAdapter(Context context,List<String> items,String type) {
        super(context, R.layout.time_picker_item, R.id.item_tv);
        this.items = items;
        this.type = type;
    }

    /**
     * Parses the value as an integer, so a non-numeric string throws. "5" becomes "05", while "12"
     * is returned as given.
     */
    private String zeroPad(String before) {
        int i = Integer.parseInt(before);
        return i < 10 ? "0" + i : before;
    }

    @Override
    public CharSequence getItemText(int i) {
        // Indices past the end yield an empty string instead of throwing.
        if (i >= getItemsCount()) return "";
        String item = items.get(i);
        if (type.equals("hour")) {
            return zeroPad(item) + "时";
        } else if (type.equals("minute")) {
            return zeroPad(item) + "分";
        } else if (type.equals("month")) {
            return zeroPad(item) + "月";
        } else if (type.equals("day")) {
            return zeroPad(item) + "日";
        }
        return item;
    }

    @Override
    public void notifyDataChangedEvent() {
        super.notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
