package com.mellelia.windthunder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellelia.windthunder.util.DialogUtil;

/**
 * Alarm target that reads no intent data and only calls DialogUtil.uploadLogIfNeeded.
 */
public class UploadLogAlarmReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    DialogUtil.uploadLogIfNeeded(context);
  }
}
