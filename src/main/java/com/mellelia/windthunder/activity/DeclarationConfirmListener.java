/*
 * Agree button handler for the declaration confirm dialog. It logs the click, starts
 * ShopInfoActivity, dismisses the dialog, logs the jump and then finishes the declaration
 * activity, so going back from the next screen skips it.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class DeclarationConfirmListener implements View.OnClickListener{
	final WindthunderDeclarationActivity activity;
	final AlertDialog dialog;
	
	DeclarationConfirmListener (WindthunderDeclarationActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		ActionLogger.logClickFrom("dialog_declaration_confirm btn_submit", WindthunderDeclarationActivity.class, "点击 同意");
		activity.startActivity(new Intent(activity, ShopInfoActivity.class));
		// Dismissing before finish() closes the dialog while its activity's window still exists.
		dialog.dismiss();
		ActionLogger.logJumpBetween("", WindthunderDeclarationActivity.class,
				ShopInfoActivity.class, "跳转到 注册 页");
		activity.finish();
	}
}
