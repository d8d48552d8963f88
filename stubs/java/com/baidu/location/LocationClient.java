// Stand-in for Baidu location's LocationClient, a device: reports a set position on start() and requestLocation().
// The position: system properties "baidu.location.lat" / "baidu.location.lon", default central Beijing; delivered
// once per call to the registered listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final double DEFAULT_LATITUDE = 39.915119;
    static final double DEFAULT_LONGITUDE = 116.403963;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("baidu.location.lat", "" + DEFAULT_LATITUDE)),
                    Double.parseDouble(System.getProperty("baidu.location.lon", "" + DEFAULT_LONGITUDE)),
                    option.openGps ? 10f : 40f, 0f);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Reports once, even when a scan span is set; Baidu location keeps sending fixes when the span
     * is at least 1000 ms.
     */
    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    // 0: a fix is on its way; 1: the client is not started; 2: no listener is registered.
    public int requestLocation() {
        // Never returns 6, which Baidu location gives when requests come too often.
        if (!started) return 1;
        if (listeners.isEmpty()) return 2;
        handler.post(report);
        return 0;
    }
}
