/*
 * Shows a deliverer's profile built only from intent extras: avatar URL, name, id and phone
 * number. It makes no request of its own. The phone row gets a WindManTelClickListener that holds
 * this activity. tel is a package-private field, so that listener can read the number through the
 * activity.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.squareup.picasso.Picasso;

public class OrderOneWindManEmptyActivity extends BaseActivity {

    String tel;

    private ImageView avatarView;
    private TextView nameView;
    private TextView idView;
    private LinearLayout telLayout;
    private TextView telView;

    public void initViews() {
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        idView = (TextView) findViewById(R.id.tv_id);
        telLayout = (LinearLayout) findViewById(R.id.ll_tel);
        telView = (TextView) findViewById(R.id.tv_tel);
        Intent orderIntent = getIntent();
        String avatar = orderIntent.getStringExtra("avatar");
        String name = orderIntent.getStringExtra("name");
        String id = orderIntent.getStringExtra("id");
        orderIntent.getStringExtra("team_name");
        // Stored in the field, not a local, because the phone-row listener reads it after
        // initViews returns.
        tel = orderIntent.getStringExtra("tel");

        // Picasso loads the avatar from the URL in the background and places it into avatarView
        // once loaded.
        Picasso.with(this).load(avatar).into(avatarView);
        nameView.setText(name);
        idView.setText(id);
        telView.setText(tel);
    }

    public void setListeners() {
        telLayout.setOnClickListener(new WindManTelClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_one_windman_empty);
        initViews();
        setListeners();
    }

}
