/*
 * Callback for one page of blog items, used for both a refresh and a load-more as chosen by
 * loadMore. Success advances the activity's page counter, replaces or appends the adapter data and
 * sets the list's pull mode from the page size. Failure only logs, hides the dialog and ends the
 * refresh.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Blog;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class BlogListCallback extends ApiCallback<List<Blog>> {
	final BlogActivity activity;
	final boolean loadMore;
	
	BlogListCallback(BlogActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}
	
	@Override
	public void success(List<Blog> blogs, Response response) {
		onBlogsLoaded(blogs, response);
	}

	public void onBlogsLoaded(List<Blog> blogs, Response response) {
		ActionLogger.logSuccess(activity.getPageName(), "获取动态播报", response);
		Log.i("callback", "获取动态播报成功");
		// Unlike the bill callbacks, this does not check destroyed before touching the dialog and
		// list.
		activity.showSmoothDialog(false);
		activity.blogList.onRefreshComplete();
		// The counter goes up after every success, refreshes included, and this callback never
		// resets it.
		activity.page ++;
		if (loadMore) {
			activity.adapter.appendBlogs(blogs);
		} else {
			activity.adapter.setBlogs(blogs);
		}

		// a short page means there is nothing more to load
		if (blogs.size() < 10) {
			// Fewer than 10 items, for example 7, leave only pull-from-start enabled, so no
			// further load-more can begin. Exactly 10 keeps both directions open.
			activity.blogList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			activity.blogList.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		ActionLogger.logFailure(activity.getPageName(), "获取动态播报", error);
		Log.i("callback", "获取动态播报失败");
		activity.showSmoothDialog(false);
		activity.blogList.onRefreshComplete();
	}
}
