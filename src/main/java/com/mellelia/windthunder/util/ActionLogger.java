/*
 * Routes app events into MonitorWork.Action, with one family of static methods for each action
 * kind: click, jump, network, callback, push and location. In each family the shorter overloads
 * fill in the missing arguments with an empty string or a new empty HashMap and hand off to a
 * longer overload. That overload stamps the event with MonitorUtils.getCurrentTimeStr() and calls
 * the family's *Event method, which fixes the MonitorAction kind. Because the *Event methods take
 * the time as a parameter, a caller can record an event with a time it captured earlier. Overloads
 * that take a Class log its simple name, and the request and response helpers build messages
 * shaped "<verb>;<api>".
 */
package com.mellelia.windthunder.util;

import com.mellelia.monitor.MonitorAction;
import com.mellelia.monitor.MonitorUtils;
import com.mellelia.monitor.MonitorWork;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds no state and every method is static, so no instance is needed to log anything.
 */
public class ActionLogger {

    public ActionLogger() {
    }

    public static void logClick(String page, String code, String message) {
        // A new map is built for each call, so two events never share one params object.
        logClick(page, code, message, new HashMap());
    }

    public static void logClick(String page, String code, String message, Map params) {
        // Calls the five-argument overload with an empty string as its third argument and the
        // caller's message as its fourth.
        logClick(page, code, "", message, params);
    }

    public static void logClick(String page, String code, String message, String from, Map params) {
        // The time is read once, just before dispatch, so it is the time at which this overload
        // was called.
        String currentTimeStr = MonitorUtils.getCurrentTimeStr();
        logClickEvent(currentTimeStr, page, code, message, from, params);
    }

    public static void logClickEvent(String time, String page, String code, String message, String from, Map params) {
        // Click events reach MonitorWork only through this method; it sets the kind to CLICK and
        // passes every other argument through unchanged.
        MonitorWork.Action(MonitorAction.CLICK, time, page, code, message, from, params);
    }

    /**
     * Logs a move between two classes as a click: the source's simple name goes in the code slot,
     * the target's in the message slot, and the caller's message in the from slot. For example,
     * MainActivity to OrderActivity logs code "MainActivity" and message "OrderActivity".
     */
    public static void logClickBetween(String page, Class from, Class to, String message, Map params) {
        String source = from.getSimpleName();
        String target = to.getSimpleName();

        String currentTimeStr = MonitorUtils.getCurrentTimeStr();
        logClickEvent(currentTimeStr, page, source, target, message, params);
    }

    /**
     * Every logJump overload ends here or at logJumpEvent, so all jumps carry the
     * MonitorAction.JUMP kind.
     */
    public static void logJump(String page, String code, String message, String from, Map params) {

        String currentTimeStr = MonitorUtils.getCurrentTimeStr();

        logJumpEvent(currentTimeStr, page, code, message, from, params);
    }

    public static void logJump(String page, String code, String message, Map params) {
        logJump(page, code, "", message, params);
    }

    public static void logJump(String page, String code, String message) {
        logJump(page, code, message, new HashMap());
    }

    public static void logJump(String page, String code, String message, String from) {
        String currentTimeStr = MonitorUtils.getCurrentTimeStr();
        logJumpEvent(currentTimeStr, page, code, message, from, new HashMap());
    }

    /**
     * Only the simple class name is kept, so classes with the same simple name in different
     * packages log the same code.
     */
    public static void logJump(String page, Class from, String message) {
        logJump(page, from.getSimpleName(), message, new HashMap());
    }

    public static void logJumpEvent(String time, String page, String code, String message, String from, Map params) {
        MonitorWork.Action(MonitorAction.JUMP, time, page, code, message, from, params);
    }

    /**
     * Uses the same slot mapping as logClickBetween but records a JUMP, and unlike logJumpBetween
     * it forwards the caller's params.
     */
    public static void logJump(String page, Class from, Class to, String message, Map params) {
        String source = from.getSimpleName();
        String target = to.getSimpleName();

        String currentTimeStr = MonitorUtils.getCurrentTimeStr();
        logJumpEvent(currentTimeStr, page, source, target, message, params);
    }

    public static void logJumpBetween(String page, Class from, Class to, String message) {

        String source = from.getSimpleName();
        String target = to.getSimpleName();

        // The jump is logged with an empty params map, because this overload takes no params from
        // the caller.
        HashMap params = new HashMap();
        String currentTimeStr = MonitorUtils.getCurrentTimeStr();
        logJumpEvent(currentTimeStr, page, source, target, message, params);
    }

    public static void logNetwork(String page, String code, String message) {
        logNetwork(page, code, message, new HashMap());
    }

    public static void logNetwork(String page, String code, String message, Map params) {
        logNetwork(page, code, "", message, params);
    }

    /**
     * The longest network overload; the request helpers further down reach it through the shorter
     * ones.
     */
    public static void logNetwork(String page, String code, String message, String from, Map params) {

        String currentTimeStr = MonitorUtils.getCurrentTimeStr();

        logNetworkEvent(currentTimeStr, page, code, message, from, params);
    }

    /**
     * Sets the kind to NETWORK; the time parameter is passed through unchanged.
     */
    public static void logNetworkEvent(String eventTime, String page, String code, String message, String from, Map params) {
        MonitorWork.Action(MonitorAction.NETWORK, eventTime, page, code, message, from, params);
    }

    public static void logNetwork(String page, Class from, String message) {
        logNetwork(page, from.getSimpleName(), message, new HashMap());
    }

    public static void logNetwork(String page, Class from, String message, Map params) {
        logNetwork(page, from.getSimpleName(), "", message, params);
    }

    /**
     * Used by logSuccess and logFailure, so API outcomes are recorded as CALLBACK actions.
     */
    public static void logCallback(String page, String code, String message) {
        logCallback(page, code, message, new HashMap());
    }

    public static void logCallback(String page, String code, String message, Map params) {
        logCallback(page, code, "", message, params);
    }

    public static void logCallback(String page, String code, String message, String from, Map params) {
        String currentTimeStr = MonitorUtils.getCurrentTimeStr();
        logCallbackEvent(currentTimeStr, page, code, message, from, params);
    }

    /**
     * Sets the kind to CALLBACK and forwards every other argument unchanged.
     */
    public static void logCallbackEvent(String time, String page, String code, String message, String from, Map params) {
        MonitorWork.Action(MonitorAction.CALLBACK, time, page, code, message, from, params);
    }

    public static void logCallback(String page, Class to, String message) {
        logCallback(page, to.getSimpleName(), message, new HashMap());
    }

    /**
     * The page argument lands in the code slot and the page slot is left empty. For example, api
     * "orders" produces the message "Get;orders".
     */
    public static void logGetRequest(String page, String api) {
        String message = "Get" + ";" + api;
        logNetwork("", page, message);
    }

    public static void logGetRequest(String page, String api, Map params) {
        String message = "Get" + ";" + api;
        logNetwork("", page, message, params);
    }

    public static void logPostRequest(String page, String api) {
        String message = "Post" + ";" + api;
        logNetwork("", page, message);
    }

    /**
     * Same shape as the GET helpers, with the verb "Post" in front of the api.
     */
    public static void logPostRequest(String page, String api, Map params) {
        String message = "Post" + ";" + api;
        logNetwork("", page, message, params);
    }

    /**
     * Only a params overload exists for PATCH, so callers must always pass a map.
     */
    public static void logPatchRequest(String page, String api, Map params) {
        String message = "Patch" + ";" + api;
        logNetwork("", page, message, params);
    }

    /**
     * Logs as a click, with the class's simple name filling the code slot.
     */
    public static void logClickFrom(String page, Class to, String message) {
        logClick(page, to.getSimpleName(), message, new HashMap());
    }

    public static void logClickFrom(String page, Class to, String message, Map params) {
        logClick(page, to.getSimpleName(), "", message, params);
    }

    /**
     * Both outcomes are logged as CALLBACK actions with the same "<outcome>;<api>" message shape.
     * The params hold the HTTP status of the response or error.
     */
    public static void logSuccess(String page, String api, Response response) {
        String message = "Success" + ";" + api;
        Map responseParams = DialogUtil.responseStatusMap(response);
        logCallback("", page, message, responseParams);
    }

    /**
     * Same as logSuccess except for the outcome word, with params taken from the RetrofitError
     * through DialogUtil.errorStatusMap.
     */
    public static void logFailure(String page, String api, RetrofitError error) {
        String message = "Failure" + ";" + api;
        Map errorParams = DialogUtil.errorStatusMap(error);
        logCallback("", page, message, errorParams);
    }

    public static void logPush(String page, String code, String message) {
        logPush(page, code, message, new HashMap());
    }

    public static void logPush(String page, String code, String message, Map params) {
        logPush(page, code, "", message, params);
    }

    /**
     * Stamps the current time and dispatches through logPushEvent as a PUSH action.
     */
    public static void logPush(String page, String code, String message, String from, Map params) {
        String currentTimeStr = MonitorUtils.getCurrentTimeStr();
        logPushEvent(currentTimeStr, page, code, message, from, params);
    }

    public static void logPushEvent(String time, String page, String code, String message, String from, Map params) {
        MonitorWork.Action(MonitorAction.PUSH, time, page, code, message, from, params);
    }

    /**
     * Location has no overload without params, so callers always supply a map.
     */
    public static void logLocation(String page, String code, String message, Map params) {
        logLocation(page, code, "", message, params);
    }

    public static void logLocation(String page, String code, String message, String from, Map params) {
        String currentTimeStr = MonitorUtils.getCurrentTimeStr();
        logLocationEvent(currentTimeStr, page, code, message, from, params);
    }

    /**
     * Sets the kind to LOCATION and forwards every other argument unchanged.
     */
    public static void logLocationEvent(String time, String page, String code, String message, String from, Map params) {
        MonitorWork.Action(MonitorAction.LOCATION, time, page, code, message, from, params);
    }
}
