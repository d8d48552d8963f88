/*
 * Implemented by the host and called by RevokeCallback after a revoke succeeds.
 */
package com.mellelia.windthunder.adapter;

public interface RevokeListener {
    public abstract void onRevoked();
}
