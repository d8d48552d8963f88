/*
 * Binds each return record to a row of the base list adapter: the time as a Chinese month and day,
 * the type as given, and the amount with a plus sign in front, so an amount of 5 shows as +5.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.BackRecordActivity;
import com.mellelia.windthunder.adapter.base.BaseListAdapter;
import com.mellelia.windthunder.model.BackRecord;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.List;

/**
 * 返还记录列表：时间、类型、金额
 */
public class BackRecordAdapter extends BaseListAdapter<BackRecord> {

    public BackRecordAdapter(BackRecordActivity activity, Context context, List<BackRecord> records, int layoutId) {
        super(context, records, layoutId);
    }

    @Override
    protected void bindView(View view, BackRecord record, int position) {
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_time)).setText(DateFormatHelper.toChineseMonthDay(record.getTime()));
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_type)).setText(record.getType());
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_amount)).setText("+" + record.getAmount());
    }
}
