/*
 * Click listener that dismisses its owning fragment's loading dialog; BaseFragment.showLoading
 * puts it on the dialog's content container.
 */
package com.mellelia.windthunder.fragment;

import android.view.View;

/**
 * 加载对话框点击后消失
 */
class DialogDismissListener implements View.OnClickListener {

    final BaseFragment owner;

    DialogDismissListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loadingDialog.dismiss();
    }
}
