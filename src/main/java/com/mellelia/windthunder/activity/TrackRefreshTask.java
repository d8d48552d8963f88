/*
 * Each run requests the order's track and posts itself again on the activity's handler after 30000
 * ms, so the loop lasts until it is removed from that handler.
 */
package com.mellelia.windthunder.activity;

/**
 * Asks for the courier's position now and again every 30 seconds while the screen is open.
 */
class TrackRefreshTask implements Runnable {
    final OrderTrackActivity activity;

    TrackRefreshTask(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestTrack(String.valueOf(activity.orderInfo.getOrder_id()));
        activity.handler.postDelayed(this, 30000);
    }
}
