/*
 * Carries a History list next to an int count; nothing ties count to the list's size, so the two
 * can disagree.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class AwardInfo {
    private int count;
    private List<History> history;

    public int getCount() {
        return count;
    }

    public List<History> getHistory() {
        return history;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }
}
