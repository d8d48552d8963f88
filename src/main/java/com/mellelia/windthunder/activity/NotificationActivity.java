/*
 * Lists announcements in a pull-to-refresh list with paging. Pulling down resets page to 1 and
 * pulling up increments it; both call loadMessages, which passes a flag to AnnounceHandler telling
 * it whether to add to the list or replace it. onResume reloads page 1, so returning to the screen
 * refreshes it. filterAnnounces sets the read state of type "100" items from two preference
 * stores.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.AnnounceAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Announce;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.PrefsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class NotificationActivity extends BaseActivity implements OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {
	
	private PrefsHelper prefs;
	
	private TextView backView;
	PullToRefreshListView listView;
	
	AnnounceAdapter adapter;
	
	/**
	 * 1-based page number, sent to the server as a string.
	 */
	private int page = 1;
	
	LinearLayout emptyView; 
	
	RelativeLayout contentLayout; 
	
	/**
	 * While true, loadMessages opens the smooth loading dialog before the request.
	 */
	boolean firstLoad = true;
	
	/**
	 * Holds one boolean read flag per announcement, keyed by announcement id.
	 */
	private PrefsHelper announcePrefs;//通知存储
	
	public void initViews(){
		prefs = new PrefsHelper(this, "wind_thunder");
		
		//通知记录
		announcePrefs = new PrefsHelper(this, "annouce_shared");
		
		backView = (TextView)findViewById(R.id.tv_back);
		backView.setText("通知中心");
		contentLayout = (RelativeLayout)findViewById(R.id.fragment_content);
		listView = (PullToRefreshListView)findViewById(R.id.ptrlv_announce);
		emptyView = (LinearLayout)findViewById(R.id.ll_nothing);
		adapter = new AnnounceAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnRefreshListener(this);
		// BOTH enables the pull-down and pull-up gestures that drive the two refresh callbacks.
		listView.setMode(Mode.BOTH);
	}
	
	public void bindListeners(){
		backView.setOnClickListener(this);
	}
	
	public String getPageName() {
		return "AnnounceActivity";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.tv_back){
			ActionLogger.logClick("tv_back", getPageName(), "点击 顶部返回");
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		initViews();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		AnalyticsAgent.onPageEnd("通知中心");
		
		AnalyticsAgent.onPause(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		loadMessages(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page advances before the request, so a pull-up from page 1 asks for page 2 and marks
		// the load as one to add to the list.
		page ++;
		loadMessages(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		adapter.notifyDataSetChanged();
		// Reloads from page 1.
		page = 1;
		// Resets to page 1 each time the screen is resumed, so paging starts over after returning
		// here.
		loadMessages(false);
		
		AnalyticsAgent.onPageStart("通知中心");
		
		AnalyticsAgent.onResume(this);
	}
	
	final void loadMessages(boolean isLoadMore){
		AnnounceHandler handler = new AnnounceHandler(this, isLoadMore);
		
		if (firstLoad) {
        	showSmoothDialog(true);
		}
		// The page goes out as a string, for example "2"; the same value is logged with the
		// request.
		ApiClient.getInstance(this).getAnnounces("" + page, handler);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", "" + page);
		ActionLogger.logGetRequest(getPageName(), "获取消息", map); 
	}
	
	/**
	 * Changes the items in place and returns the same list; null or empty input comes back as it
	 * is. Only type "100" items change: with a divider of 1000 ms, an item created at 900 is
	 * marked read, and one created at 1200 takes its flag from announcePrefs, which defaults to
	 * false.
	 */
	List<Announce> filterAnnounces(List<Announce> announceList){
		if(announceList!=null && announceList.size()!=0){
			// With no stored divider the default is 0, so each type "100" item with a non-negative
			// time uses the per-id lookup.
			long dividerTime=prefs.getLong("announce_divider_time", 0L);
			for (Announce announce : announceList) {
				if (announce.getType().equals("100")) {
					long createTime=DateFormatHelper.toMillis(announce.getCreate_time());
					if (createTime < dividerTime) {
						announce.setHas_read(true);
					} else {
						boolean hasRead=announcePrefs.getBoolean(announce.getId(), false);
						announce.setHas_read(hasRead);
					}
				}
			}
		}
		return announceList;
	}
	
}
