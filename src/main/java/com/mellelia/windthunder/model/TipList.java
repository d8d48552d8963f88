/*
 * Breaks a fee into four parts. Distance, price and volume each pair a float result with a list of
 * TipStandard entries. The value-added part pairs its result with TipValue entries. The object
 * only stores these values.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class TipList {


    /**
     * Stored as set; nothing here sums the four results into it, so keeping them consistent is up
     * to the code that fills the object.
     */
    private float total_fee;
    private float distance_result;
    /**
     * The three TipStandard lists stay null until set, so callers must null-check before
     * iterating.
     */
    private List<TipStandard> distance_detail;
    private float price_result;
    private List<TipStandard> price_detail;
    private float volume_result;
    private List<TipStandard> volume_detail;
    private float value_added_result;
    /**
     * The only list typed TipValue rather than TipStandard; code that walks all detail lists must
     * handle it on its own.
     */
    private List<TipValue> value_added_detail;
    public float getTotal_fee() {
        return total_fee;
    }

    public float getDistance_result() {
        return distance_result;
    }

    public List<TipStandard> getDistance_detail() {
        return distance_detail;
    }

    public float getPrice_result() {
        return price_result;
    }

    public List<TipStandard> getPrice_detail() {
        return price_detail;
    }

    public float getVolume_result() {
        return volume_result;
    }

    public List<TipStandard> getVolume_detail() {
        return volume_detail;
    }

    public float getValue_added_result() {
        return value_added_result;
    }

    public List<TipValue> getValue_added_detail() {
        return value_added_detail;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public void setDistance_result(float distance_result) {
        this.distance_result = distance_result;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show up here too.
     */
    public void setDistance_detail(List<TipStandard> distance_detail) {
        this.distance_detail = distance_detail;
    }

    public void setPrice_result(float price_result) {
        this.price_result = price_result;
    }

    public void setPrice_detail(List<TipStandard> price_detail) {
        this.price_detail = price_detail;
    }

    public void setVolume_result(float volume_result) {
        this.volume_result = volume_result;
    }

    public void setVolume_detail(List<TipStandard> volume_detail) {
        this.volume_detail = volume_detail;
    }

    public void setValue_added_result(float value_added_result) {
        this.value_added_result = value_added_result;
    }

    public void setValue_added_detail(List<TipValue> value_added_detail) {
        this.value_added_detail = value_added_detail;
    }


}
