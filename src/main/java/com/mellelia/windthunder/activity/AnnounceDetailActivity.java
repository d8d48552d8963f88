/*
 * Shows one announce passed in the "announce" Parcelable extra: its title, its creation time
 * formatted as month, day, hour and minute, and its HTML body. For type "30101" announces it shows
 * either a handled label or allow and deny buttons, depending on whether the announce's args are
 * marked processed.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Announce;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.analytics.agent.Analytics;

public class AnnounceDetailActivity extends BaseActivity implements View.OnClickListener {

    private Announce announce;
    private LinearLayout actionLayout;
    private TextView handledView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: {
                ActionLogger.logClickFrom("tv_back", AnnounceDetailActivity.class, "点击 顶部返回 按钮");
                // Back goes through onBackPressed, so the normal back behavior applies.
                onBackPressed();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_detail);
        findViewById(R.id.tv_back).setOnClickListener(this);
        // The extra is required, because every later line reads from it.
        announce = getIntent().getParcelableExtra("announce");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(announce.getTitle());
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setText(DateFormatHelper.formatWithPattern(announce.getCreate_time(), "MM月dd日  HH:mm"));
        TextView tvBody = (TextView) findViewById(R.id.tv_body);
        // Body parse failures are caught and printed, so the rest of the screen still fills in.
        try {
            tvBody.setText(Html.fromHtml(announce.getBody()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String type = announce.getType();
        handledView = (TextView) findViewById(R.id.tv_handled);
        actionLayout = (LinearLayout) findViewById(R.id.ll_action);
        // Both views start hidden, so for any type other than "30101" neither one shows.
        handledView.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        if (type.equals("30101")) {
            // A processed announce shows only the handled label; an unprocessed one shows only the
            // action layout, with both buttons sent to onClick.
            if (announce.getArgs().isProcessed()) {
                handledView.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.VISIBLE);
                Button btnDeny = (Button) findViewById(R.id.btn_deny);
                Button btnAllow = (Button) findViewById(R.id.btn_allow);
                btnDeny.setOnClickListener(this);
                btnAllow.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onPageStart("通知详情");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("通知详情");
        Analytics.onPause(this);
    }
}
