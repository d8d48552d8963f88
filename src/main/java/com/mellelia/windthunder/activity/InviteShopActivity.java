/*
 * Hosts InviteShopFragment in fl_content, and its back icon closes the screen through
 * InviteShopFinishListener.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.InviteShopFragment;

public class InviteShopActivity extends android.support.v4.app.FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_shop);
        findViewById(R.id.iv_back).setOnClickListener(new InviteShopFinishListener(this));
        // replace puts exactly one fragment in the container even if onCreate runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new InviteShopFragment()).commit();
    }
}
