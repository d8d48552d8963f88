/*
 * Handles clicks in the order-time dialog of NewOrderActivity. Each of the three day rows shows
 * its own check mark and hides the other two. It then rebuilds the activity's calendar from the
 * current moment shifted by zero, one or two days, and copies its year, month, day, hour and
 * minute into the activity. Finally it recomputes the selectable periods and previews the result
 * in timeView. The submit button shows whatever those shared activity fields hold at that moment
 * on the screen's call time view and closes the dialog.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;

import java.util.Calendar;

class NewOrderTimeClickListener implements View.OnClickListener {
    final NewOrderActivity activity;
    /**
     * Preview text that the day rows update; the screen's own call time view is only updated on
     * submit.
     */
    final TextView timeView;
    final ImageView todayCheck;
    final ImageView afterTomorrowCheck;
    final ImageView tomorrowCheck;

    NewOrderTimeClickListener(NewOrderActivity activity, ImageView todayCheck, ImageView tomorrowCheck, ImageView afterTomorrowCheck, TextView timeView) {
        this.activity = activity;
        this.todayCheck = todayCheck;
        this.tomorrowCheck = tomorrowCheck;
        this.afterTomorrowCheck = afterTomorrowCheck;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.today_linear) {
            todayCheck.setVisibility(View.VISIBLE);
            tomorrowCheck.setVisibility(View.GONE);
            afterTomorrowCheck.setVisibility(View.GONE);
            // A fresh instance is taken on every click, so the time fields reflect the moment of
            // the click, not the moment the dialog was opened.
            activity.calendar = Calendar.getInstance();
            activity.year = activity.calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to store a 1 to 12 month: January
            // reads 0 and is stored as 1.
            activity.month = activity.calendar.get(Calendar.MONTH) + 1;
            activity.day = activity.calendar.get(Calendar.DAY_OF_MONTH);
            activity.hour = activity.calendar.get(Calendar.HOUR_OF_DAY);
            activity.minute = activity.calendar.get(Calendar.MINUTE);
            // Periods are rebuilt from the chosen day and the current hour and minute.
            activity.populatePeriods(activity.day, activity.hour, activity.minute);
            activity.showDateTime(timeView);
        } else if (id == R.id.tomorrow_linear) {
            todayCheck.setVisibility(View.GONE);
            tomorrowCheck.setVisibility(View.VISIBLE);
            afterTomorrowCheck.setVisibility(View.GONE);
            activity.calendar = Calendar.getInstance();
            // Calendar.add rolls the month and year over as needed: from 31 December, adding one
            // day gives 1 January of the next year, and the year, month and day read below follow
            // it.
            activity.calendar.add(Calendar.DATE, 1);
            activity.year = activity.calendar.get(Calendar.YEAR);
            activity.month = activity.calendar.get(Calendar.MONTH) + 1;
            activity.day = activity.calendar.get(Calendar.DAY_OF_MONTH);
            activity.hour = activity.calendar.get(Calendar.HOUR_OF_DAY);
            activity.minute = activity.calendar.get(Calendar.MINUTE);
            activity.populatePeriods(activity.day, activity.hour, activity.minute);
            activity.showDateTime(timeView);
        } else if (id == R.id.after_tomorrow_linear) {
            todayCheck.setVisibility(View.GONE);
            tomorrowCheck.setVisibility(View.GONE);
            afterTomorrowCheck.setVisibility(View.VISIBLE);
            activity.calendar = Calendar.getInstance();
            // Two days ahead, with the same rollover; the hour and minute still equal the current
            // time of day.
            activity.calendar.add(Calendar.DATE, 2);
            activity.year = activity.calendar.get(Calendar.YEAR);
            activity.month = activity.calendar.get(Calendar.MONTH) + 1;
            activity.day = activity.calendar.get(Calendar.DAY_OF_MONTH);
            activity.hour = activity.calendar.get(Calendar.HOUR_OF_DAY);
            activity.minute = activity.calendar.get(Calendar.MINUTE);
            activity.populatePeriods(activity.day, activity.hour, activity.minute);
            activity.showDateTime(timeView);
        } else if (id == R.id.submit_btn) {
            // Submit copies the chosen time onto the screen's call time before closing the dialog.
            activity.showDateTime(activity.callTimeTv);
            activity.dialog.dismiss();
        }
    }
}
