/*
 * Both values arrive as strings, the id included.
 */
package com.mellelia.windthunder.adapter;

/**
 * Receives the id and name of the clicked row in ComplainManagerAdapter.
 */
public interface ComplainSelectListener {
    public void onItemSelected(String id, String name);
}
