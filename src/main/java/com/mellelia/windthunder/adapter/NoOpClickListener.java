/*
 * Ignores taps; GroupDetailsAdapter attaches it to BREACH_USER rows and then makes those rows not
 * clickable.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final GroupDetailsAdapter owner;

    NoOpClickListener(GroupDetailsAdapter groupDetailsAdapter) {
        this.owner = groupDetailsAdapter;
    }

    public void onClick(View view) {
    }
}
