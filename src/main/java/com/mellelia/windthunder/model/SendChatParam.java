package com.mellelia.windthunder.model;

/**
 * Public fields with no accessors; callers set them directly.
 */
public class SendChatParam {
    public String role;
    public String message;
}
