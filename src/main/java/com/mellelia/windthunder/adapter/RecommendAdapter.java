/*
 * Shows the couriers in a Recommend result, one row each with avatar, name, start date and phone,
 * and dials the phone number of a tapped row. setRecommend replaces the whole result and
 * appendRecommend merges a further page into it. getCount treats a missing result or a missing
 * record list as empty.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Recommend;
import com.mellelia.windthunder.model.RecommendRecord;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.windthunder.util.ViewFinder;
import com.squareup.picasso.Picasso;

public class RecommendAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private Recommend recommend;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setRecommend(Recommend recommend) {
        this.recommend = recommend;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setRecommend with a non-null record list, because it adds to the
     * existing records in place; the stored count is overwritten by the new page's count.
     */
    public void appendRecommend(Recommend recommend){
        this.recommend.setCount(recommend.getCount());
        this.recommend.getRecords().addAll(recommend.getRecords());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (recommend == null || recommend.getRecords() == null)
            return 0;
        else
            return recommend.getRecords().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so the row keeps its layout params.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_invited_deliver, viewGroup, false);
        RecommendRecord record = recommend.getRecords().get(i);
        String gravatar=record.getDeliver_info().getGravatar();
        ImageView avatarView = ViewFinder.findCachedView(view, R.id.iv_avatar);
        // A null or empty gravatar shows the default avatar; otherwise Picasso loads the URL into
        // the row.
        if (TextUtils.isEmpty(gravatar))
            avatarView.setImageResource(R.drawable.ic_manager_avatar_default);
        else
            Picasso.with(context).load(gravatar).into(avatarView);
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_name)).setText("姓名：" + record.getDeliver_info().getName());
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_time)).setText(DateFormatHelper.formatWithPattern(record.getDeliver_info().getCreate_time(), "MM.dd")
                + "上岗");
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_tel)).setText("手机：" + record.getDeliver_info().getTel());
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position counts one header row above the records, so position 1 maps to
        // record 0.
        RecommendRecord record = recommend.getRecords().get(i-1);
        UiUtils.dialPhone(context, record.getDeliver_info().getTel());
    }
}
