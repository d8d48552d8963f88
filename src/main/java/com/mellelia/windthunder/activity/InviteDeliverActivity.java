package com.mellelia.windthunder.activity;

import android.os.Bundle;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.InviteDeliverFragment;

public class InviteDeliverActivity extends android.support.v4.app.o {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_deliver);
        findViewById(R.id.iv_back).setOnClickListener(new InviteDeliverFinishListener(this));
        f()
                .a()
                .b(R.id.fl_content, new InviteDeliverFragment()).a();
    }
}
