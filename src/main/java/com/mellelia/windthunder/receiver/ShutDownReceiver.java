/*
 * Appends one line of the app's total network traffic to a log file on external storage each time
 * it receives a broadcast. It looks up the uid of package com.mellelia.windthunder and adds the
 * received and transmitted byte counts from TrafficStats. It then writes "time,bytes", taking the
 * time from DateFormatHelper.now(). A missing package or a write error is caught and ignored, so
 * in those cases nothing is written and nothing is reported.
 */
package com.mellelia.windthunder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Environment;

import com.mellelia.windthunder.util.DateFormatHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ShutDownReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    PackageManager pm;
    try {
      pm = context.getPackageManager();
      ApplicationInfo ai = pm.getApplicationInfo("com.mellelia.windthunder",
          PackageManager.GET_ACTIVITIES);
      // TrafficStats returns a negative value when it cannot report a count, and each side is
      // clamped to 0. For example, rx 1200 with tx -1 logs 1200. Each getter is called twice, once
      // for the test and once for the value.
      long receivedTrafficBytes = (TrafficStats.getUidRxBytes(ai.uid)) < 0 ? 0
          : TrafficStats.getUidRxBytes(ai.uid);
      long transmittedTrafficBytes = (TrafficStats.getUidTxBytes(ai.uid)) < 0 ? 0
          : TrafficStats.getUidTxBytes(ai.uid);
      long windThunderTrafficBytes = receivedTrafficBytes
          + transmittedTrafficBytes;
      String time = DateFormatHelper.now();
      // 在sd卡的流量记录文件末尾追加写入时间和流量使用数，文件不存在时创建
      File logFile = new File(Environment.getExternalStorageDirectory(),
          "windthunderNetData.log");
      FileWriter fileWriter = null;
      BufferedWriter bw = null;
      fileWriter = new FileWriter(logFile, true);
      bw = new BufferedWriter(fileWriter);
      bw.write(time + "," + windThunderTrafficBytes);
      bw.newLine();
      // close() flushes the buffer, so the line reaches the file only here.
      bw.close();
    } catch (PackageManager.NameNotFoundException e) {

    } catch (IOException e) {

    }
  }
}
