/*
 * Drives the side menu. Its five rows sit in menuLayouts in the order home, orders, account,
 * notifications, invite, so each row's list index is also the tab index passed to
 * ThunderMainActivity.showTab. A click highlights that row, clears the others and switches the
 * tab; the customer-service row only dials a phone number. refreshShop reads the shop from the
 * "wind_thunder" preferences and fills the title and address. Unless the status is "allow", it
 * also shows the mask and disables the five rows.
 */
package com.mellelia.windthunder.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.model.Location;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 左划菜单 fragment
 */
public class LeftSlidingMenuFragment extends Fragment implements View.OnClickListener {

    public String getPageName() {
        return "LeftSlidingMenuFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_left_menu, null);
    }

    /**
     * Same preferences file that AccountFragment reads the balance and wallet id from.
     */
    private PrefsHelper walletPrefs;
    private PrefsHelper announcePrefs;
    private Shop shop;


    /*
   * This variable keeps the reference of TextView and LinearLayout object
   */
    private View maskView;
    private TextView titleText;
    private TextView addressText;
    private LinearLayout homeLayout;
    private LinearLayout ordersLayout;
    private LinearLayout accountLayout;
    private LinearLayout notificationLayout;
    private LinearLayout inviteLayout;
    private LinearLayout customerServiceLayout;
    private TextView noticeAccountText;
    private List<LinearLayout> menuLayouts;

    /**
     * Does nothing unless getActivity() is a ThunderMainActivity. The index follows the order of menuLayouts.
     */
    public void openMainTab(int index) {
        if (getActivity() != null && getActivity() instanceof ThunderMainActivity) {
            ((ThunderMainActivity) getActivity()).showTab(index);
        }
    }

    /**
     * Marks only the item at this index as selected. An index outside 0–4 deselects every item.
     */
    public void selectMenuItem(int index) {
        for (int i = 0; i < menuLayouts.size(); i++) {
            if (i == index) {
                menuLayouts.get(i).setSelected(true);
            } else {
                menuLayouts.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initMenu, whose refreshShop loads the shop from it; bindViews must
        // also come first, since refreshShop writes to the bound views.
        walletPrefs = new PrefsHelper(getActivity(), "wind_thunder");
        announcePrefs = new PrefsHelper(getActivity(), "annouce_shared");
        bindViews(getView());
        initMenu();
        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_home) {
            ActionLogger.logClick("", getPageName(), "点击 首页");
            // The same index goes to both calls, so the highlight and the shown tab stay in step.
            selectMenuItem(0);
            openMainTab(0);
        } else if (id == R.id.ll_my_orders) {
            ActionLogger.logClick("", getPageName(), "点击 我的外卖订单");
            selectMenuItem(1);
            openMainTab(1);
        } else if (id == R.id.ll_account) {
            ActionLogger.logClick("", getPageName(), "点击 资金账户");
            selectMenuItem(2);
            openMainTab(2);
        } else if (id == R.id.ll_notification) {
            ActionLogger.logClick("", getPageName(), "点击 通知中心");
            selectMenuItem(3);
            openMainTab(3);
        } else if (id == R.id.ll_invite) {
            ActionLogger.logClick("", getPageName(), "点击 邀请");
            selectMenuItem(4);
            openMainTab(4);
        } else if (id == R.id.ll_contact_customer_service) {
            ActionLogger.logClick("ll_contact_customer_service", getPageName(), "点击 联系总部");
            UiUtils.dialPhone(getActivity(), "4000000000");
        }
    }

    private void bindViews(View v) {
        titleText = (TextView) v.findViewById(R.id.tv_shop_title);
        addressText = (TextView) v.findViewById(R.id.tv_shop_address);
        homeLayout = (LinearLayout) v.findViewById(R.id.ll_home);
        ordersLayout = (LinearLayout) v.findViewById(R.id.ll_my_orders);
        accountLayout = (LinearLayout) v.findViewById(R.id.ll_account);
        notificationLayout = (LinearLayout) v.findViewById(R.id.ll_notification);
        noticeAccountText = (TextView) v.findViewById(R.id.tv_notice_account);
        inviteLayout = (LinearLayout) v.findViewById(R.id.ll_invite);
        customerServiceLayout = (LinearLayout) v.findViewById(R.id.ll_contact_customer_service);
        maskView = v.findViewById(R.id.v_mask);
        // The list is rebuilt on every bind, and the order of the adds fixes the indexes 0 to 4
        // that onClick uses.
        menuLayouts = new ArrayList<>();
        menuLayouts.add(homeLayout);
        menuLayouts.add(ordersLayout);
        menuLayouts.add(accountLayout);
        menuLayouts.add(notificationLayout);
        menuLayouts.add(inviteLayout);
    }

    private void initMenu() {
        // Home is highlighted first each time the fragment's activity is created.
        selectMenuItem(0);
        refreshShop();
    }

    public void refreshShop() {
        shop = walletPrefs.loadShop();
        titleText.setText(shop.getName());
        Location loc = shop.getLocation();
        // District and street are joined with no separator, so "A区" and "B路" give "A区B路".
        String info = loc.getDistrict() + loc.getStreet();
        addressText.setText(info);
        // equals is called on the status, so it must be non-null here. Any value other than
        // exactly "allow", including another letter case, masks and disables the menu.
        if (shop.getStatus().equals("allow")) {
            maskView.setVisibility(View.GONE);
            homeLayout.setEnabled(true);
            ordersLayout.setEnabled(true);
            accountLayout.setEnabled(true);
            notificationLayout.setEnabled(true);
            inviteLayout.setEnabled(true);
        } else {
            maskView.setVisibility(View.VISIBLE);
            homeLayout.setEnabled(false);
            ordersLayout.setEnabled(false);
            accountLayout.setEnabled(false);
            notificationLayout.setEnabled(false);
            inviteLayout.setEnabled(false);
        }
    }

    private void setClickListeners() {
        homeLayout.setOnClickListener(this);
        ordersLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
    }

}
