/*
 * Handles both buttons of the redirect confirmation dialog. Cancel logs the click and dismisses
 * only the dialog, so the user can keep editing. Submit logs the click and warns if the
 * coordinates look unset. It then returns the address parts, the coordinates and the trimmed
 * detail text as the result with RESULT_OK and closes the activity.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

class RedirectConfirmClickListener implements View.OnClickListener {
    final RedirectAddressActivity activity;
    final AlertDialog dialog;

    RedirectConfirmClickListener(RedirectAddressActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            ActionLogger.logClick("dialog_comfirm_redirect btn_cancel", activity.getPageName(), "点击 返回修改");
            dialog.dismiss();
        } else if (id == R.id.btn_submit) {
            ActionLogger.logClick("dialog_comfirm_redirect btn_submit", activity.getPageName(), "点击 确认使用");
            // && binds tighter than ||, so this reads as "both zero, or either negative": a pair
            // of 0 and 0, or a longitude of -1, warns, but a longitude of 0 with a latitude of 30
            // does not. The result is returned in every case.
            if (activity.longitude == 0 && activity.latitude == 0 || activity.longitude < 0 || activity.latitude < 0) {
                UiUtils.showToast(activity, "未获取经纬度，将根据地址解析");
            }
            Intent intent = new Intent();
            intent.putExtra("state", activity.province);
            intent.putExtra("city", activity.city);
            intent.putExtra("district", activity.district);
            intent.putExtra("street", activity.street);
            intent.putExtra("street_number", activity.streetNumber);
            intent.putExtra("longitude", activity.longitude);
            intent.putExtra("latitude", activity.latitude);
            // Trimmed, so leading or trailing spaces typed into the input are not returned.
            intent.putExtra("detail_address", activity.addressInput.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
