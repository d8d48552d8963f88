/*
 * Vertical panel holding a ListView of string options. The centre position is drawn in
 * colorTextCenter and every other row in colorTextNoCenter. setItems installs an adapter that
 * colours each row by comparing its position with centerPosition, and the setters that change the
 * position or the colours call refresh so the rows are rebuilt. A row tap, when taps are allowed,
 * moves the centre there, reports it to the listener and may hide the panel. setSettings applies a
 * whole PickerUISettings at once.
 */
package com.mellelia.windthunder.widget.pickui.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表：居中（选中）的一项用 colorTextCenter 显示；点一项就选中它并通知监听器，
 * autoDismiss 时随后收起
 */
public class PickerUI extends LinearLayout {

    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }

    private final ListView listView;
    private final List<String> items = new ArrayList<String>();
    /**
     * Starts at 0, so the first item is the centre until setCenterPosition or a tap moves it.
     */
    private int centerPosition;
    /**
     * These hold colour resource ids, not colour values; getView resolves them through
     * getResources.
     */
    private int colorTextCenter = android.R.color.black;
    private int colorTextNoCenter = android.R.color.darker_gray;
    private boolean autoDismiss;
    /**
     * Defaults to true here, but setSettings overwrites it with the value from the settings.
     */
    private boolean itemsClickables = true;
    private PickerUIItemClickListener listener;

    public PickerUI(Context context) {
        this(context, null);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With taps off, a tap is ignored completely: the centre does not move, the
                // listener is not called and the panel does not hide.
                if (!itemsClickables) {
                    return;
                }
                setCenterPosition(position);
                if (listener != null) {
                    // The first argument is always 0, and the value passed is the item text at the
                    // tapped position.
                    listener.onItemClickPickerUI(0, position, items.get(position));
                }
                if (autoDismiss) {
                    // Hides only this view, after the listener has already run.
                    setVisibility(GONE);
                }
            }
        });
    }

    public void setSettings(PickerUISettings settings) {
        // Null items leave the current list and adapter in place.
        if (settings.items != null) {
            setItems(getContext(), settings.items);
        }
        // A background of 0 is skipped by setBackgroundColorPanel, so the current background
        // stays.
        setBackgroundColorPanel(settings.backgroundColor);
        setAutoDismiss(settings.autoDismiss);
        // Settings built without withItemsClickables(true) hold false, so applying them turns taps
        // off.
        setItemsClickables(settings.itemsClickables);
    }

    public void setItems(Context context, List<String> newItems) {
        items.clear();
        // The items are copied into this view's own list, so later changes to newItems do not
        // reach the adapter.
        items.addAll(newItems);
        // Each call makes a new adapter, using the given context for the row views.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(getResources().getColor(position == centerPosition ? colorTextCenter : colorTextNoCenter));
                return view;
            }
        });
        // Scrolls the list so the current centre stays in view after the list is replaced;
        // centerPosition itself is kept.
        listView.setSelection(centerPosition);
    }

    public void setCenterPosition(int position) {
        centerPosition = position;
        // refresh repaints the rows with the new centre colour, then setSelection scrolls the
        // chosen row into view.
        refresh();
        listView.setSelection(position);
    }

    public void setColorTextCenter(int colorRes) {
        colorTextCenter = colorRes;
        refresh();
    }

    public void setColorTextNoCenter(int colorRes) {
        colorTextNoCenter = colorRes;
        refresh();
    }

    public void setBackgroundColorPanel(int colorRes) {
        if (colorRes != 0) {
            setBackgroundResource(colorRes);
        }
    }

    public void setLinesColor(int colorRes) {
        listView.setDivider(getResources().getDrawable(colorRes));
        // The divider height is fixed at one pixel, whatever the drawable's own size.
        listView.setDividerHeight(1);
    }

    public void setItemsClickables(boolean itemsClickables) {
        this.itemsClickables = itemsClickables;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Before setItems no adapter exists, so colour and position changes are only stored, and the
     * adapter applies them once it is made.
     */
    private void refresh() {
        if (listView.getAdapter() != null) {
            ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }
}
