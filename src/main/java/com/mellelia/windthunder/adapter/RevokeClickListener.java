/*
 * Click handler for a revocable history row: it keeps that row's complaint id and opens the
 * adapter's confirmation dialog for it.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;

class RevokeClickListener implements View.OnClickListener {
    final ComplainHistoryAdapter adapter;
    final String id;

    RevokeClickListener(ComplainHistoryAdapter adapter, String id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        adapter.showRevokeDialog(id);
    }
}
