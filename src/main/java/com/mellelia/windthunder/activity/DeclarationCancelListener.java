/*
 * Cancel button handler for the declaration confirm dialog. It logs the click against
 * WindthunderDeclarationActivity and dismisses only the dialog, leaving the activity open.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class DeclarationCancelListener implements View.OnClickListener{
	final WindthunderDeclarationActivity activity;
	final AlertDialog dialog;
	
	DeclarationCancelListener (WindthunderDeclarationActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		ActionLogger.logClickFrom("dialog_declaration_confirm btn_cancel", WindthunderDeclarationActivity.class, "点击 取消");
		dialog.dismiss();
	}
}
