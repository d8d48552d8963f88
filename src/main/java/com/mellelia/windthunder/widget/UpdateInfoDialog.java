/*
 * Untitled dialog showing the update notes from its layout. Constructing it shows it at once, and
 * the submit button dismisses it.
 */
package com.mellelia.windthunder.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.mellelia.windthunder.R;

/**
 * 新版本说明，创建即显示，点"知道了"关闭
 */
public class UpdateInfoDialog extends Dialog {

    public UpdateInfoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_info);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Shown from the constructor, so creating the dialog is enough to display it, and creating
        // it twice shows two dialogs.
        show();
    }
}
