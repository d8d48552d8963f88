/*
 * Checks the shop's bill settlement status for the home screen. A status of default shows the
 * unpaid-bill notice and disables the new-order button, while any other status changes nothing. A
 * failed request also shows the notice text and disables the button.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.view.View;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ShopBillStatusCallback extends ApiCallback {
    final HomeNewActivity homeActivity;

    ShopBillStatusCallback(HomeNewActivity homeNewActivity) {
        this.homeActivity = homeNewActivity;
    }

    @Override
    public void success(Object o, Response response) {
        handleShopStatus((Shop) o, response);
    }

    public void handleShopStatus(Shop shop, Response response) {
        //判断账单状态
        Log.i("homecallback", "获取商家账单结算状态成功:" + shop.getStatus());
        // The comparison calls equals on the status itself, so a null status throws here. A
        // non-default status never re-enables the button from this callback.
        if (shop.getStatus().equals("default")) {
            //如果状态为未缴费，不能叫单
            homeActivity.balanceStatusLayout.setVisibility(View.VISIBLE);
            homeActivity.balanceStatusText.setText("您的店铺还未支付上月账单，无法正常呼叫，请尽快充值还款");
            homeActivity.newOrderButton.setEnabled(false);
        }
    }


    @Override
    public void failure(RetrofitError error) {
        Log.i("homecallback", "获取商家账单结算状态失败");
        homeActivity.balanceStatusText.setVisibility(View.VISIBLE);
        homeActivity.balanceStatusText.setText("您的店铺还未支付上月账单，无法正常呼叫，请尽快充值还款");
        homeActivity.newOrderButton.setEnabled(false);
    }


}
