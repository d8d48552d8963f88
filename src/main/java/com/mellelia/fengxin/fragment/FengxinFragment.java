/*
 * Runs a chat screen whose messages live in one list, mChatMsgList, which also backs the list
 * adapter and is kept oldest first. onActivityCreated stores the token and role, wires the views,
 * registers a local broadcast receiver and loads the first page. Each server response goes through
 * updateChatList, which decides by message id whether to prepend or append. Text is posted through
 * Server. Images are picked from the album or camera, scaled, uploaded through EncryptUtil and
 * then sent as an ordinary text message that wraps the stored image URL.
 */
package com.mellelia.fengxin.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.mellelia.fengxin.R;
import com.mellelia.fengxin.adapter.ChatServiceAdapter;
import com.mellelia.fengxin.model.ChatServiceMsgInfo;
import com.mellelia.fengxin.param.SendChatParam;
import com.mellelia.fengxin.server.Server;
import com.mellelia.fengxin.util.BitmapUtils;
import com.mellelia.fengxin.util.Constant;
import com.mellelia.fengxin.util.CustomUtils;
import com.mellelia.fengxin.util.EncryptUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.fengxin.util.SystemUtils;
import com.mellelia.fengxin.widget.Inner_RefreshDialog;
import com.mellelia.windthunder.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FengxinFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	//方向：正在加载上面的消息
	private static final int DIRECTION_UP = 0;
	//方向：加载最新的消息
	private static final int DIRECTION_DONW = 1;
	
	//从相册选取照片
	private static final int REQ_PHOTO = 100;
	/**
	 * Request code for camera capture; the camera writes its picture straight into mTipImg.
	 */
	private static final int REQ_CAMERA = 200;
	
	/**
	 * Set in onActivityCreated and null before it, so toasts and preferences can only be used
	 * after that point.
	 */
	Context mContext;
	
	/**
	 * 聊天消息内容
	 */
	private PullToRefreshListView mListView;
	/**
	 * 输入框
	 */
	EditText mEditText;
	/**
	 * Listview适配器
	 */
	private ChatServiceAdapter mAdapter;
	/**
	 * 角色类型
	 */
	private String mRole = "CLIENT";

	/**
	 * 聊天消息数据
	 */
	private List<ChatServiceMsgInfo> mChatMsgList=new ArrayList<ChatServiceMsgInfo>();
	
	private ImageView mSendBtn;
	/**
	 * 选择图片按钮
	 */
	private ImageView mIvSelectPhoto;
	/**
	 * One shared path for both the copied album picture and the camera output; it is created at
	 * the end of initCustom.
	 */
	File mTipImg;
	/**
	 * Most recently decoded picture, recycled in the upload callback once the image message has
	 * been posted.
	 */
	Bitmap mBitmap;
	/**
	 * Base URL for uploaded images, read from the system property fengxin.images with a fixed
	 * fallback, and prefixed to the key returned by the upload.
	 */
	private static final String QINIU_URL = System.getProperty("fengxin.images", "http://images.example/");//骑牛空间地址
    
    /**
     * Kept in a field so that initCustom and onDestroy can unregister the same instance.
     */
    private NewMessageUpdateReceiver mNewMessageUpdateReceiver;
	
	private View.OnClickListener mSendMsgListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The trimmed text is passed on, so a box holding only spaces gets the "please enter a
			// message" toast instead of a request.
			postChatMessage(mEditText.getText().toString().trim());
		}
	};
	private View.OnClickListener mUploadImageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			uploadTipImg();
		}
	};

	/**
	 * 收到新消息广播时拉取最新消息
	 */
	class NewMessageUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			getAllNewMessage();
		}
	}

	/**
	 * Empty body, though onResume calls it each time.
	 */
	private void clearUnread() {
	}
	
	/**
	 * 获取最新的消息
	 */
	final void getAllNewMessage() {
		// Anchors on the newest loaded id with limit 0 and the downward direction. With nothing
		// loaded it does nothing, and the first page is left to getInitialMessage.
		if (mChatMsgList != null && mChatMsgList.size() > 0) {
			requestChatMessage(mChatMsgList.get(mChatMsgList.size() - 1).getId(), 0, DIRECTION_DONW);
		}
	}
	
	private void getInitialMessage() {
		// Runs only before any message is loaded, asking for the latest 20 from id 0.
		if(mChatMsgList!=null && mChatMsgList.size()==0){
			requestChatMessage(0, 20, DIRECTION_UP);
		}
	}

	/**
	 * 下拉获取上面的消息
	 */
	private void getOldMessage() {
		if (mChatMsgList != null && mChatMsgList.size() > 0) {
			// Anchors on the oldest loaded id and asks for 10 older messages.
			requestChatMessage(mChatMsgList.get(0).getId(), 10, DIRECTION_UP);
		} else {
			// Ends the pull gesture even without a request, so the refresh indicator does not stay
			// spinning.
			mListView.onRefreshComplete();
		}
	}
	
	/**
	 * On success the returned message is appended and the input is cleared. On failure the text
	 * stays in the box and a failure dialog is shown. Uploaded images also come through here.
	 */
	final void postChatMessage(String message){
		if (message != null && message.trim().length() != 0) {
			Callback<ChatServiceMsgInfo> callback=new Callback<ChatServiceMsgInfo>() {
				@Override
				public void success(ChatServiceMsgInfo info, Response response) {
					updateChatList(info);
					mEditText.setText("");
				}
				@Override
				public void failure(RetrofitError error) {
					showInnerDialog(getActivity(), "消息发送失败，请检查网络", Inner_RefreshDialog.LOADINGFAIL);
				}
			};
			
			SendChatParam param=new SendChatParam();
			param.message=message;
			param.role=mRole;
			Server.getFengXinInstance(getActivity()).postChatContent(param,callback);
		} else {
			UiUtils.showToast(mContext, "请输入要发送的消息");
		}
	}
	
	/**
	 * The direction is only sent to the server; where the results go is decided later in
	 * updateChatList by comparing ids. A failure completes the pull refresh here because
	 * updateChatList is never reached.
	 */
	private void requestChatMessage(int id, int limit, final int direction) {
		Callback<List<ChatServiceMsgInfo>> callback=new Callback<List<ChatServiceMsgInfo>>() {
			@Override
			public void success(List<ChatServiceMsgInfo> list, Response response) {
				updateChatList(list);
			}
			@Override
			public void failure(RetrofitError error) {
				UiUtils.showToast(mContext, "获取消息失败，请检查网络");
				mListView.onRefreshComplete();
			}
		};
		Server.getFengXinInstance(getActivity()).requestChatContent(mRole, id, limit, direction,callback);
	}

	/**
	 * Takes the role from the arguments only when the key is present, otherwise keeping CLIENT. It
	 * writes the token even when there are no arguments, leaving it at its initial value.
	 */
	private void saveToken() {
		String token = "";
		Bundle bundle=getArguments();
		if(bundle!=null){
			token = bundle.getString("token");
			if(bundle.containsKey("role")){
				mRole = bundle.getString("role");
			}
		}
		PrefsHelper sp=new PrefsHelper(mContext, Constant.SharedPrefrence.SHARED_NAME);
		sp.putString(Constant.SharedPrefrence.TOKEN, token);
	}

	/**
	 * A null bitmap only produces a toast; otherwise it is written to a file and uploaded.
	 */
	private void upLoadBitMap(Bitmap bm) {
		if(bm==null){
			UiUtils.showToast(mContext, "上传照片失败");
		}else{
			File file=BitmapUtils.bitmapToFile(bm);
			upLoadFile(file);
		}
	}
	
	/**
	 * Needs an existing file. On success it posts "[img]" + QINIU_URL + key + "[/img]", so a key
	 * abc becomes that URL wrapped in img tags. Any exception in that block, such as a missing
	 * "key" field, shows the failure dialog.
	 */
	private void upLoadFile(File file){
		if(file!=null && file.exists()){
			showInnerDialog(getActivity(), "上传中...", Inner_RefreshDialog.LOADING);
			EncryptUtil.upLoadImage(file, new UpCompletionHandler() {
				@Override
				public void complete(String key, ResponseInfo info, JSONObject data) {
					if (info.isOK()) {
						try {
							showInnerDialog(getActivity(), "上传照片成功", Inner_RefreshDialog.LOADINGSUCCESS);
							String result = "[img]" + QINIU_URL + data.getString("key") + "[/img]";
							postChatMessage(result);
							mBitmap.recycle();
						} catch (Exception e) {
							showInnerDialog(getActivity(), "上传照片失败", Inner_RefreshDialog.LOADINGFAIL);
						}
					} else {
						showInnerDialog(getActivity(), "上传照片失败", Inner_RefreshDialog.LOADINGFAIL);
					}
				}
			});
		}else{
			UiUtils.showToast(mContext, "上传照片失败");
		}
	}
	
	/**
	 * 更新底层view
	 */
	private void updateBottomView(List<ChatServiceMsgInfo> list) {
		mChatMsgList.addAll(list);
		mAdapter.notifyDataSetChanged();
		// Scrolls to the last row so the newest message is visible.
		mListView.getRefreshableView().setSelection(mChatMsgList.size() - 1);
		mListView.onRefreshComplete();
	}
	
	/**
	 * 追加一条消息并滚动到底部
	 */
	private void updateChatList(ChatServiceMsgInfo info) {
		// A null message is ignored, leaving the list and scroll position unchanged.
		if (mChatMsgList != null && info != null) {
			mChatMsgList.add(info);
			mAdapter.notifyDataSetChanged();
			mListView.getRefreshableView().setSelection(mChatMsgList.size() - 1);
		}
	}
	
	private void updateChatList(List<ChatServiceMsgInfo> list) {
		if (mChatMsgList != null) {
			// An empty or null result still completes the pull refresh, so the indicator does not
			// hang.
			if (list == null || list.size() == 0) {
				UiUtils.showToast(mContext, "没有获取到消息");
				mListView.onRefreshComplete();
			} else {
				// Compares the first received id with the newest local id. For example, local last
				// id 50 and a batch starting at 51 is appended, while a batch starting at 30 from
				// a pull-down is prepended. An empty local list always appends. This relies on the
				// server returning ids in ascending order.
				int id = list.get(0).getId();
				if (mChatMsgList.size() > 0) {
					int localId = mChatMsgList.get(mChatMsgList.size() - 1).getId();
					if (id > localId) {
						updateBottomView(list);
					} else {
						updateTopView(list);
					}
				} else {
					updateBottomView(list);
				}
			}
		}
	}
	
	/**
	 * 更新顶层view
	 */
	private void updateTopView(List<ChatServiceMsgInfo> list) {
		// Inserts at the front and keeps the current selection, so the reader's position is not
		// forced to the bottom.
		mChatMsgList.addAll(0, list);
		mAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
	}
	
	/**
	 * Must run after onCreateView, because it reads the inflated root through getView.
	 * PULL_FROM_START allows only the pull-down gesture that loads older messages.
	 */
	public void initCustom(){
		View rootView = getView();
		mListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_content);
		mEditText = (EditText) rootView.findViewById(R.id.edit_send_msg);
		mSendBtn = (ImageView) rootView.findViewById(R.id.btn_send_msg);
		mSendBtn.setOnClickListener(mSendMsgListener);
		mAdapter = new ChatServiceAdapter(getActivity(), mChatMsgList);
		mListView.setAdapter(mAdapter);
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(this);
		mListView.setOnItemClickListener(mAdapter);
		
		mIvSelectPhoto =(ImageView) rootView.findViewById(R.id.iv_select_photo);
		mIvSelectPhoto.setOnClickListener(mUploadImageListener);
		
		// A view made again (back stack) replaces the receiver of the view before it
		CustomUtils.unRegisterLocalReceiver(getActivity(), mNewMessageUpdateReceiver);
		mNewMessageUpdateReceiver = new NewMessageUpdateReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Constant.BROADACTION.FENXIN);
		CustomUtils.registerLocalReceiver(getActivity(), mNewMessageUpdateReceiver, intentFilter);
		
		//获取最新的20条消息
		getInitialMessage();
		
		//初始化图片的路径
		mTipImg=new File(Environment.getExternalStorageDirectory(), "shop.jpg");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext=getActivity();
		saveToken();
		initCustom();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored.
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==REQ_PHOTO){
				try {
					// An album picture arrives as a content Uri and is first copied to mTipImg,
					// then decoded and scaled to fit 720 by 1280. If that runs out of memory,
					// decoding falls back to BitmapUtils.getimage.
					SystemUtils.saveToFile(mContext, data.getData(), mTipImg.getAbsolutePath());
					mBitmap=BitmapUtils.scaleBitmap(mTipImg.getAbsolutePath(), 
							720, 1280, true);
				} catch (OutOfMemoryError e) {
					mBitmap=BitmapUtils.getimage(mTipImg.getAbsolutePath());
				}
				if(mBitmap!=null){
					upLoadBitMap(mBitmap);
				}
			}else if(requestCode==REQ_CAMERA){
				try {
					// The camera has already written to mTipImg, so only the decoding step is
					// needed here.
					mBitmap=BitmapUtils.scaleBitmap(mTipImg.getAbsolutePath(), 
							720, 1280, true);
				} catch (OutOfMemoryError e) {
					mBitmap=BitmapUtils.getimage(mTipImg.getAbsolutePath());
				}
				if(mBitmap!=null){
					upLoadBitMap(mBitmap);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_chat_service, container,false);
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the registration in initCustom.
		CustomUtils.unRegisterLocalReceiver(getActivity(), mNewMessageUpdateReceiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page session started in onResume.
		Analytics.onPageEnd("聊天服务页面结束");
		Analytics.onPause(getActivity());	
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getOldMessage();
	}

	/**
	 * Left empty; with PULL_FROM_START set in initCustom, only the pull-down callback is expected.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("聊天服务页面启动");	
		Analytics.onResume(getActivity());	
		// The broadcast below reaches this fragment's own receiver, which calls getAllNewMessage.
		clearUnread();
		// Messages that came while the chat was away are fetched on return.
		CustomUtils.sendLocalBroadcast(getActivity(), new Intent(Constant.BROADACTION.FENXIN));
	}

	/**
	 * Shows a two-choice dialog. Each button starts its own intent with a distinct request code
	 * and dismisses the dialog whether or not an app could handle the intent.
	 */
	public void uploadTipImg() {
		final AlertDialog dialog=CustomUtils.createDialogNormal(mContext, R.layout.dialog_pick_photo, false);
		TextView tv_title=(TextView) dialog.findViewById(R.id.tv_title);
		tv_title.setText("选择照片来源");
		dialog.findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				// Limits the picker to JPEG images.
				intent.setType("image/jpeg");
				// If no installed app can resolve the intent, a toast is shown instead of starting
				// the activity.
				if(UiUtils.canResolveIntent(mContext, intent)){
					startActivityForResult(intent, REQ_PHOTO);
				}else{
					UiUtils.showToast(mContext, "请安装相册应用后重试");
				}
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			    // EXTRA_OUTPUT makes the camera save the full image to mTipImg, which
			    // onActivityResult then reads.
			    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTipImg));
				if(UiUtils.canResolveIntent(mContext, intent)){
					startActivityForResult(intent, REQ_CAMERA);
				}else{
					UiUtils.showToast(mContext, "请安装相机应用后重试");
				}
				dialog.dismiss();
			}
		});
	}
}
