/*
 * Base activity that gives subclasses three kinds of progress dialog, a reusable toast and a
 * destroyed flag. Each dialog is created the first time it is needed and kept in a field, so later
 * calls reuse the same instance. The destroyed flag starts false, is set in onDestroy and cleared
 * in onResume. Async callbacks read it before touching this screen's dialogs.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.widget.LoadingDialog;

public class BaseActivity extends Activity {
	private ProgressDialog progressDialog;
	private LoadingDialog loadingDialog;
	AlertDialog smoothDialog;
	/**
	 * Set by this activity's onDestroy. Callbacks check it before touching the screen's dialogs.
	 */
	public boolean destroyed = false;
	public Toast toast;

	/**
	 * Reuses a single ProgressDialog. When show is true it sets the message and shows the dialog;
	 * when false it dismisses it and ignores the message.
	 */
	public void showProgressDialog(String message, boolean show) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
	    }
		if (show) {
			progressDialog.setMessage(message);
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
	}
	/**
	 * Status 0 shows the loading state, 1 a failure the user can dismiss, 2 done (closes itself).
	 */
	public void showProgressDialog(Context context, String message, int status) {
		if (loadingDialog == null) {
			// The context is used only on first creation; later calls keep that first dialog
			// whatever context they pass.
			loadingDialog = new LoadingDialog(context);
		}
		// show() runs only while the dialog is hidden, so a series of status updates just changes
		// the dialog that is already visible.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		loadingDialog.setStatus(status, message);
	}

	public void setLoading(boolean show) {
		showSmoothDialog(show);
	}

	public String getPageName() {
		return getClass().getSimpleName();
	}

	public void showSmoothDialog(boolean show) {
		// After onDestroy this does nothing, so a network callback that arrives late neither shows
		// nor dismisses the dialog.
		if (!destroyed) {
			if (show) {
				if (smoothDialog == null) {
					smoothDialog = new AlertDialog.Builder(this).create();
					// The custom layout and window size are applied after show(). AlertDialog sets
					// up its own content when first shown, and setting the layout afterwards
					// replaces it.
					smoothDialog.show();
					smoothDialog.setCancelable(true);
					smoothDialog.setContentView(R.layout.dialog_smooth_progress_bar);

					Window window = smoothDialog.getWindow();
					WindowManager.LayoutParams params = window.getAttributes();
					params.width = WindowManager.LayoutParams.WRAP_CONTENT;
					params.height = WindowManager.LayoutParams.WRAP_CONTENT;
					params.gravity = Gravity.CENTER_HORIZONTAL;
					window.setAttributes(params);
					// Tapping the layout's root view dismisses the dialog through
					// SmoothDialogDismissListener.
					window.findViewById(R.id.ll_dialog).setOnClickListener(new SmoothDialogDismissListener(this));
				} else {
					// Later requests to show reuse the dialog already built, with its layout and
					// sizing intact.
					smoothDialog.show();
				}
			} else {
				smoothDialog.dismiss();
			}
		}
	}
	/**
	 * Returns 0 if the package lookup throws; the exception is printed and not rethrown.
	 */
	public int getVersionCode() {
		int versionCode = 0;
		PackageManager pm = getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The toast is created once with empty text so subclasses can reuse it by setting new
		// text.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
	}
	
	@Override
	protected void onDestroy() {
		// Set before super.onDestroy(), so any callback that checks it from here on skips dialog
		// work.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so dialog calls work again once the screen is back in front.
		destroyed = false;
	}
}
