/*
 * Holds five timestamps as plain strings, each with a getter and setter. Nothing parses them or
 * checks their order against one another. The class implements Serializable, so an instance with
 * its String fields can go through Java object serialization.
 */
package com.mellelia.windthunder.model;

import java.io.Serializable;

public class PointTime implements Serializable{
	
	/**
	 * Each time stays null until its setter is called; callers must handle a missing value.
	 */
	private String close_time;
	private String finish_time;
	private String create_time;
	private String send_time;
	private String adopte_time;
	public String getClose_time() {
		return close_time;
	}
	public String getFinish_time() {
		return finish_time;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getSend_time() {
		return send_time;
	}
	public String getAdopte_time() {
		return adopte_time;
	}
	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}
	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}
	public void setAdopte_time(String adopte_time) {
		this.adopte_time = adopte_time;
	}
	
	
	
	

}
