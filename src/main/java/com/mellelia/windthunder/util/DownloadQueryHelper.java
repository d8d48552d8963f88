/*
 * Wraps a DownloadManager to read one download's progress: queryProgress filters by id, reads the
 * first matching row and returns bytes so far, total bytes and status in a three-element array.
 */
package com.mellelia.windthunder.util;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

/**
 * @note 支持下载进度的查询功能
 *
 */
public class DownloadQueryHelper {
  public final static Uri downloadsUri = Uri.parse("content://downloads/my_downloads");

  private DownloadManager downloadManager;
  private static boolean checked = false;
  private static boolean available = false;
  private static Method reflectMethod = null;
  private static Method reflectMethodAlt = null;

  public DownloadQueryHelper(DownloadManager downloadManager) {
    this.downloadManager = downloadManager;
  }

  public int[] queryProgress(long downloadRefId) {
    // These defaults stay when no row matches; status 0 is none of DownloadManager's status
    // constants.
    int[] ret = new int[]{-1, -1, 0};//bytes so far, total size, status
    DownloadManager.Query getTarget = new DownloadManager.Query().setFilterById(downloadRefId);
    Cursor cursor = null;
    try {
      cursor = downloadManager.query(getTarget);
      if (cursor != null && cursor.moveToFirst()) {
        ret[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        ret[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        ret[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
      }
    } finally {
      // Closed in finally, so the cursor is released even when getColumnIndexOrThrow throws for a
      // missing column.
      if (cursor != null) {
        cursor.close();
      }
    }

    return ret;
  }
}
