/*
 * Detail screen that closes in the same way from the back arrow, the submit button and the system
 * back key. When it was started with mode 0, which is also the default when no extra is given,
 * closing first stores select_invitation_tab as true in the "wind_thunder" preferences.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.PrefsHelper;

public class MovementDetailActivity extends BaseActivity implements View.OnClickListener {
    private int mode;

    public void initViews() {
        Intent intent = getIntent();
        // A missing extra gives 0, so closing takes the path that writes the preference.
        mode = intent.getIntExtra("com.mellelia.windthunder.EXTRA_MODE", 0);

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Only mode 0 writes the flag; any other mode just finishes.
        if (mode == 0) {
            PrefsHelper prefsHelper = new PrefsHelper(this, "wind_thunder");
            prefsHelper.putBoolean("select_invitation_tab", true);
            this.finish();
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            // The back arrow goes through onBackPressed, so it follows the same mode check.
            onBackPressed();
        } else if (id == R.id.btn_submit) {
            // Submit repeats the onBackPressed logic instead of calling it.
            if (mode == 0) {
                PrefsHelper prefsHelper = new PrefsHelper(this, "wind_thunder");
                prefsHelper.putBoolean("select_invitation_tab", true);
                this.finish();
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movement_detail);
        initViews();
        initData();
    }
}
