/*
 * Describes an order request: phone, request type, order type, a Shop, a deliverer string, an
 * order number and a captcha flag, all behind plain accessors.
 */
package com.mellelia.windthunder.model;

public class MakeOrder {
	private String tel;
	/**
	 * Defaults to QUICK_CALL, so callers only need setType for other kinds of request.
	 */
	private String type = "QUICK_CALL";
	private String order_type;
	private Shop shop;
	private String add_order_deliver;
	private String order_num;
	/**
	 * A boxed Boolean, so it can be null as well as true or false; unboxing a null value into a
	 * boolean throws NullPointerException.
	 */
	private Boolean need_captcha;
	public String getAdd_order_deliver() {
		return add_order_deliver;
	}
	public Boolean getNeed_captcha() {
		return need_captcha;
	}
	public String getOrder_num() {
		return order_num;
	}
	public String getOrder_type() {
		return order_type;
	}
	public Shop getShop() {
		return shop;
	}
	public String getTel() {
		return tel;
	}
	public String getType() {
		return type;
	}
	public void setAdd_order_deliver(String add_order_deliver) {
		this.add_order_deliver = add_order_deliver;
	}
	public void setNeed_captcha(Boolean need_captcha) {
		this.need_captcha = need_captcha;
	}
	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
