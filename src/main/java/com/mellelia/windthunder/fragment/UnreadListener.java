package com.mellelia.windthunder.fragment;

public interface UnreadListener {
    void onUnreadChanged(boolean has_unread);
}
