/*
 * Records each picker selection on PickAssignTimeActivity. The row position and its shown text are
 * both stored, replacing the previous choice, and the which argument is ignored.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.widget.pickui.picker.PickerUI;

/**
 * Remembers the time the user picked, which save returns.
 */
class TimePickerItemListener implements PickerUI.PickerUIItemClickListener {
    final PickAssignTimeActivity activity;

    TimePickerItemListener(PickAssignTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickPickerUI(int which, int position, String valueResult) {
        activity.selectedIndex = position;
        activity.selectedTime = valueResult;
    }
}
