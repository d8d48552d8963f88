package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.a.a.b_2;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.DeliveryDetailFragment;

public class DeliveryDetailActivity extends FragmentActivity implements View.OnClickListener {


    /**
     * Declared as a click listener, but clicks do nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_detail);
        DeliveryDetailFragment deliveryDetailFragment = new DeliveryDetailFragment();
        // The content is a DeliveryDetailFragment placed in fl_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, deliveryDetailFragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike the other screens, these calls pass no page name.
        b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
    }
}
