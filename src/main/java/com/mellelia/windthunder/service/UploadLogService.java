/*
 * Handles each upload intent on IntentService's worker thread by logging one info line with the
 * current time under the Monitor tag; the contents of the intent are not read.
 */
package com.mellelia.windthunder.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.mellelia.monitor.MonitorUtils;

/**
 * 上传操作日志。监控库把每个操作直接写进系统日志，这里只记下上传的时间
 */
public class UploadLogService extends IntentService {

    public UploadLogService() {
        super("UploadLogService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("Monitor", "upload log " + MonitorUtils.getCurrentTimeStr());
    }
}
