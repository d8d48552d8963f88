/*
 * Stand-in for the backend and chat server: the endpoints of WindthunderApi and FengXin, one block
 * per resource family, each answer computed from the request and the server's state.
 */
package com.mellelia.stubserver;

import static com.mellelia.stubserver.StubServer.NO_CONTENT;
import static com.mellelia.stubserver.StubServer.array;
import static com.mellelia.stubserver.StubServer.copy;
import static com.mellelia.stubserver.StubServer.error;
import static com.mellelia.stubserver.StubServer.merge;
import static com.mellelia.stubserver.StubServer.now;
import static com.mellelia.stubserver.StubServer.num;
import static com.mellelia.stubserver.StubServer.obj;
import static com.mellelia.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Routes {
    private static final String APP = "/apps/883";
    private static final String V7 = APP + "/orders/one_key_v7/windthunder/{shop_id}";

    private Routes() {
    }

    static void register(StubServer s) {
        device(s);
        login(s);
        shops(s);
        groups(s);
        history(s);
        notices(s);
        complaints(s);
        recommends(s);
        money(s);
        chat(s);
        upload(s);
    }

    static void check(boolean ok, int status, String message) {
        if (!ok) {
            throw new StubServer.Reply(status, error(message));
        }
    }

    static JsonObject withStatus(JsonObject body, int status) {
        body.addProperty("__status", status);
        return body;
    }

    static List<JsonObject> filter(List<JsonObject> rows, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (str(row, field).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    static double cost(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject order : orders) {
            total += num(order, "money") + num(order, "tip");
        }
        return total;
    }

    static List<JsonObject> reversed(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    // ---- app version, devices, push tokens ----
    private static void device(StubServer s) {
        s.on("GET", APP + "/android/version", r -> s.record("version"));
        s.on("POST", APP + "/stenographers", r -> s.insert("devices", merge(r.body(), obj("id", s.newId()))));
        s.on("POST", APP + "/android/couriers", r -> s.insert("push_tokens", r.body()));
    }

    // ---- SMS codes, activation codes, logins, phone changes ----
    private static void login(StubServer s) {
        s.on("POST", APP + "/user/deliver/logincode", r -> {
            String tel = str(r.body(), "tel");
            check(tel.matches("1\\d{10}"), 422, "手机号格式不正确");
            String code = s.code();
            s.table("sms").add(obj("tel", tel, "code", code, "time", now()));
            s.log("SMS code for " + tel + ": " + code);
            return NO_CONTENT;
        });
        s.on("POST", APP + "/user/deliver/login", r -> {
            check(smsMatches(s, r.body()), 422, "验证码有误");
            return token(s, str(r.body(), "tel"));
        });
        // Phone + SMS code, or an activation code alone.
        s.on("POST", APP + "/user/business/login", r -> {
            JsonObject login = r.body();
            if (smsMatches(s, login)) {
                return token(s, str(login, "tel"));
            }
            JsonObject user = s.find("users", "activation_code", str(login, "code"));
            check(user != null && !str(login, "code").isEmpty(), 422, "激活码有误");
            return token(s, str(user, "tel"));
        });
        s.on("POST", APP + "/user/business/verify_code", r -> {
            JsonObject user = r.user();
            check(smsMatches(s, r.body()), 422, "验证码有误");
            user.addProperty("verified_tel", str(r.body(), "tel"));
            return obj("tel", str(r.body(), "tel"));
        });
        // name renames the shop; tel changes the login phone (with the code sent to it, or after verify_code).
        s.on("PATCH", APP + "/user/business/info", r -> {
            JsonObject user = r.user();
            JsonObject info = r.body();
            String tel = str(info, "tel");
            if (!tel.isEmpty()) {
                String code = str(info, "code");
                boolean allowed = code.isEmpty() ? !str(user, "verified_tel").isEmpty() : code.equals(s.smsCode(tel));
                check(allowed && s.find("users", "tel", tel) == null, 422, "验证码有误或手机号已注册");
                user.addProperty("tel", tel);
                user.remove("verified_tel");
                for (JsonObject shop : s.where("shops", "user_id", str(user, "id"))) {
                    shop.addProperty("subscriber_tel", tel);
                }
            }
            if (!str(info, "name").isEmpty()) {
                r.ownShop().addProperty("name", str(info, "name"));
            }
            return obj("tel", str(user, "tel"), "name", str(s.find("shops", "user_id", str(user, "id")), "name"));
        });
        s.on("GET", APP + "/mall/shop/create/check", r -> {
            JsonObject user = s.find("users", "tel", r.query("tel"));
            return obj("status", user == null || s.find("shops", "user_id", str(user, "id")) == null);
        });
        s.on("GET", "/nc/user", r -> {
            JsonObject person = s.find("managers", "id", r.query("user_id"));
            person = person != null ? person : s.find("couriers", "id", r.query("user_id"));
            JsonArray out = new JsonArray();
            if (person != null) {
                out.add(obj("name", str(person, "name"), "avatar_qiniu_hash", str(person, "avatar")));
            }
            return out;
        });
    }

    static boolean smsMatches(StubServer s, JsonObject login) {
        String code = s.smsCode(str(login, "tel"));
        String given = str(login, "login_code").isEmpty() ? str(login, "code") : str(login, "login_code");
        return code != null && code.equals(given);
    }

    static JsonObject token(StubServer s, String tel) {
        String token = s.login(tel);
        return obj("token", token, "id", Integer.parseInt(str(s.user(tel), "id")));
    }

    // ---- shops, their managers, teams, couriers, shop and order types ----
    private static void shops(StubServer s) {
        s.on("GET", APP + "/mall/user/shop", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject shop : s.where("shops", "user_id", str(r.user(), "id"))) {
                out.add(shopView(s, shop));
            }
            return out;
        });
        // Creates the user's shop for review; a user who has one already gets the posted fields merged in.
        s.on("POST", APP + "/mall/brief/business/shop", r -> {
            JsonObject shop = s.find("shops", "user_id", str(r.user(), "id"));
            JsonObject fields = r.body();
            fields.remove("id");
            fields.remove("status");
            return withStatus(shopView(s, shop != null ? merge(shop, fields) : s.newShop(r.user(), fields)), 201);
        });
        // Edits; a rejected shop that is uploaded again goes back to review.
        s.on("PATCH", APP + "/mall/brief/business/{shop_id}", r -> {
            JsonObject shop = r.shop(r.arg(0));
            JsonObject fields = r.body();
            fields.remove("id");
            fields.remove("status");
            merge(shop, fields).addProperty("status", "deny".equals(str(shop, "status")) ? "checking" : str(shop, "status"));
            return shopView(s, shop);
        });
        s.on("GET", APP + "/mall/brief/business/{shop_id}", r -> shopView(s, r.shop(r.arg(0))));
        s.on("GET", APP + "/mall/shop/types", r -> s.table("shop_types"));
        s.on("GET", APP + "/mall/business_district/manager/{shop_id}", r -> {
            JsonObject manager = manager(s, r.shop(r.arg(0)));
            check(manager != null, 404, "没有商圈经理");
            return manager;
        });
        s.on("GET", APP + "/orders/one_key_call_v4/get_team/{shop_id}", r -> {
            Map<String, JsonObject> teams = new LinkedHashMap<>();
            for (JsonObject courier : couriers(s, r.shop(r.arg(0)))) {
                teams.put(str(courier, "team"), obj("team_name", str(courier, "team")));
            }
            return array(new ArrayList<>(teams.values()));
        });
        s.on("GET", APP + "/mall/orders/types/shops/{shop_id}", r -> {
            r.shop(r.arg(0));
            return s.table("order_types");
        });
        s.on("POST", APP + "/orders/one_key_call_v5/windthunder/{shop_id}/rush_hour_switch", r -> {
            // operation true begins rush hour, false ends it.
            boolean on = r.body().has("operation") && r.body().get("operation").getAsBoolean();
            r.shop(r.arg(0)).addProperty("is_rush_hour", on);
            return obj("is_rush_hour", on, "operation", on);
        });
        s.on("GET", V7 + "/deliver_info", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject courier : couriers(s, r.shop(r.arg(0)))) {
                out.add(obj("id", str(courier, "id"), "name", str(courier, "name"), "tel", str(courier, "tel"),
                        "avatar", str(courier, "avatar"), "distance", num(courier, "distance")));
            }
            return r.page(out);
        });
        // Nearby courier teams, nearest first; distance in km, as SubscribeAdapter shows it.
        s.on("GET", APP + "/orders/subscribe/teams", r -> {
            double lat = Double.parseDouble(r.query("latitude"));
            double lng = Double.parseDouble(r.query("longitude"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject team : s.rows("teams")) {
                JsonArray members = new JsonArray();
                for (JsonObject courier : s.where("couriers", "team", str(team, "middle_team_name"))) {
                    members.add(new JsonPrimitive(str(courier, "avatar")));
                }
                JsonObject view = merge(copy(team), obj("member_urls", members, "distance", Math.round(11119.5 * Math.hypot(
                        num(team, "latitude") - lat, (num(team, "longitude") - lng) * Math.cos(Math.toRadians(lat)))) / 100.0));
                out.add(view);
            }
            out.sort((a, b) -> Double.compare(num(a, "distance"), num(b, "distance")));
            return array(out);
        });
    }

    static JsonObject shopView(StubServer s, JsonObject shop) {
        return merge(copy(shop), obj("order_info", obj("count", s.where("orders", "shop_id", str(shop, "id")).size())));
    }

    static JsonObject manager(StubServer s, JsonObject shop) {
        JsonObject district = s.find("districts", "id", str(shop, "district_id"));
        return district == null ? null : s.find("managers", "id", str(district, "manager_id"));
    }

    /** Couriers serving the shop's business district. */
    static List<JsonObject> couriers(StubServer s, JsonObject shop) {
        return s.where("couriers", "district_id", str(shop, "district_id"));
    }

    // ---- call groups: one-key calls (v7), detailed calls (v4), the courier rule, orders ----
    private static void groups(StubServer s) {
        s.on("POST", V7 + "/group", r -> groupView(s, newGroup(s, r.shop(r.arg(0)),
                s.table("order_types").get(0).getAsJsonObject(), 1, 0, now(), "")));
        // Asking for a group's status is when a free courier of the district takes a waiting group.
        s.on("GET", V7 + "/group/{group_num}", r -> {
            JsonObject group = adopt(s, group(s, r.shop(r.arg(0)), r.arg(1)));
            JsonObject courier = s.find("couriers", "id", str(group, "deliver_id"));
            return obj("status", str(group, "status"), "deliver", courier == null ? null : courierView(s, courier));
        });
        // Cancels a call that no courier has taken yet.
        s.on("PATCH", V7 + "/group/{group_num}", r -> close(group(s, r.shop(r.arg(0)), r.arg(1))));
        s.on("DELETE", APP + "/orders/one_key_call_v4/close_group/{group_set}", r -> {
            List<JsonObject> set = s.where("groups", "group_set", r.arg(0));
            check(!set.isEmpty() && str(r.ownShop(), "id").equals(str(set.get(0), "shop_id")), 404, "呼叫不存在");
            for (JsonObject group : set) {
                close(group);
            }
            return obj("group_set", r.arg(0), "status", "CLOSED");
        });
        // A detailed call: deliver_num groups of order_num orders each; the balance must cover them.
        s.on("POST", APP + "/orders/one_key_call_v4/create_group", r -> {
            JsonObject body = r.body();
            JsonObject shop = r.shop(str(body, "shop_id"));
            JsonObject type = s.find("order_types", "id", str(body, "order_type"));
            check(type != null, 422, "订单类型不存在");
            int delivers = Math.max(1, (int) num(body, "deliver_num"));
            int orders = Math.max(1, (int) num(body, "order_num"));
            int reward = (int) num(body, "arrive_reward");
            check(balance(s, shop) >= delivers * orders * (num(type, "starting_fare") + reward), 406, "余额不足");
            String set = s.newId();
            String time = str(body, "subscribe_time").isEmpty() ? now() : str(body, "subscribe_time");
            List<JsonObject> made = new ArrayList<>();
            for (int i = 0; i < delivers; i++) {
                made.add(newGroup(s, shop, type, orders, reward, time, set));
            }
            return groupView(s, made.get(0));
        });
        // group_status SENDING is the in-progress tab: waiting, taken and delivering groups.
        s.on("GET", APP + "/orders/one_key_call_v5/windthunder/{shop_id}/groups", r -> {
            String wanted = r.query("group_status") == null ? "" : r.query("group_status").replace("SENDING", "WAIT_ADOPT,ADOPTED,SENDING");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject group : s.where("groups", "shop_id", str(r.shop(r.arg(0)), "id"))) {
                if (wanted.isEmpty() || wanted.contains(str(group, "status"))) {
                    out.add(groupView(s, group));
                }
            }
            return r.page(reversed(out));
        });
        // Half-hour slots over the next twelve hours, for a point-to-point order's pickup time.
        s.on("GET", APP + "/orders/point/times", r -> {
            r.user();
            JsonArray out = new JsonArray();
            Calendar slot = Calendar.getInstance();
            slot.set(Calendar.MINUTE, slot.get(Calendar.MINUTE) < 30 ? 30 : 60);
            for (int i = 0; i < 24; i++, slot.add(Calendar.MINUTE, 30)) {
                out.add(new JsonPrimitive(new SimpleDateFormat("HH:mm").format(slot.getTime())));
            }
            return out;
        });
        // Where the courier of an order (or group) is.
        s.on("GET", APP + "/orders/point/{order_id}/track", r -> {
            JsonObject order = s.find("orders", "order_num", r.arg(0));
            JsonObject group = s.find("groups", "group_num", order != null ? str(order, "group_num") : r.arg(0));
            check(group != null && str(r.ownShop(), "id").equals(str(group, "shop_id")), 404, "订单不存在");
            JsonObject courier = s.find("couriers", "id", str(group, "deliver_id"));
            JsonArray points = new JsonArray();
            if (courier != null) {
                points.add(obj("latitude", num(courier, "latitude"), "longitude", num(courier, "longitude")));
            }
            return obj("location_list", points, "noticed_num", points.size());
        });
        s.on("POST", APP + "/orders/check_modify_tip", r -> {
            JsonObject body = r.body();
            JsonObject order = order(s, r, str(body, "order_num"));
            boolean allow = body.get("allow_modify_tip").getAsBoolean();
            order.addProperty("modify_tip_status", allow ? "allowed" : "refused");
            if (allow) {
                order.addProperty("tip", Double.parseDouble(str(body, "modify_tip")));
            }
            return order;
        });
        s.on("POST", APP + "/orders/one_key_v7/windthunder/{order_num}/sign_error", r -> {
            JsonObject order = order(s, r, r.arg(0));
            check("FINISHED".equals(str(order, "order_status")), 409, "订单不能标记异常");
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_YEAR, 1);
            merge(order, obj("order_status", "ERROR", "cancel_end_time", StubServer.TIME.format(end.getTime())));
            return order;
        });
        s.on("PATCH", APP + "/orders/one_key_v7/windthunder/{order_num}/revoke_error", r -> {
            JsonObject order = order(s, r, r.arg(0));
            check("ERROR".equals(str(order, "order_status")), 409, "订单没有标记异常");
            check(!order.has("cancel_end_time") || StubServer.TIME.parse(str(order, "cancel_end_time")).after(new java.util.Date()),
                    409, "已过撤销期限");
            order.addProperty("order_status", "FINISHED");
            return order;
        });
    }

    static JsonObject newGroup(StubServer s, JsonObject shop, JsonObject type, int orders, int reward, String time, String set) {
        String num = s.newId();
        return s.insert("groups", obj("group_num", num, "group_set", set.isEmpty() ? num : set, "shop_id", str(shop, "id"),
                "status", "WAIT_ADOPT", "create_time", now(), "subscribe_time", time, "order_type_id", Integer.parseInt(str(type, "id")),
                "order_type_name", str(type, "name"), "order_num", orders, "deliver_num", 1, "tip", reward,
                "is_rush_hour", shop.get("is_rush_hour"), "has_read", false));
    }

    static JsonObject group(StubServer s, JsonObject shop, String groupNum) {
        JsonObject group = s.find("groups", "group_num", groupNum);
        check(group != null && str(group, "shop_id").equals(str(shop, "id")), 404, "呼叫不存在");
        return group;
    }

    static JsonObject close(JsonObject group) {
        check("WAIT_ADOPT".equals(str(group, "status")), 409, "已有飞骑士接单，不能取消");
        group.addProperty("status", "CLOSED");
        group.addProperty("finished_time", now());
        return obj("group_num", str(group, "group_num"), "status", "CLOSED");
    }

    /** An order of one of the caller's shops. */
    static JsonObject order(StubServer s, StubServer.Request r, String orderNum) {
        JsonObject order = s.find("orders", "order_num", orderNum);
        JsonObject shop = s.find("shops", "id", str(order, "shop_id"));
        check(shop != null && str(shop, "user_id").equals(str(r.user(), "id")), 404, "订单不存在");
        return order;
    }

    /** The courier rule: the first free courier of the shop's district takes a waiting group. */
    static JsonObject adopt(StubServer s, JsonObject group) {
        for (JsonObject courier : couriers(s, s.find("shops", "id", str(group, "shop_id")))) {
            List<JsonObject> taken = s.where("groups", "deliver_id", str(courier, "id"));
            if ("WAIT_ADOPT".equals(str(group, "status")) && filter(taken, "status", "ADOPTED").isEmpty()) {
                merge(group, obj("status", "ADOPTED", "deliver_id", str(courier, "id"), "adopt_time", now()));
                s.log("courier " + str(courier, "name") + " took group " + str(group, "group_num"));
            }
        }
        return group;
    }

    /** The group's courier finishes it with this many orders, each charged to the shop and signed for by a customer's phone. */
    static void deliver(StubServer s, JsonObject group, int orders) {
        check(group != null && !str(group, "deliver_id").isEmpty(), 409, "group not taken by a courier");
        JsonObject shop = s.find("shops", "id", str(group, "shop_id"));
        JsonObject type = s.find("order_types", "id", str(group, "order_type_id"));
        for (int i = 0; i < orders; i++) {
            boolean paid = balance(s, shop) >= num(type, "starting_fare") + num(group, "tip");
            s.insert("orders", obj("order_num", s.newId(), "group_num", str(group, "group_num"), "shop_id", str(shop, "id"),
                    "deliver_id", str(group, "deliver_id"), "order_status", "FINISHED", "order_type", str(type, "name"),
                    "money", num(type, "starting_fare"), "tip", num(group, "tip"), "paid", paid, "finish_time", now(),
                    "distance", 1000 + 100 * i, "ticket", "", "finished_address", str(shop, "location_desc"),
                    "customer_phone", "13" + s.code() + s.code().substring(3)));
        }
        merge(group, obj("status", "FINISHED", "finished_time", now()));
    }

    static JsonObject courierView(StubServer s, JsonObject courier) {
        List<JsonObject> orders = s.where("orders", "deliver_id", str(courier, "id"));
        return obj("user_id", str(courier, "id"), "name", str(courier, "name"), "tel", str(courier, "tel"),
                "avatar", str(courier, "avatar"), "deliver_avatar", str(courier, "avatar"), "deliver_status", courierStatus(s, courier),
                "complaint_count", s.where("complaints", "deliver_id", str(courier, "id")).size(),
                "finish_count", filter(orders, "order_status", "FINISHED").size());
    }

    /** WORKING while the courier holds a taken group, else FREE (free as the courier rule takes it). */
    static String courierStatus(StubServer s, JsonObject courier) {
        return filter(s.where("groups", "deliver_id", str(courier, "id")), "status", "ADOPTED").isEmpty() ? "FREE" : "WORKING";
    }

    /** A group as Group and GroupNew read it. */
    static JsonObject groupView(StubServer s, JsonObject group) {
        List<JsonObject> orders = s.where("orders", "group_num", str(group, "group_num"));
        int finished = filter(orders, "order_status", "FINISHED").size();
        JsonObject courier = s.find("couriers", "id", str(group, "deliver_id"));
        return merge(copy(group), obj("total", Math.max(orders.size(), (int) num(group, "order_num")), "finished", finished,
                "finished_orders", finished, "has_error_orders", !filter(orders, "order_status", "ERROR").isEmpty(),
                "deliver", courier == null ? 0 : 1, "deliver_name", str(courier, "name"), "deliver_avatar", str(courier, "avatar")));
    }

    // ---- statistics and order history, computed from the orders ----
    private static void history(StubServer s) {
        s.on("GET", V7 + "/order_statistic", r -> obj("daily_order_count", day(s, r.shop(r.arg(0)), now()).size()));
        // turnover: the amount of today's orders; distribution_expenses: what they cost the shop.
        s.on("GET", V7 + "/turnover", r -> {
            List<JsonObject> today = day(s, r.shop(r.arg(0)), now());
            return obj("turnover", sum(today, "money"), "distribution_expenses", cost(today));
        });
        // view=MONTH: orders per month; otherwise the month of time (its month row's), one row per day and courier, newest first.
        s.on("GET", V7 + "/order_history", r -> {
            JsonObject shop = r.shop(r.arg(0));
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            if ("MONTH".equals(r.query("view"))) {
                for (JsonObject order : s.where("orders", "shop_id", str(shop, "id"))) {
                    JsonObject row = rows.computeIfAbsent(str(order, "finish_time").substring(0, 7),
                            k -> obj("time", str(order, "finish_time"), "order_count", 0));
                    row.addProperty("order_count", row.get("order_count").getAsInt() + 1);
                }
                return array(new ArrayList<>(rows.values()));
            }
            String month = (r.query("time") == null || r.query("time").length() < 7 ? now() : r.query("time")).substring(0, 7);
            Map<String, List<JsonObject>> days = new TreeMap<>();
            for (JsonObject order : s.where("orders", "shop_id", str(shop, "id"))) {
                if (str(order, "finish_time").startsWith(month)) {
                    days.computeIfAbsent(str(order, "finish_time").substring(0, 10) + " " + str(order, "deliver_id"),
                            k -> new ArrayList<>()).add(order);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (List<JsonObject> own : days.values()) {
                JsonObject courier = s.find("couriers", "id", str(own.get(0), "deliver_id"));
                out.add(obj("deliver_id", str(courier, "id"), "deliver_name", str(courier, "name"),
                        "deliver_tel", str(courier, "tel"), "deliver_avatar", str(courier, "avatar"), "time", str(own.get(0), "finish_time"),
                        "money", cost(own), "finished_orders", own.size(),
                        "has_error_orders", !filter(own, "order_status", "ERROR").isEmpty()));
            }
            return array(reversed(out));
        });
        s.on("GET", V7 + "/deliver/{deliver_id}", r -> {
            JsonObject courier = s.find("couriers", "id", r.arg(1));
            check(courier != null, 404, "飞骑士不存在");
            List<JsonObject> orders = filter(day(s, r.shop(r.arg(0)), r.query("time")), "deliver_id", r.arg(1));
            JsonArray list = new JsonArray();
            // FINISHED when every order is, else the state of one that is not (e.g. ERROR).
            String status = orders.isEmpty() ? "" : "FINISHED";
            for (JsonObject order : orders) {
                status = "FINISHED".equals(str(order, "order_status")) ? status : str(order, "order_status");
                list.add(obj("order_num", str(order, "order_num"), "status", str(order, "order_status"), "tip", num(order, "tip"),
                        "money", num(order, "money"), "distance", num(order, "distance"), "local_finished_time",
                        str(order, "finish_time"), "finished_address", str(order, "finished_address"),
                        "ticket_img", str(order, "ticket"), "customer_phone", str(order, "customer_phone"),
                        "cancel_end_time", order.get("cancel_end_time")));
            }
            int finished = filter(orders, "order_status", "FINISHED").size();
            return obj("status", status, "deliver", courierView(s, courier), "group_finished_count", finished,
                    "deliver_info", obj("id", str(courier, "id"), "deliver_id", str(courier, "id"), "name", str(courier, "name"),
                            "tel", str(courier, "tel"), "deliver_avatar", str(courier, "avatar"), "is_leader", courier.get("leader")),
                    "order_info", list);
        });
        s.on("GET", V7 + "/deliver_list", r -> {
            JsonObject shop = r.shop(r.arg(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject courier : couriers(s, shop)) {
                List<JsonObject> own = filter(day(s, shop, now()), "deliver_id", str(courier, "id"));
                int finished = filter(own, "order_status", "FINISHED").size();
                out.add(obj("deliver_id", str(courier, "id"), "deliver_name", str(courier, "name"),
                        "deliver_tel", str(courier, "tel"), "deliver_avatar", str(courier, "avatar"), "status", courierStatus(s, courier),
                        "total_orders", own.size(), "current_orders", own.size() - finished, "finished_orders", finished,
                        "money", cost(own), "distance", num(courier, "distance"),
                        "has_error_orders", !filter(own, "order_status", "ERROR").isEmpty(), "is_team_leader", courier.get("leader")));
            }
            return r.page(out);
        });
    }

    /** The shop's orders finished on the day of time ("yyyy-MM-dd..."; today when absent). */
    static List<JsonObject> day(StubServer s, JsonObject shop, String time) {
        String day = (time == null || time.length() < 10 ? now() : time).substring(0, 10);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : s.where("orders", "shop_id", str(shop, "id"))) {
            if (str(order, "finish_time").startsWith(day)) {
                out.add(order);
            }
        }
        return out;
    }

    // ---- notices and blog posts ----
    private static void notices(StubServer s) {
        // As HomeFragment adds them: type "100" notices (read on the phone, AnnounceHelper) and the others unread here.
        s.on("GET", APP + "/user/notices/{user_id}", r -> {
            List<JsonObject> reads = s.where("notice_reads", "user_id", str(r.user(), "id"));
            int unread = 0;
            for (JsonObject notice : s.rows("notices")) {
                unread += "100".equals(str(notice, "type")) || !filter(reads, "notice_id", str(notice, "id")).isEmpty() ? 0 : 1;
            }
            return obj("total_system_notice_num", s.where("notices", "type", "100").size(), "no_read_num", unread);
        });
        s.on("GET", APP + "/user/notices", r -> {
            List<JsonObject> reads = s.where("notice_reads", "user_id", str(r.user(), "id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject notice : s.rows("notices")) {
                out.add(merge(copy(notice), obj("has_read", !filter(reads, "notice_id", str(notice, "id")).isEmpty())));
            }
            return r.page(out);
        });
        s.on("PATCH", APP + "/user/notices/read/{announce_id}", r -> {
            check(s.find("notices", "id", r.arg(0)) != null, 404, "公告不存在");
            List<JsonObject> reads = filter(s.where("notice_reads", "user_id", str(r.user(), "id")), "notice_id", r.arg(0));
            return reads.isEmpty() ? s.insert("notice_reads", obj("user_id", str(r.user(), "id"), "notice_id", r.arg(0))) : reads.get(0);
        });
        s.on("GET", APP + "/user/deliver/posts", r -> r.page(r.user() != null && r.query("type") != null
                ? s.where("posts", "type", r.query("type")) : s.rows("posts")));
    }

    // ---- complaints and reports ----
    private static void complaints(StubServer s) {
        s.on("POST", APP + "/user/complaint_v2", r -> {
            check(!str(r.body(), "content").trim().isEmpty(), 422, "投诉内容不能为空");
            return withStatus(s.insert("complaints_v2", merge(r.body(), obj("id", s.newId(), "user_id", str(r.user(), "id"),
                    "create_time", now()))), 201);
        });
        // What a shop may complain about: fields=mrwind its couriers, windthunder its district's shops, manager its manager.
        s.on("GET", APP + "/user/complaint_v2/relation_no_team", r -> {
            JsonObject shop = r.shop(r.query("id"));
            List<JsonObject> out = new ArrayList<>();
            if ("manager".equals(r.query("fields")) && manager(s, shop) != null) {
                out.add(manager(s, shop));
            } else if ("windthunder".equals(r.query("fields"))) {
                for (JsonObject other : s.where("shops", "district_id", str(shop, "district_id"))) {
                    if (other != shop) {
                        out.add(obj("id", str(other, "id"), "name", str(other, "name"), "address", str(other, "location_desc"),
                                "avatar", str(other, "logo")));
                    }
                }
            } else if ("mrwind".equals(r.query("fields"))) {
                out.addAll(couriers(s, shop));
            }
            return r.page(out);
        });
        s.on("GET", APP + "/user/complaint/shop/{shop_id}/list", r -> {
            JsonObject shop = r.shop(r.arg(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject courier : couriers(s, shop)) {
                List<JsonObject> made = filter(filter(s.where("complaints", "deliver_id", str(courier, "id")),
                        "shop_id", str(shop, "id")), "deleted", "false");
                JsonObject last = made.isEmpty() ? null : made.get(made.size() - 1);
                out.add(obj("deliver_id", str(courier, "id"), "deliver_name", str(courier, "name"),
                        "deliver_avatar", str(courier, "avatar"), "is_leader", courier.get("leader"),
                        "create", last == null ? null : str(last, "create_time"), "type", last == null ? null : str(last, "type")));
            }
            return r.page(out);
        });
        s.on("POST", APP + "/user/complaint/shop/{shop_id}/deliver/{deliver_id}", r -> {
            JsonObject shop = r.shop(r.arg(0));
            check(s.find("couriers", "id", r.arg(1)) != null, 404, "飞骑士不存在");
            check(!str(r.body(), "type").isEmpty(), 422, "请选择投诉原因");
            return withStatus(s.insert("complaints", obj("id", s.newId(), "shop_id", str(shop, "id"), "deliver_id", r.arg(1),
                    "type", str(r.body(), "type"), "group_num", str(r.body(), "group_num"), "create_time", now(),
                    "revocable", true, "deleted", false)), 201);
        });
        // Complaints about the courier made on the day of time (all when time is empty).
        s.on("GET", APP + "/user/complaint/shop/{shop_id}/deliver/{deliver_id}/list", r -> {
            String day = r.query("time") == null || r.query("time").length() < 10 ? "" : r.query("time").substring(0, 10);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject complaint : filter(s.where("complaints", "deliver_id", r.arg(1)), "shop_id", str(r.shop(r.arg(0)), "id"))) {
                if (str(complaint, "create_time").startsWith(day)) {
                    out.add(complaint);
                }
            }
            return r.page(reversed(out));
        });
        s.on("DELETE", APP + "/user/complaint/shop/{shop_id}/id/{complaint_id}", r -> {
            JsonObject complaint = s.find("complaints", "id", r.arg(1));
            check(complaint != null && str(complaint, "shop_id").equals(str(r.shop(r.arg(0)), "id")), 404, "投诉不存在");
            check(complaint.get("revocable").getAsBoolean(), 409, "投诉不能撤销");
            merge(complaint, obj("deleted", true, "revocable", false));
            return NO_CONTENT;
        });
        s.on("POST", APP + "/user/report", r -> {
            check(!str(r.body(), "content").trim().isEmpty(), 422, "举报内容不能为空");
            return withStatus(s.insert("reports", merge(r.body(), obj("user_id", str(r.user(), "id"), "create_time", now()))), 201);
        });
    }

    // ---- invitations ----
    private static void recommends(StubServer s) {
        s.on("POST", APP + "/user/deliver/recommend", r -> invite(s, r, "deliver", str(r.body(), "tel"), ""));
        s.on("POST", APP + "/mall/recommend", r -> invite(s, r, "shop", str(r.body(), "phone"), str(r.body(), "shop_name")));
        s.on("GET", APP + "/user/deliver/recommend/code", r -> {
            if (str(r.user(), "recommend_code").isEmpty()) {
                r.user().addProperty("recommend_code", "FX" + s.code());
            }
            return obj("code", str(r.user(), "recommend_code"));
        });
        // Couriers the user invited as type ("shop": a user with a shop, "deliver": a courier). desc tells whether the
        // invited phone has become a courier, who then has a name, a start (create_time) and earns the seeded bonus.
        s.on("GET", APP + "/user/deliver/recommend", r -> {
            String role = s.find("shops", "user_id", str(r.user(), "id")) == null ? "deliver" : "shop";
            List<JsonObject> invites = r.query("type") == null || r.query("type").equals(role)
                    ? filter(s.where("recommends", "user_id", str(r.user(), "id")), "kind", "deliver") : new ArrayList<>();
            List<JsonObject> records = new ArrayList<>();
            double bonus = 0;
            for (JsonObject invite : invites) {
                JsonObject courier = s.find("couriers", "tel", str(invite, "tel"));
                bonus += courier == null ? 0 : num(s.record("recommend"), "bonus");
                records.add(obj("id", str(invite, "id"), "recommend_time", str(invite, "time"), "desc", courier == null ? "已邀请" : "已注册",
                        "deliver_info", obj("name", str(courier, "name"), "gravatar", str(courier, "avatar"), "user_id", str(courier, "id"),
                                "tel", str(invite, "tel"), "create_time", courier == null ? null : courier.get("create_time"))));
            }
            return obj("count", records.size(), "bonus", bonus, "records", r.page(records));
        });
    }

    static JsonObject invite(StubServer s, StubServer.Request r, String kind, String tel, String name) {
        check(tel.matches("1\\d{10}"), 422, "手机号格式不正确");
        return withStatus(s.insert("recommends", obj("id", s.newId(), "user_id", str(r.user(), "id"), "kind", kind,
                "tel", tel, "shop_name", name, "time", now())), 201);
    }

    // ---- money: wallets, account, bills, invoices, trades (always answered unpaid) ----
    private static void money(StubServer s) {
        s.on("GET", "/pay/wallets", r -> array(s.where("wallets", "user_id", str(r.user(), "id"))));
        s.on("GET", "/pay/wallets/{wallet_id}/balances", r -> {
            JsonObject wallet = s.find("wallets", "id", r.arg(0));
            check(wallet != null && str(wallet, "user_id").equals(str(r.user(), "id")), 404, "钱包不存在");
            JsonObject shop = r.query("shop_id") == null ? r.ownShop() : r.shop(r.query("shop_id"));
            return obj("normal_balance", balance(s, shop), "profit_balance", 0, "total_balance", balance(s, shop),
                    "wait_pay_order_count", unpaid(s, shop));
        });
        s.on("GET", "/apps/finance/mall/account", r -> {
            JsonObject shop = r.ownShop();
            List<JsonObject> invoices = s.where("invoices", "shop_id", str(shop, "id"));
            return obj("balance", balance(s, shop), "recharge", recharged(s, shop), "cost", recharged(s, shop) - balance(s, shop),
                    "collection", 0, "invoice_count", invoices.size(), "max_invoice_amount", recharged(s, shop) - sum(invoices, "money"),
                    "wait_pay_order_count", unpaid(s, shop));
        });
        // A month-settled shop with costs last month has an open bill ("default").
        s.on("GET", "/pay/wallet/bill/status", r -> {
            JsonObject shop = r.query("shop_id") == null ? r.ownShop() : r.shop(r.query("shop_id"));
            Calendar last = Calendar.getInstance();
            last.add(Calendar.MONTH, -1);
            boolean owes = "MONTH_SETTLE".equals(str(shop, "shop_type"))
                    && costs(s, shop).containsKey(new SimpleDateFormat("yyyy-MM").format(last.getTime()));
            return merge(shopView(s, shop), obj("status", owes ? "default" : "paid"));
        });
        s.on("GET", "/apps/finance/mall/bills", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Double> month : costs(s, r.ownShop()).entrySet()) {
                out.add(obj("id", month.getKey().replace("-", ""), "time", midnight(month.getKey() + "-01"), "cost", month.getValue()));
            }
            return array(reversed(out));
        });
        // Each day's sum is what it changed the wallet by: spending is negative (BillDetailAdapter's 支出).
        s.on("GET", "/apps/finance/mall/bills/{bill_id}", r -> {
            String month = r.arg(0).replaceFirst("^(\\d{4})-?(\\d{2}).*", "$1-$2");
            Map<String, Double> days = new TreeMap<>();
            for (JsonObject order : s.where("orders", "shop_id", str(r.ownShop(), "id"))) {
                if (str(order, "finish_time").startsWith(month)) {
                    days.merge(str(order, "finish_time").substring(0, 10), num(order, "money") + num(order, "tip"), Double::sum);
                }
            }
            JsonArray list = new JsonArray();
            double total = 0;
            for (Map.Entry<String, Double> day : days.entrySet()) {
                list.add(obj("cost_date", midnight(day.getKey()), "cost", day.getValue(), "cashback", 0, "sum", -day.getValue()));
                total += day.getValue();
            }
            return obj("month_cost", total, "cost_list", list);
        });
        s.on("GET", "/apps/finance/mall/(cashback|back_records)", r -> r.page(s.where("cashbacks", "shop_id", str(r.ownShop(), "id"))));
        s.on("GET", "/apps/finance/mall/recharge", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject trade : filter(s.where("trades", "user_id", str(r.user(), "id")), "status", "PAID")) {
                out.add(obj("time", str(trade, "paid_time"), "type", "recharge", "amount", num(trade, "amount")));
            }
            return r.page(reversed(out));
        });
        // Invoices up to the recharged money not yet invoiced; a new request is in work (status 1, 财务正在处理).
        s.on("POST", "/apps/finance/mall/invoice", r -> {
            JsonObject shop = r.shop(str(r.body(), "shop_id"));
            double money = num(r.body(), "money");
            check(money > 0 && money <= recharged(s, shop) - sum(s.where("invoices", "shop_id", str(shop, "id")), "money"),
                    422, "发票金额超出可开额度");
            return withStatus(s.insert("invoices", merge(r.body(), obj("status", 1, "create_time", now()))), 201);
        });
        s.on("GET", "/apps/finance/mall/invoice", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject shop : s.where("shops", "user_id", str(r.user(), "id"))) {
                out.addAll(s.where("invoices", "shop_id", str(shop, "id")));
            }
            return r.page(reversed(out));
        });
        s.on("POST", APP + "/orders/charge", r -> {
            check(num(r.body(), "amount") > 0, 422, "充值金额有误");
            return withStatus(trade(s, r.user(), r.body(), "charge"), 201);
        });
        // The payment channels are not reachable: a trade is answered as it stands, unpaid until a test pays it.
        s.on("POST", "/pay/(uppay|alipay)/trade", r -> {
            JsonObject trade = s.find("trades", "order_num", str(r.body(), "order_num"));
            check(trade != null && str(trade, "user_id").equals(str(r.user(), "id")), 404, "订单不存在");
            trade.addProperty("channel", r.arg(0));
            return obj("order_num", str(trade, "order_num"), "status", str(trade, "status"),
                    "tn", "uppay".equals(r.arg(0)) ? "TN" + str(trade, "order_num") : null,
                    "url", "alipay".equals(r.arg(0)) ? s.url() + "/pay/alipay/page?order_num=" + str(trade, "order_num") : null);
        });
        s.on("GET", "/pay/alipay/page", r -> obj("order_num", r.query("order_num"),
                "status", str(s.find("trades", "order_num", r.query("order_num")), "status")));
    }

    static JsonObject trade(StubServer s, JsonObject user, JsonObject body, String channel) {
        body.remove("order_num");
        JsonObject trade = merge(merge(obj("order_num", s.newId(), "user_id", str(user, "id"), "channel", channel,
                "create_time", now()), body), obj("status", "WAIT_PAY"));
        return copy(s.insert("trades", trade));
    }

    static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject row : rows) {
            total += num(row, field);
        }
        return total;
    }

    static double recharged(StubServer s, JsonObject shop) {
        return sum(filter(s.where("trades", "user_id", str(shop, "user_id")), "status", "PAID"), "amount");
    }

    /** Paid trades less the cost of the shop's orders. */
    static double balance(StubServer s, JsonObject shop) {
        return recharged(s, shop) - cost(s.where("orders", "shop_id", str(shop, "id")));
    }

    static int unpaid(StubServer s, JsonObject shop) {
        return balance(s, shop) >= 0 ? 0 : filter(s.where("orders", "shop_id", str(shop, "id")), "paid", "false").size();
    }

    /** Midnight of a day ("yyyy-MM-dd") in the zone of now(). */
    static String midnight(String day) throws java.text.ParseException {
        return StubServer.TIME.format(new SimpleDateFormat("yyyy-MM-dd").parse(day));
    }

    /** Order costs per month ("yyyy-MM"), oldest first. */
    static Map<String, Double> costs(StubServer s, JsonObject shop) {
        Map<String, Double> months = new TreeMap<>();
        for (JsonObject order : s.where("orders", "shop_id", str(shop, "id"))) {
            months.merge(str(order, "finish_time").substring(0, 7), num(order, "money") + num(order, "tip"), Double::sum);
        }
        return months;
    }

    // ---- customer-service chat (FengXin): direction 0 = older than position (0: latest), 1 = newer ----
    private static void chat(StubServer s) {
        s.on("GET", "/windchat/apps/message", r -> {
            int position = StubServer.parse(r.query("position"), 0);
            int count = StubServer.parse(r.query("count"), 20);
            boolean newer = "1".equals(r.query("direction"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject message : s.where("chat", "user_id", str(r.user(), "id"))) {
                if (newer ? num(message, "id") > position : position == 0 || num(message, "id") < position) {
                    out.add(message);
                }
            }
            return array(newer || out.size() <= count ? out : out.subList(out.size() - count, out.size()));
        });
        s.on("POST", "/windchat/apps/message", r -> {
            JsonObject user = r.user();
            check(!str(r.body(), "message").trim().isEmpty(), 422, "消息不能为空");
            JsonObject shop = s.find("shops", "user_id", str(user, "id"));
            return s.insert("chat", obj("id", Integer.parseInt(s.newId()), "user_id", str(user, "id"), "role", str(r.body(), "role"),
                    "owner_name", shop == null ? str(user, "tel") : str(shop, "name"), "avatar", str(shop, "logo"),
                    "message", str(r.body(), "message"), "create_time", now()));
        });
    }

    // ---- qiniu form upload: multipart POST to "/" with token, key, file ----
    private static void upload(StubServer s) {
        s.on("POST", "/", r -> {
            String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> parts = multipart(r.raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            // Qiniu rejects an invalid upload token with 401; this stub only checks that a token
            // part exists, never its value.
            check(parts.containsKey("file") && parts.containsKey("token"), 400, "file or token missing");
            String hash = StubServer.sha1(parts.get("file"));
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            s.insert("uploads", obj("key", key, "hash", hash, "size", parts.get("file").length));
            s.files.put(key, parts.get("file"));
            return obj("key", key, "hash", hash);
        });
    }

    static Map<String, byte[]> multipart(byte[] raw, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd > 0 && name.find() && name.start() < headerEnd) {
                String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
