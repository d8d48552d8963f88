/*
 * Collects delivery volume for office, school and community areas. Each row launches
 * DeliveryScopeInfoActivity with request code 10, 20 or 30, and the result sets the row's text and
 * an index from 0 to 3 into rangeLevels. Submit requires all three row texts to be non-empty. In
 * mode 1 it returns a combined text plus the three indexes as strings. In mode 2 it shows a
 * progress dialog and sends a Shop whose business_range carries the level names.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.model.business_range;
import com.mellelia.windthunder.util.UiUtils;

public class DeliveryScopeActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private int mode;

    private TextView officeText;
    private TextView schoolText;
    private TextView communityText;

    /**
     * These indexes start at 0 and are overwritten by each row's chooser result.
     */
    private int cbdRange, schoolRange, communityRange;

    /**
     * The order matches the "range" values DeliveryScopeInfoActivity returns: 0 for 多 (large), 1
     * for 中 (moderate), 2 for 少 (small) and 3 for 无 (none).
     */
    private String[] rangeLevels = new String[]{"large", "moderate", "small", "none"};

    private int[] scopeFlags = new int[3];
    private String[] scopeNames = new String[3];

    private int scope = 0;

    private void updateShopRange() {
        DeliveryScopeCallback callback = new DeliveryScopeCallback(this);
        Shop shop = new Shop();
        business_range businessRange = new business_range();
        // Maps indexes to names; for example, choosing 少 returns "2", which is sent as "small".
        businessRange.setCbd(rangeLevels[cbdRange]);
        businessRange.setSchool(rangeLevels[schoolRange]);
        businessRange.setCommunity(rangeLevels[communityRange]);
        shop.setBusiness_range(businessRange);
        ApiClient.getInstance(this).updateShop(shop, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Finishing the chooser without setResult gives RESULT_CANCELED, so backing out leaves the
        // row's text and index unchanged. The request code alone tells which row to update.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            officeText.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_SCOPEINFO_STRING"));
            // parseInt expects the "0" to "3" string that the chooser always sends with RESULT_OK.
            cbdRange = Integer.parseInt(data.getStringExtra("range"));
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            schoolText.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_SCOPEINFO_STRING"));
            schoolRange = Integer.parseInt(data.getStringExtra("range"));
        } else if (requestCode == 30 && resultCode == RESULT_OK) {
            communityText.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_SCOPEINFO_STRING"));
            communityRange = Integer.parseInt(data.getStringExtra("range"));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int id = buttonView.getId();

        // Each box owns one bit (0x01, 0x02 or 0x04), and unchecking it resets that slot to 0 and
        // its name to an empty string.
        if (id == R.id.cb_1) {
            if (isChecked) {
                scopeFlags[0] = 0x01;
                scopeNames[0] = "学校";
            } else {
                scopeFlags[0] = 0x00;
                scopeNames[0] = "";
            }
        } else if (id == R.id.cb_2) {
            if (isChecked) {
                scopeFlags[1] = 0x02;
                scopeNames[1] = "居民区";
            } else {
                scopeFlags[1] = 0x00;
                scopeNames[1] = "";
            }
        } else if (id == R.id.cb_3) {
            if (isChecked) {
                scopeFlags[2] = 0x04;
                scopeNames[2] = "CBD";
            } else {
                scopeFlags[2] = 0x00;
                scopeNames[2] = "";
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            String office = officeText.getText().toString();
            String school = schoolText.getText().toString();
            String community = communityText.getText().toString();
            // Any row without text blocks the submit in both modes.
            if (office.equals("") || school.equals("") || community.equals("")) {
                UiUtils.showToast(this, "请选择配送范围");
            } else {
                if (mode == 1) {
                    Intent data = new Intent();
                    // With office 多, school 中 and community 无, this gives "写字楼 多\n    学校 中\n    社区
                    // 无".
                    data.putExtra("result", "写字楼 " + office + "\n    学校 " + school + "\n    社区 " + community);
                    // Indexes are sent as strings, so the receiver has to parse them.
                    data.putExtra("cbdrange", String.valueOf(cbdRange));
                    data.putExtra("schoolrange", String.valueOf(schoolRange));
                    data.putExtra("comrange", String.valueOf(communityRange));
                    setResult(RESULT_OK, data);
                    finish();
                } else if (mode == 2) {
                    showProgressDialog(DeliveryScopeActivity.this, "修改中...", 0);
                    updateShopRange();
                }
            }
        } else if (id == R.id.ll_office) {
            Intent intent = new Intent(this, DeliveryScopeInfoActivity.class);
            // All three rows open the same chooser with mode 1; only the request code differs.
            intent.putExtra("com.mellelia.windthunder.EXTRA_MODE", 1);
            startActivityForResult(intent, 10);
        } else if (id == R.id.ll_school) {
            Intent intent = new Intent(this, DeliveryScopeInfoActivity.class);
            intent.putExtra("com.mellelia.windthunder.EXTRA_MODE", 1);
            startActivityForResult(intent, 20);
        } else if (id == R.id.ll_community) {
            Intent intent = new Intent(this, DeliveryScopeInfoActivity.class);
            intent.putExtra("com.mellelia.windthunder.EXTRA_MODE", 1);
            startActivityForResult(intent, 30);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_scope);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.ll_office).setOnClickListener(this);
        findViewById(R.id.ll_school).setOnClickListener(this);
        findViewById(R.id.ll_community).setOnClickListener(this);

        officeText = (TextView) findViewById(R.id.tv_office);
        schoolText = (TextView) findViewById(R.id.tv_school);
        communityText = (TextView) findViewById(R.id.tv_community);

        Intent callIntent = getIntent();
        // Defaults to -1 when absent, in which case a valid submit does nothing.
        mode = callIntent.getIntExtra("com.mellelia.windthunder.EXTRA_MODE", -1);
    }
}
