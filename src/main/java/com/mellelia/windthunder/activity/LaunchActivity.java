/*
 * Startup screen that chooses where the app goes next and drives the in-app update download.
 * onCreate clears the "wind_thunder" preferences once, based on a stored marker. It also prepares
 * dialogs and, from Gingerbread on, gets the system DownloadManager and a DownloadQueryHelper for
 * it. onResume registers a download-complete receiver and a content observer on the downloads
 * table, then asks the server for the version. onPause and onDestroy undo those registrations.
 * navigateNext reads stored flags and leads to the shortcut dialog, the guide, the main page or
 * the login page.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.StatsAgent;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.DownloadQueryHelper;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.TypefaceCache;
import com.romainpiel.titanic.library.TitanicTextView;

import java.io.File;

public class LaunchActivity extends BaseActivity {
    /**
     * Backed by the "wind_thunder" preference file opened in onCreate. Besides the navigation
     * flags, it keeps current_download_id so a queued download can be found again.
     */
    PrefsHelper preferences;
    AlertDialog updateDialog;
    NumberProgressBar progressBar;
    // Subclass for handling asynchronous messages
    /**
     * Launch页面的下载进度条Handler
     */
    Handler progressHandler = new DownloadProgressHandler(LaunchActivity.this);
    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(LaunchActivity.this);
    /**
     * Created in onCreate. It is registered on DownloadQueryHelper.downloadsUri in onResume and
     * removed in onPause, so download changes are observed only while this screen is in the
     * foreground.
     */
    private DownloadProgressObserver downloadObserver;
    /**
     * Id returned by enqueue in startDownload and used by updateDownloadProgress. It stays 0 until
     * a download is queued in this instance.
     */
    private long downloadId;
    /**
     * Stays null below Gingerbread, because onCreate only fetches the service from that API level
     * on.
     */
    private DownloadManager downloadManager;
    private DownloadQueryHelper downloadTracker;

    /**
     * 检查升级
     */
    private void checkUpdate() {
        // Runs on every onResume, so the version check repeats each time this screen comes back.
        VersionCheckCallback callback = new VersionCheckCallback(this);
        ApiClient.getInstance(this).getVersion(callback);
        ActionLogger.logGetRequest(getPageName(), "检察更新");
    }

    final void navigateNext() {
        // Checked in order: shortcut flag, then guide flag, then login state. Only the first step
        // that is not yet done acts.
        boolean hasCreated = this.preferences.getBoolean("HAVE_SHORTCUT", false);

        if (!hasCreated) {
            // The activity is not finished on this branch. It stays on screen under the shortcut
            // dialog.
            showShortcutDialog();
        } else {
            boolean hasShownGuard = this.preferences.getBoolean("has_show_guard", false);

            if (!hasShownGuard) {
                // go to show guard
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);

                ActionLogger.logJump("", getPageName(), "GuideActivity", "跳转到引导页");

                this.finish();
            } else {
                // Navigate to ThunderMainActivity or LoginChoose
                boolean logged = this.preferences.getBoolean("logged", false);
                String userId = this.preferences.getString("user_id", "");
                // Both conditions are needed. For example, logged true with an empty user_id still
                // goes to the login page.
                if (logged && !userId.equals("")) {
                    startActivity(new Intent(this, ThunderMainActivity.class));
                    ActionLogger.logJump("", getPageName(), "ThunderMainActivity", "跳转到主页");
                } else {
                    startActivity(new Intent(this, LoginChooseActivity.class));
                    ActionLogger.logJump("", getPageName(), "LoginChooseActivity", "跳转到登录页");
                }
                this.finish();
            }
        }
    }

    private void cancelDownload() {
        // 0 means "no download recorded". It is the default here and also the value written back
        // after removal.
        long downloadId = preferences.getLong("current_download_id", 0);

        if (downloadId != 0) {
            downloadManager.remove(downloadId);
            preferences.putLong("current_download_id", 0l);
        }
    }

    /**
     * 启动安装包下载
     */
    public void startDownload() {

        if (downloadManager != null) {
            // Removes the download recorded in preferences before a new one is queued, so at most
            // one update download is tracked.
            cancelDownload();
        }

        String apkUrl = "http://api.app-vendor.example:5555/downloads/apps/883/android/latest-package?app_type=windthunder";

        Uri uri = Uri.parse(apkUrl);

        Log.i("download", apkUrl);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Set which network type can be used, here TYPE_MOBILE and TYPE_WIFI
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        request.setAllowedOverRoaming(false);
        // The token travels in the Authorization header taken from ApiClient, not in the URL.
        request.addRequestHeader("Referer", "http://app-vendor.example");
        // token在请求头中，不放进URL
        request.addRequestHeader("Authorization", ApiClient.getInstance(this).getAuthorization());

        MimeTypeMap myMime = MimeTypeMap.getSingleton();

        // 设置下载文件的MIME类型
        request.setMimeType(myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl)));

        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);

        // 删除旧的安装包，设置存放文件的本地路径
        File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/WindThunder.apk");
        // The old file is deleted first so the new download can take the same fixed name,
        // WindThunder.apk, in the public Downloads folder.
        if (file.exists()) {
            file.delete();
        }

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "WindThunder.apk");
        request.setTitle("风呼叫更新");

        // enqueue returns the download id. It is kept both in the field and in preferences, so
        // cancelDownload can still find it after the activity is recreated.
        this.downloadId = downloadManager.enqueue(request);

        preferences.putLong("current_download_id", downloadId);
    }

    /**
     * 显示更新弹窗
     */
    public void showUpdateDialog(String message) {
        // The dialog is made non-cancelable, so back does not close it; the update button is the
        // way on.
        updateDialog = DialogUtil.createDialog(LaunchActivity.this, R.layout.dialog_update, false);
        updateDialog.setCancelable(false);
        Window window = updateDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        // A dimAmount of 1.0 fully darkens everything behind the dialog.
        params.dimAmount = 1.0f;
        window.setAttributes(params);

        LinearLayout layoutContent = (LinearLayout) window.findViewById(R.id.ll_content);
        LinearLayout layoutUpdating = (LinearLayout) window.findViewById(R.id.ll_updating);

        TextView messageView = (TextView) window.findViewById(R.id.tv_message);
        TextView titleView = (TextView) window.findViewById(R.id.tv_title);
        Button submitButton = (Button) window.findViewById(R.id.btn_submit);

        TitanicTextView titanicTextView = (TitanicTextView) window.findViewById(R.id.ttv_downloading);
        Typeface typeface = TypefaceCache.loadTypeface(this, "Satisfy-Regular.ttf");
        titanicTextView.setTypeface(typeface);

        // Kept in a field so progressHandler can update the bar as progress messages arrive.
        progressBar = (NumberProgressBar) window.findViewById(R.id.npb_rate);

        titleView.setText("更新提示");
        messageView.setText(message);
        submitButton.setText("更新");

        // The listener gets the content layout, the updating layout and the animated text, so it
        // can switch the dialog from the message view to the downloading view.
        submitButton.setOnClickListener(new LaunchLayoutClickListener(LaunchActivity.this, layoutContent, layoutUpdating, titanicTextView));
    }

    /**
     * 更新update的进度
     */
    public void updateDownloadProgress() {
        // A null result from queryProgress means there is nothing to report, and no message is
        // sent.
        if (downloadTracker.queryProgress(downloadId) != null) {
            int[] progresses = downloadTracker.queryProgress(downloadId);
            // Message what is 0, arg1 and arg2 are the first two entries, and obj is the third
            // entry boxed as an Integer. progressHandler reads them on the main thread.
            progressHandler.sendMessage(progressHandler.obtainMessage(0, progresses[0], progresses[1], progresses[2]));
        }
    }

    /**
     * 显示创建快捷方式对话框
     */
    public void showShortcutDialog() {
        AlertDialog shortcutDialog = DialogUtil.createTwoButtonDialog("提示", "是否添加桌面快捷方式！", "不再提示", "立即添加", LaunchActivity.this,
                false);
        Button cancelButton = (Button) shortcutDialog.findViewById(R.id.btn_cancel);
        Button submitButton = (Button) shortcutDialog.findViewById(R.id.btn_submit);

        // Handles the dialog being cancelled, for example with back, as well as the button taps
        // wired below.
        shortcutDialog.setOnCancelListener(new LaunchCancelListener(LaunchActivity.this));

        // One listener instance serves both buttons and tells them apart inside its own onClick.
        LaunchDialogClickListener listener = new LaunchDialogClickListener(LaunchActivity.this);

        cancelButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }

    public String getPageName() {
        return "LaunchActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        preferences = new PrefsHelper(this, "wind_thunder");
        // Any stored value other than 13, including the -1 default on a first run, clears the
        // whole file and then stores 13, so the wipe happens only once. Clearing also removes
        // HAVE_SHORTCUT, has_show_guard, logged and user_id, which sends navigateNext back to its
        // first step.
        if (preferences.getInt("clear_data", -1) != 13) {
            preferences.clear();
            preferences.putInt("clear_data", 13);
            Log.i("clear", "清空数据成功");
        } else {
            Log.i("clear", "不是第一次运行，不用清空数据");
        }

        Display d = this.getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        Log.i("display", "屏幕分辨率为：" + width + "x" + height);

        // 初始化Dialog
        DialogUtil.initDialog(this);

        downloadObserver = new DownloadProgressObserver(this);

        // DownloadManager is only available from Gingerbread on. Below that level, downloadManager
        // and downloadTracker stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            downloadTracker = new DownloadQueryHelper(downloadManager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerReceiver in onResume.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches registerContentObserver in onResume.
        getContentResolver().unregisterContentObserver(downloadObserver);

        StatsAgent.onPageEnd("启动页");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered before checkUpdate, so a completion broadcast can be received
        // once a download is running.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        checkUpdate();

        getContentResolver().registerContentObserver(DownloadQueryHelper.downloadsUri, true, downloadObserver);

        StatsAgent.onPageStart("启动页");
        StatsAgent.onResume(this);
    }
}
