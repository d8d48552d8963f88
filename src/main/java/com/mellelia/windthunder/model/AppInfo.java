/*
 * Holds package_name, app_name, version, version_name and setup_time, which are set only through
 * the constructors; the one-argument form leaves the rest at null or 0.
 */
package com.mellelia.windthunder.model;

public class AppInfo {
    private String package_name;
    private String app_name;
    private int version;
    private String version_name;
    private String setup_time;

    public AppInfo(String package_name) {
        this.package_name = package_name;
    }

    public AppInfo(String package_name, String app_name, int version, String version_name, String setup_time) {
        this.package_name = package_name;
        this.app_name = app_name;
        this.version = version;
        this.version_name = version_name;
        this.setup_time = setup_time;
    }
}
