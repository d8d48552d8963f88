/*
 * Shows an invitation-code poster with close and submit controls, and both of them finish the
 * screen. Submit also sets "select_invitation_tab" to true in the shared "wind_thunder"
 * preferences. onCreate shows UpdateInfoDialog only the first time, tracked by the
 * "has_show_update_information" flag.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.widget.UpdateInfoDialog;

public class InvitationCodePosterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView cancelImage;
    private Button submitButton;
    private PrefsHelper prefs;

    public void initViews() {
        cancelImage = (ImageView) findViewById(R.id.iv_cancel);
        submitButton = (Button) findViewById(R.id.btn_submit);
        prefs = new PrefsHelper(this,"wind_thunder");
    }

    public void bindListeners() {
        cancelImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_cancel){
            finish();
        }else if(id == R.id.btn_submit){
            // Writes to the same "wind_thunder" file as the prefs field, through a second
            // PrefsHelper instance.
            new PrefsHelper(this, "wind_thunder").putBoolean("select_invitation_tab", true);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code_poster);
        initViews();
        bindListeners();
        // The flag is set immediately after the dialog is created, so the dialog never appears
        // again on later launches.
        if(!prefs.getBoolean("has_show_update_information",false)){
            new UpdateInfoDialog(this);
            prefs.putBoolean("has_show_update_information", true);
        }

    }
}
