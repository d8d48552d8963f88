/*
 * Callback that receives an order number and a phone; implementers do the marking.
 */
package com.mellelia.windthunder.adapter;

/**
 * 标记订单异常的回调
 */
public interface AbnormalMarker {
    void markOrder(String order_num, String phone);
}
