/*
 * Feeds a single-choice list of shops, each row showing a name, an address and a radio image
 * chosen from the item's selected flag. Items are held in an internal list filled by setItems or
 * addItems. A tap reports the shop's id and name to ComplainSelectListener, then rewrites every
 * item's flag and redraws.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.ComplainMultiple;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of shops. It has the same selection rules and listener as
 * ComplainManagerAdapter.
 */
public class ComplainShopAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private List<ComplainMultiple> items = new ArrayList<ComplainMultiple>();
    private ComplainSelectListener listener;
    private int selectedPosition = -1;

    public ComplainShopAdapter(Context context, ComplainSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the item at position ends up selected; a position outside the list leaves none
     * selected.
     */
    private void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).setSelected(true);
            } else {
                items.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public ComplainMultiple getComplain(int position) {
        return items.get(position);
    }

    public String getPageName() {
        return "ComplainShopAdapter";
    }

    /**
     * Replaces all items, while addItems below keeps the existing ones and appends; both redraw.
     */
    public void setItems(List<ComplainMultiple> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<ComplainMultiple> items) {
        this.items.addAll(items);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getComplain(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row; otherwise the old row is refilled
        // with this shop's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complain_shop, parent, false);
        }
        ComplainMultiple shop = getComplain(position);
        TextView tvName = ViewFinder.findCachedView(convertView, R.id.tv_name);
        TextView tvAddress = ViewFinder.findCachedView(convertView, R.id.tv_address);
        ImageView imgRadio = ViewFinder.findCachedView(convertView, R.id.img_radio);

        // No image is loaded for shops; only the texts and the radio are set.
        tvName.setText(shop.getName());
        tvAddress.setText(shop.getAddress());
        // The radio reflects the item's stored flag rather than the row view's state, so recycling
        // cannot carry a stale check to another shop.
        if (shop.isSelected()) {
            imgRadio.setImageResource(R.drawable.ic_complain_checked_new);
        } else {
            imgRadio.setImageResource(R.drawable.ic_complain_unchecked_new);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is shifted down by one to reach the item: a tap at position 1 selects the first
        // shop, so position 0 has no item.
        ActionLogger.logClick("List Item Position" + (position - 1), getPageName(), "点击 投诉商户列表项");
        DebugLog.logMessage((position - 1) + "被选中");
        ComplainMultiple item = getComplain(position - 1);
        // The listener is called first, then the flags are updated and the list redraws.
        listener.onItemSelected(item.getId(), item.getName());
        setSelectedPosition(position - 1);
    }
}
