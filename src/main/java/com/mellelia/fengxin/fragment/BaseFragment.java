/*
 * Gives subclass fragments one lazily created Inner_RefreshDialog, shows it again whenever it is
 * hidden, and then sets it to a loading, failure or success state with the given text.
 */
package com.mellelia.fengxin.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.mellelia.fengxin.widget.Inner_RefreshDialog;

public class BaseFragment extends Fragment{
	private Inner_RefreshDialog mInnerRefreshDialog;
	
	public void showInnerDialog(Context context, String content, int status) {
		if (mInnerRefreshDialog == null) {
			mInnerRefreshDialog = new Inner_RefreshDialog(context);
			mInnerRefreshDialog.show(context, content);
		}
		if (!mInnerRefreshDialog.isShowing()) {
			mInnerRefreshDialog.show(context, content);
		}
		// A status value other than the three constants leaves the dialog on screen with whatever
		// state it had before.
		switch (status) {
		case Inner_RefreshDialog.LOADING:// 刷新状态
			mInnerRefreshDialog.setStatus(Inner_RefreshDialog.LOADING, content);
			break;
		case Inner_RefreshDialog.LOADINGFAIL:// 失败状态
			mInnerRefreshDialog.setStatus(Inner_RefreshDialog.LOADINGFAIL, content);
			break;
		case Inner_RefreshDialog.LOADINGSUCCESS:// 完成状态
			mInnerRefreshDialog.setStatus(Inner_RefreshDialog.LOADINGSUCCESS, content);
			break;
		}
	}
}
