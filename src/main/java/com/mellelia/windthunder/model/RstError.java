/*
 * Holds a numeric error code and a failure message, both as public fields with no accessors.
 */
package com.mellelia.windthunder.model;

//错误信息格式
public class RstError {
    public int code;
    public String fail;
}
