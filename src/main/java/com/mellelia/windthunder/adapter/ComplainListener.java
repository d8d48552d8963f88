/*
 * Implemented by the host and called after the user acknowledges the complaint success dialog.
 */
package com.mellelia.windthunder.adapter;

public interface ComplainListener {
    public abstract void onConfirm();
}
