/*
 * Click handler for one row's complain button: it keeps the deliver id from bind time and asks its
 * ComplainListAdapter to open the complaint dialog for that deliver.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;

class ComplainButtonListener implements View.OnClickListener {
    final ComplainListAdapter adapter;
    final String deliverId;

    ComplainButtonListener(ComplainListAdapter adapter, String deliverId) {
        this.adapter = adapter;
        this.deliverId = deliverId;
    }

    @Override
    public void onClick(View v) {
        adapter.showComplainDialog(deliverId);
    }
}
