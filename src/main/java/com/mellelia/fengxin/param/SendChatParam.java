/*
 * Request body for posting one chat message: sender role and text.
 */
package com.mellelia.fengxin.param;

public class SendChatParam {
    public String role;
    public String message;
}
