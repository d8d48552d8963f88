/*
 * Single-choice list of complaint targets, each row showing an avatar loaded through ImageUrls, a
 * name and a radio image. Selection is stored on the ComplainMultiple items rather than on the
 * views. A tap reports the item's id and name to ComplainSelectListener, then marks only that item
 * selected and redraws, so recycled rows show the right radio.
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
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.ImageUrls;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ComplainManagerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    /**
     * The adapter's own list; setItems and addItems copy the given elements into it.
     */
    private List<ComplainMultiple> items = new ArrayList<ComplainMultiple>();
    private ComplainSelectListener listener;
    private int selectedPosition = -1;

    public ComplainManagerAdapter(Context context, ComplainSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sets the flag on exactly the item at position and clears all others; a position outside the
     * list clears every flag.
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
        return "ComplainManagerAdapter";
    }

    public void setItems(List<ComplainMultiple> items) {
        // Clearing first makes setItems replace the contents, while addItems only appends.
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
        // Ids are row positions, so they change when items are reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; a reused view is refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complain_manager, parent, false);
        }
        ComplainMultiple deliverer = getComplain(position);
        ImageView imgAvatar = ViewFinder.findCachedView(convertView, R.id.img_avatar);
        TextView tvName = ViewFinder.findCachedView(convertView, R.id.tv_name);
        ImageView imgRadio = ViewFinder.findCachedView(convertView, R.id.img_radio);
        DialogUtil.loadImage(context, imgAvatar, ImageUrls.getUrl(deliverer.getAvatar()));
        tvName.setText(deliverer.getName());
        // The radio image follows the model's flag, so it stays correct however the views are
        // recycled.
        if (deliverer.isSelected()) {
            imgRadio.setImageResource(R.drawable.ic_complain_checked_new);
        } else {
            imgRadio.setImageResource(R.drawable.ic_complain_unchecked_new);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions here are one ahead of item indexes: a tap at position 3 reads
        // items.get(2), so position must be at least 1.
        ActionLogger.logClick("List Item Position" + (position - 1), getPageName(), "点击 投诉配送经理列表项");
        DebugLog.logMessage((position - 1) + "被选中");
        ComplainMultiple item = getComplain(position - 1);
        // The listener is told before the flags change and the list redraws.
        listener.onItemSelected(item.getId(), item.getName());
        setSelectedPosition(position - 1);
    }
}
