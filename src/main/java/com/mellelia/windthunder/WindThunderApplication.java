/*
 * Application subclass whose public mapManager field shares one BMapManager across the app.
 * Nothing here creates it, so it stays null until something assigns it.
 */
package com.mellelia.windthunder;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

/**
 * 应用类，持有全局共用的百度地图引擎
 */
public class WindThunderApplication extends Application {
    public BMapManager mapManager;
}
