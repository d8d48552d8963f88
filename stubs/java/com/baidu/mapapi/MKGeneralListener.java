// Stand-in for Baidu's old MKGeneralListener: told of network and key (permission) failures of the map engine.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
