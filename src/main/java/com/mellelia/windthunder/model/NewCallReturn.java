/*
 * Bundles a list of CallInfo entries with a call_num count set separately; nothing keeps call_num
 * equal to call_list.size().
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class NewCallReturn {
    private List<CallInfo> call_list;
    private int call_num;

    public List<CallInfo> getCall_list() {
        return call_list;
    }

    public int getCall_num() {
        return call_num;
    }

    public void setCall_list(List<CallInfo> call_list) {
        this.call_list = call_list;
    }

    public void setCall_num(int call_num) {
        this.call_num = call_num;
    }
}
