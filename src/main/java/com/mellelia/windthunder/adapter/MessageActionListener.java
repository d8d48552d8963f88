/*
 * Receives taps on the three quick-feedback links and the two contact links.
 */
package com.mellelia.windthunder.adapter;

public interface MessageActionListener {
    void onQuickFeedback1();
    void onQuickFeedback2();
    void onQuickFeedback3();
    void onContact1();
    void onContact2();
}
