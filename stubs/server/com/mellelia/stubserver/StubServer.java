/*
 * Stand-in for the app's backend (ApiClient, AccountApiClient), its chat server (FengXin) and the
 * qiniu upload host: one in-memory HTTP server on loopback. State starts from seed.json and is
 * changed only by the app's own calls and by the test methods below (couriers, payment).
 */
package com.mellelia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** A reply with an HTTP status other than 200, or an error. */
    public static class Reply extends RuntimeException {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        JsonElement handle(Request request) throws Exception;
    }

    /** One HTTP request: path arguments, query, JSON body and the caller's token. */
    class Request {
        final String[] args;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final HttpExchange exchange;

        Request(HttpExchange exchange, String[] args, byte[] raw) throws Exception {
            this.exchange = exchange;
            this.args = args;
            this.raw = raw;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        String arg(int i) {
            return args[i];
        }

        String query(String name) {
            return query.get(name);
        }

        JsonObject body() {
            JsonElement e = raw.length == 0 ? null : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray bodyArray() {
            JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** The logged-in user, from "Authorization: token X"; 401 when unknown. */
        JsonObject user() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            String token = header == null ? "" : header.replaceFirst("^token ", "");
            JsonObject t = find("tokens", "token", token);
            Routes.check(t != null, 401, "未登录");
            return find("users", "id", str(t, "user_id"));
        }

        /** The shop of the logged-in user with this id; 403/404 otherwise. */
        JsonObject shop(String id) {
            JsonObject user = user();
            JsonObject shop = find("shops", "id", id);
            Routes.check(shop != null, 404, "店铺不存在");
            Routes.check(str(shop, "user_id").equals(str(user, "id")), 403, "无权访问");
            return shop;
        }

        /** The first shop of the logged-in user; 404 if there is none. */
        JsonObject ownShop() {
            JsonObject shop = find("shops", "user_id", str(user(), "id"));
            Routes.check(shop != null, 404, "店铺不存在");
            return shop;
        }

        /** One page of a list, by the query's page (from 1) and count. */
        JsonArray page(List<JsonObject> all) {
            int count = parse(query("count"), 10);
            int page = Math.max(1, parse(query("page"), 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
                out.add(all.get(i));
            }
            return out;
        }
    }

    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    static final JsonElement NO_CONTENT = new JsonPrimitive("");

    private final List<Object[]> routes = new ArrayList<>();
    private final File seedFile;
    private final Random random = new Random();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger served = new AtomicInteger();
    /** Uploaded files by key, served again at /images/KEY. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer http;
    private JsonObject db;
    private int nextId;

    public StubServer(File seedFile) {
        this.seedFile = seedFile;
        Routes.register(this);
        reset();
    }

    /** Starts on 127.0.0.1 and a free port. */
    public StubServer start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.createContext("/images/", this::image);
        http.start();
        log("listening on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Points the app at this server (ApiClient, AccountApiClient, fengxin Server, EncryptUtil, FengxinFragment). */
    public void setSystemProperties() {
        System.setProperty("windthunder.api", url());
        System.setProperty("fengxin.server", url());
        System.setProperty("fengxin.upload", url());
        System.setProperty("fengxin.images", url() + "/images/");
    }

    /** Drops all state and loads the seed data again. */
    public synchronized void reset() {
        try {
            db = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed " + seedFile, e);
        }
        nextId = 1000;
        files.clear();
    }

    /** Requests received so far, and those still being answered (for settling tests). */
    public int served() {
        return served.get();
    }

    public int inFlight() {
        return inFlight.get();
    }

    /** A table of the state (created empty when absent), e.g. "shops", "groups", "complaints". */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** A single record of the state, e.g. "version". */
    public synchronized JsonObject record(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonObject());
        }
        return db.getAsJsonObject(name);
    }

    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        return Routes.filter(rows(table), field, value);
    }

    synchronized JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    static String now() {
        return TIME.format(new Date());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String field) {
        String s = str(o, field);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            out.add(o);
        }
        return out;
    }

    static JsonObject error(String message) {
        return obj("message", message);
    }

    /** Copies every field of from into to (a PATCH). */
    static JsonObject merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                to.add(e.getKey(), e.getValue());
            }
        }
        return to;
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static String sha1(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    void on(String method, String path, Handler handler) {
        Pattern pattern = Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]*)"));
        routes.add(new Object[]{method, pattern, handler});
    }

    private void serve(HttpExchange exchange) {
        inFlight.incrementAndGet();
        served.incrementAndGet();
        int status = 200;
        JsonElement body;
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getRawPath();
            body = null;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(path);
                if (route[0].equals(exchange.getRequestMethod()) && m.matches()) {
                    String[] args = new String[m.groupCount()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
                    }
                    synchronized (this) {
                        body = ((Handler) route[2]).handle(new Request(exchange, args, raw));
                    }
                    break;
                }
            }
            if (body == null) {
                throw new Reply(404, error("no such endpoint"));
            }
            if (body == NO_CONTENT) {
                status = 204;
            } else if (body instanceof JsonObject && ((JsonObject) body).has("__status")) {
                status = ((JsonObject) body).remove("__status").getAsInt();
            }
        } catch (Reply r) {
            status = r.status;
            body = r.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = error(String.valueOf(e));
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        try {
            byte[] out = status == 204 ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.getResponseHeaders().add("X-Reqid", "stub" + served.get());
            exchange.sendResponseHeaders(status, status == 204 ? -1 : out.length);
            exchange.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
            inFlight.decrementAndGet();
        }
    }

    /** GET /images/KEY: an uploaded file, as the app's image host would give it. */
    private void image(HttpExchange exchange) throws java.io.IOException {
        served.incrementAndGet();
        byte[] file = files.get(exchange.getRequestURI().getPath().substring("/images/".length()));
        log("GET " + exchange.getRequestURI() + " -> " + (file == null ? 404 : 200));
        exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        if (file != null) {
            exchange.getResponseBody().write(file);
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- accounts: what a test (or the shop's own registration) sets up ----

    /** A user for this phone number, created with a new activation code when unknown. */
    public synchronized JsonObject user(String tel) {
        JsonObject user = find("users", "tel", tel);
        if (user == null) {
            user = insert("users", obj("id", newId(), "tel", tel, "activation_code", code()));
            insert("wallets", obj("id", newId(), "user_id", str(user, "id"), "type", "normal"));
            log("activation code for " + tel + ": " + str(user, "activation_code"));
        }
        return user;
    }

    /** A new login token for the user of this phone number. */
    public synchronized String login(String tel) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        insert("tokens", obj("token", token, "user_id", str(user(tel), "id")));
        return token;
    }

    /** Seeds an approved shop ("allow") for the user of this phone number and returns it. */
    public synchronized JsonObject seedShop(String tel, String name) {
        return newShop(user(tel), obj("name", name, "phone", tel, "status", "allow"));
    }

    synchronized JsonObject newShop(JsonObject user, JsonObject fields) {
        JsonObject district = table("districts").size() == 0 ? new JsonObject() : table("districts").get(0).getAsJsonObject();
        JsonObject shop = obj("id", newId(), "user_id", str(user, "id"), "status", "checking", "shop_type", "NORMAL",
                "subscriber_tel", str(user, "tel"), "big_volume_merchant", false, "is_rush_hour", false,
                "business_district_name", str(district, "name"), "district_id", str(district, "id"),
                "images", new JsonArray(), "create_time", now());
        return insert("shops", merge(shop, fields));
    }

    /** The SMS code last sent to this phone number, or null. */
    public synchronized String smsCode(String tel) {
        List<JsonObject> sent = where("sms", "tel", tel);
        return sent.isEmpty() ? null : str(sent.get(sent.size() - 1), "code");
    }

    public synchronized String activationCode(String tel) {
        return str(user(tel), "activation_code");
    }

    // ---- payment: trades are made unpaid by the app; only a test may pay one ----

    /** Marks a trade (charge order) paid: the shop's wallet grows by its amount. */
    public synchronized void payTrade(String orderNum) {
        JsonObject trade = find("trades", "order_num", orderNum);
        if (trade == null) {
            throw new IllegalArgumentException("no trade " + orderNum);
        }
        trade.addProperty("status", "PAID");
        trade.addProperty("paid_time", now());
    }

    /** Opens an unpaid charge order of this amount for the shop's owner, as the recharge screen does. */
    public synchronized String openTrade(String shopId, double amount) {
        JsonObject shop = find("shops", "id", shopId);
        return str(Routes.trade(this, find("users", "id", str(shop, "user_id")), obj("amount", amount), "alipay"), "order_num");
    }

    // ---- couriers: other people's phones, commanded here ----

    /** The courier of a taken group delivers it: its orders are finished and charged to the shop. */
    public synchronized void courierDelivers(String groupNum, int orders) {
        Routes.deliver(this, find("groups", "group_num", groupNum), orders);
    }

    /** A courier takes a waiting group now (as happens when the app asks for the group's status). */
    public synchronized JsonObject courierAdopts(String groupNum) {
        return Routes.adopt(this, find("groups", "group_num", groupNum));
    }

    public static File defaultSeed() {
        return new File(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
    }
}
