/*
 * Lets the user pick delivery time slots with five check boxes, each owning one bit from 0x01 to
 * 0x10 in slotFlags. On submit the bits are ORed into openTime, and zero is rejected with a toast.
 * In mode 1 the value and a newline-joined slot label are returned to the caller. In mode 2 a
 * progress dialog is shown and a new Shop carrying only open_time is sent through
 * ApiClient.updateShop with a DeliveryTimeCallback.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.UiUtils;

public class DeliveryTimeActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private int mode;

    private CheckBox breakfastBox;
    private CheckBox lunchBox;
    private CheckBox teaBox;
    private CheckBox dinnerBox;
    private CheckBox nightBox;

    /**
     * Slot i holds 0 or box i's bit, and slotNames slot i holds that box's label or an empty
     * string.
     */
    private int[] slotFlags = new int[5];
    private String[] slotNames = new String[5];

    int openTime = 0;

    /**
     * ORs the five slots; for example, breakfast plus dinner gives 0x01 | 0x08 = 9.
     */
    private int combineSlots() {
        int value = 0;
        for (int flag : slotFlags) {
            value |= flag;
        }
        return value;
    }

    // The lowest bit of the open time maps to the first slot.
    static String buildSlotLabel(int openTime) {
        String[] slotName = new String[]{"早餐 (07:00~10:00)", "午餐 (10:30~14:30)", "下午茶 (14:30~16:30)", "晚餐 (16:30~21:00)", "夜宵 (21:30~02:00)"};

        // No leading zeros, so reading from the last character visits bit 0 upward. For 9
        // ("1001"), the result is the breakfast label, then a newline, then the dinner label. Only
        // five names exist, so openTime must be between 1 and 31.
        char[] flagChars = Integer.toBinaryString(openTime).toCharArray();
        String result = "";
        for (int i = flagChars.length - 1; i >= 0; i--) {
            if (flagChars[i] == '1') {
                // The first matched slot gets no leading newline.
                if (TextUtils.isEmpty(result)) {
                    result += slotName[flagChars.length - 1 - i];
                } else {
                    result += "\n" + slotName[flagChars.length - 1 - i];
                }
            }
        }
        return result;
    }

    private void updateShopTime() {
        DeliveryTimeCallback callback = new DeliveryTimeCallback(this);
        Shop shop = new Shop();
        // open_time is the only field set on this newly built Shop.
        shop.setOpen_time(openTime);
        ApiClient.getInstance(this).updateShop(shop, callback);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int id = buttonView.getId();

        if (id == R.id.cb_1) {
            if (isChecked) {
                // Each box owns one bit, doubling from 0x01 for breakfast to 0x10 for the
                // late-night slot.
                slotFlags[0] = 0x01;
                slotNames[0] = "早餐 (07:00~10:00)";
            } else {
                slotFlags[0] = 0x00;
                slotNames[0] = "";
            }
        } else if (id == R.id.cb_2) {
            if (isChecked) {
                slotFlags[1] = 0x02;
                slotNames[1] = "午餐 (10:30~14:30)";
            } else {
                slotFlags[1] = 0x00;
                slotNames[1] = "";
            }
        } else if (id == R.id.cb_3) {
            if (isChecked) {
                slotFlags[2] = 0x04;
                slotNames[2] = "下午茶 (14:30~16:30)";
            } else {
                slotFlags[2] = 0x00;
                slotNames[2] = "";
            }
        } else if (id == R.id.cb_4) {
            if (isChecked) {
                slotFlags[3] = 0x08;
                slotNames[3] = "晚餐 (16:30~21:00)";
            } else {
                slotFlags[3] = 0x00;
                slotNames[3] = "";
            }
        } else if (id == R.id.cb_5) {
            if (isChecked) {
                slotFlags[4] = 0x10;
                slotNames[4] = "夜宵 (21:30~02:00)";
            } else {
                slotFlags[4] = 0x00;
                slotNames[4] = "";
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            // The slots are combined at submit time, so openTime reflects the boxes as they stand
            // when the user submits.
            openTime = combineSlots();
            if (openTime == 0) {
                UiUtils.showToast(this, "请选择配送时段");
            } else {
                if (mode == 1) {
                    Intent data = new Intent();
                    data.putExtra("com.mellelia.windthunder.EXTRA_TIME", openTime);
                    data.putExtra("com.mellelia.windthunder.EXTRA_TIME_STRING", buildSlotLabel(openTime));
                    setResult(RESULT_OK, data);
                    finish();
                } else if (mode == 2) {
                    showProgressDialog(DeliveryTimeActivity.this, "修改中...", 0);
                    updateShopTime();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        breakfastBox = (CheckBox) findViewById(R.id.cb_1);
        lunchBox = (CheckBox) findViewById(R.id.cb_2);
        teaBox = (CheckBox) findViewById(R.id.cb_3);
        dinnerBox = (CheckBox) findViewById(R.id.cb_4);
        nightBox = (CheckBox) findViewById(R.id.cb_5);

        breakfastBox.setOnCheckedChangeListener(this);
        lunchBox.setOnCheckedChangeListener(this);
        teaBox.setOnCheckedChangeListener(this);
        dinnerBox.setOnCheckedChangeListener(this);
        nightBox.setOnCheckedChangeListener(this);

        Intent callIntent = getIntent();
        // Defaults to -1 when absent, in which case a valid submit does nothing.
        mode = callIntent.getIntExtra("com.mellelia.windthunder.EXTRA_MODE", -1);
    }
}
