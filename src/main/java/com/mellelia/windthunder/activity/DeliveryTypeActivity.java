/*
 * Lets the user pick a shop business category from a server-loaded list, or type a custom one in a
 * dialog opened from the last row. loadShopTypes sends the request with a ShopTypeListCallback
 * that holds this activity. onItemClick and the dialog's save handler both set selectedShopType
 * and then branch on mode, which comes from the launch intent. In mode 1 the choice goes back to
 * the caller as a result extra and the activity finishes. In mode 2 saveBusinessScope sends it to
 * the server through updateShop with a ShopSaveCallback.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.ShopTypeAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTypeActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    ListView shopTypeList;
    String selectedShopType;
    ShopTypeAdapter shopTypeAdapter;
    Context context;
    /**
     * Read by onItemClick, which treats the last index of this list as the custom-entry row rather
     * than a category.
     */
    List<String> shopTypes = new ArrayList<>();
    /**
     * Taken from the launch intent, with -1 when the extra is absent; only 1 and 2 lead to any
     * action after a choice, so with any other value a tap only records the name.
     */
    int mode;
    private int selectedTypeIndex = 0;
    private String placeholder = "";
    private int checkedTypeIndex = 0;
    // 商户经营类型
    String[] shopTypeNames = new String[0];

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Zero counts as no choice, so the user gets a toast and no save runs.
                checkedTypeIndex = selectedTypeIndex;
                if (checkedTypeIndex == 0) {
                    UiUtils.showToast(this, "请选择经营品类");
                } else {
                    if (mode == 1) {
                        if (selectedShopType != null) {
                        }
                    } else if (mode == 2) {
                        // The progress dialog is shown before the request starts;
                        // saveBusinessScope itself does not hide it.
                        showProgressDialog(DeliveryTypeActivity.this, "修改中...", 0);
                        saveBusinessScope();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_type);
        context = this;
        findViewById(R.id.tv_back).setOnClickListener(this);
        // With the submit button hidden, a choice takes effect straight from the list tap or the
        // custom dialog.
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
        shopTypeList = (ListView) findViewById(R.id.lv_shoptype);
        shopTypeList.setOnItemClickListener(this);
        loadShopTypes();
        mode = getIntent().getIntExtra("com.mellelia.windthunder.EXTRA_MODE", -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 5 entries, position 4 opens the custom dialog, while positions 0 to 3 use
        // the tapped name directly.
        if (position == shopTypes.size() - 1) {
            showCustomTypeDialog();
        } else {
            selectedShopType = shopTypes.get(position);
            if (mode == 1) {
                Intent it = new Intent();
                it.putExtra("com.mellelia.windthunder.EXTRA_SHOPTYPE", selectedShopType);
                setResult(RESULT_OK, it);
                finish();
            } else if (mode == 2) {
                saveBusinessScope();
            }
        }
    }

    private void loadShopTypes() {
        // setLoading(true) marks the wait before the request goes out, and the callback holds this
        // activity so the response can reach it.
        ShopTypeListCallback cb = new ShopTypeListCallback(this);
        setLoading(true);
        ApiClient.getInstance(this).getShopTypes(cb);
    }

    private void showCustomTypeDialog() {
        final AlertDialog dialog = DialogUtil.createDialog(context, R.layout.dialog_arrivetime, true);
        TextView save = (TextView) dialog.findViewById(R.id.tv_save);
        // The layout's number field holds the typed category, and its label is changed to the
        // category caption.
        final EditText typeEdit = (EditText) dialog.findViewById(R.id.ed_number);
        TextView labelText = (TextView) dialog.findViewById(R.id.tv_distance);
        labelText.setText("经营品种");

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is used exactly as typed, even when empty, and the dialog closes before
                // the result is returned or saved.
                selectedShopType = typeEdit.getText().toString();
                dialog.dismiss();
                if (mode == 1) {
                    Intent it = new Intent();
                    it.putExtra("com.mellelia.windthunder.EXTRA_SHOPTYPE", selectedShopType);
                    setResult(RESULT_OK, it);
                    finish();
                } else if (mode == 2) {
                    showProgressDialog(DeliveryTypeActivity.this, "修改中...", 0);
                    saveBusinessScope();
                }
            }
        });
    }

    final void saveBusinessScope() {
        ShopSaveCallback cb = new ShopSaveCallback(this);
        // Only business_scope is set on a fresh Shop, so the request carries just the chosen
        // category.
        Shop shop = new Shop();
        shop.setBusiness_scope(selectedShopType);
        ApiClient.getInstance(this).updateShop(shop, cb);
    }

    /**
     * Sizes a ListView to show every row without scrolling. Each row view is built and measured
     * unconstrained, the heights are summed, and the dividers between rows are added.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 40 px with 2 px dividers gives 120 + 2 * 2 = 124 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
