// Stand-in for Baidu's old BMapManager: the map engine; init checks only that a key is given (else permission error 300).
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.search.core.PlaceTable;

public class BMapManager {
    private static final int PERMISSION_CHECK_ERROR = 300;

    public BMapManager(Context context) {
    }

    public boolean init(String key, final MKGeneralListener listener) {
        if (key == null || key.isEmpty()) {
            PlaceTable.deliver(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onGetPermissionState(PERMISSION_CHECK_ERROR);
                }
            });
        }
        return true;
    }
}
