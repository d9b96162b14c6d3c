/*
 * Each request other than a GET goes through handle, which takes one request at a time: it reads
 * the body as JSON or as multipart parts, records the request code, looks up the caller by the
 * token header and passes both to answer. answer reads and changes the shared db tree in place. A
 * Refused thrown during this becomes a reply with success false, still sent with HTTP status 200.
 * A GET skips all of this and serves only a file in uploadDir or a bundled /img resource. The
 * server needs start before use and stop afterwards, and db, requests and findBy can be read
 * between calls.
 */
package com.xys.stcp.backend;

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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which is not here: a small HTTP server on 127.0.0.1 with in-memory
 * state seeded from backend-data.json. It takes the app's posts (the param as JSON, or a multipart
 * form of that JSON and files), finds the caller by the "token" header and answers
 * {"success", "errorDec", "data"} for the request codes that the app sends.
 */
public class BackendServer {
    public final JsonObject db;
    public final File uploadDir;
    /** The message that a successful answer carries, if any. */
    private String okMessage;
    /** The request codes in the order they came. */
    public final List<String> requests = new ArrayList<>();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        uploadDir = Files.createTempDirectory("backend-upload").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("backend stand-in on " + server.address());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** This server's own address, for the files and images it serves. */
    private String address() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** A refusal that goes back to the app with its reason. */
    static class Refused extends RuntimeException {
        Refused(String reason) {
            super(reason);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            serveFile(exchange);
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            List<File> files = new ArrayList<>();
            JsonObject param = type != null && type.startsWith("multipart/")
                    ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), files)
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            requests.add(str(param, "requestCode"));
            JsonObject caller = findBy("users", "token", exchange.getRequestHeaders().getFirst("token"));
            okMessage = null;
            JsonElement data = answer(str(param, "requestCode"), param, caller, files);
            reply.addProperty("success", true);
            reply.addProperty("errorDec", okMessage);
            reply.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Refused e) {
            reply.addProperty("success", false);
            reply.addProperty("errorDec", e.getMessage());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET /upload/name: a file that a request uploaded; GET /img/name: a placeholder image of the data. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(uploadDir, path.substring(path.lastIndexOf('/') + 1));
        byte[] out = new byte[0];
        if (path.startsWith("/upload/") && file.isFile()) {
            out = Files.readAllBytes(file.toPath());
        } else if (path.startsWith("/img/") && BackendServer.class.getResource(path) != null) {
            try (InputStream in = BackendServer.class.getResourceAsStream(path)) {
                out = readAll(in);
            }
        }
        exchange.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement answer(String code, JsonObject param, JsonObject caller, List<File> files) {
        switch (String.valueOf(code)) {
            case "CODE0005": {//发布动态
                JsonObject dynamic = new JsonObject();
                dynamic.addProperty("id", nextId("dynamics"));
                dynamic.addProperty("userid", str(need(caller), "id"));
                dynamic.addProperty("datetime", str(param, "datetime"));
                dynamic.add("images", fileNames(files));
                db.getAsJsonArray("dynamics").add(dynamic);
                return null;
            }
            case "CODE0070"://飞鸽信件
                return keep("letters", caller, param, "otherUserId");
            case "CODE0080"://超级喜欢
                return keep("superLikes", caller, param, "userid");
            case "CODE0081"://打招呼
                return keep("greetings", caller, param, "userid");
            case "CODE0082"://爆灯
                return keep("lights", caller, param, "userid");
            case "CODE0010": {//他人信息，带当前用户是否已关注
                JsonObject user = open(exists(str(param, "userid")));
                user.addProperty("isFollow", following(caller).contains(user.get("id")) ? 1 : 0);
                return user;
            }
            case "CODE0020": {//关注、取消关注
                JsonArray following = following(need(caller));
                JsonElement userid = exists(str(param, "userid")).get("id");
                following.remove(userid);
                if (param.get("isfollow").getAsInt() == 1) {
                    following.add(userid);
                }
                return null;
            }
            case "CODE0021": {//冻结：2为设备，否则为账号
                need(caller);
                if (param.get("frozenType").getAsInt() == 2) {
                    db.getAsJsonArray("frozenDevices").add(str(param, "device_unique_id"));
                } else {
                    exists(str(param, "otherUserId")).addProperty("frozen", true);
                }
                return null;
            }
            case "CODE0022": {//删除动态，只能删自己的
                JsonObject dynamic = findBy("dynamics", "id", str(param, "dynamicsid"));
                if (dynamic == null) {
                    throw new Refused("动态不存在");
                }
                if (!str(need(caller), "id").equals(str(dynamic, "userid"))) {
                    throw new Refused("只能删除自己的动态");
                }
                db.getAsJsonArray("dynamics").remove(dynamic);
                return null;
            }
            case "CODE0030": {//陪玩技能，-5为全部类型
                String type = str(param, "type");
                return page(where("paidPlays", "-5".equals(type) ? null : "type", type), param);
            }
            case "CODE0031": {//大神用户，可按城市
                String city = str(param, "city");
                JsonArray gods = where("users", "god", "true");
                return page(city == null ? gods : where(gods, "loc_city", city), param);
            }
            case "CODE0090"://公告
                return db.get("notices");
            case "CODE0091": {//首页入口，图片为本服务的地址
                JsonArray entries = db.getAsJsonArray("homeEntries").deepCopy();
                for (JsonElement e : entries) {
                    JsonObject entry = e.getAsJsonObject();
                    if (entry.has("image")) {
                        entry.addProperty("image", address() + str(entry, "image"));
                    }
                }
                return entries;
            }
            case "CODE0092": {//当前交友活动及报名状态
                JsonObject pair = db.getAsJsonObject("pairActivity");
                String joinState = caller == null ? null : str(db.getAsJsonObject("pairJoins"), str(caller, "id"));
                JsonObject result = new JsonObject();
                result.add("pairActivity", pair);
                result.add("applyCount", pair.get("applyCount"));
                result.addProperty("joinState", joinState == null ? "NotJoin" : joinState);
                result.addProperty("resultId", "r-" + str(pair, "id") + "-" + str(caller, "id"));
                return result;
            }
            case "CODE0093": {//每日在线CP
                JsonObject applies = db.getAsJsonObject("onlineCpApplies");
                JsonObject result = new JsonObject();
                result.addProperty("applyCount", applies.size());
                result.add("onlineCpApply", caller == null ? null : applies.get(str(caller, "id")));
                return result;
            }
            case "CODE0129": {//签到，每天一次
                String today = java.time.LocalDate.now().toString();
                if (today.equals(str(need(caller), "signInDate"))) {
                    throw new Refused("今天已经签到过了");
                }
                caller.addProperty("signInDate", today);
                okMessage = "签到成功，明天再来哦";
                return null;
            }
            case "CODE0032": {//大神榜，按礼物值排序
                List<JsonObject> gods = new ArrayList<>();
                for (JsonElement e : where("users", "god", "true")) {
                    gods.add(e.getAsJsonObject());
                }
                gods.sort((a, b) -> b.get("giftScore").getAsInt() - a.get("giftScore").getAsInt());
                JsonArray rank = new JsonArray();
                for (JsonObject god : gods) {
                    JsonObject row = new JsonObject();
                    row.add("userId", god.get("id"));
                    row.add("nickname", god.get("nickname"));
                    row.add("score", god.get("giftScore"));
                    rank.add(row);
                }
                return page(rank, param);
            }
            case "CODE0040": {//我的订单，state为空时全部
                String state = str(param, "state");
                JsonArray orders = where("orders", "buyerId", str(need(caller), "id"));
                return page(state == null ? orders : where(orders, "state", state), param);
            }
            case "CODE0050": {//各类未读消息数
                String[] names = {"unReadCommentCount", "unReadDynamicsLikeCount", "unReadSysNotifyCount", "unReadReportResultCount"};
                JsonObject counts = new JsonObject();
                for (int type = 1; type <= names.length; type++) {
                    int unread = 0;
                    for (JsonElement e : messages(need(caller), type)) {
                        unread += e.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
                    }
                    counts.addProperty(names[type - 1], unread);
                }
                return counts;
            }
            case "CODE0051": {//某类消息，取出即已读
                JsonArray page = page(messages(need(caller), param.get("msgType").getAsInt()), param);
                for (JsonElement e : page) {
                    e.getAsJsonObject().addProperty("read", true);
                }
                return page;
            }
            case "CODE0060": {//举报与反馈，连同图片
                param.addProperty("fromUserId", str(need(caller), "id"));
                param.add("images", fileNames(files));
                db.getAsJsonArray("reports").add(param);
                return null;
            }
            case "CODE0002"://某用户的动态
                return page(where("dynamics", "userid", str(param, "userid")), param);
            case "CODE0001": {//手机号登录：密码或验证码
                String phone = str(param, "phone");
                JsonObject user = findBy("users", "phone", phone);
                if (str(param, "password") != null) {
                    if (user == null || !str(param, "password").equals(str(user, "password"))) {
                        throw new Refused("手机号或密码错误");
                    }
                    return open(user);
                }
                if (!String.valueOf(str(param, "code")).equals(str(db.getAsJsonObject("smsCodes"), phone))) {
                    throw new Refused("验证码错误");
                }
                return open(user != null ? user : newUser("phone", phone));
            }
            case "CODE0003": {//一键登录
                String phone = str(db.getAsJsonObject("oneKeyTokens"), str(param, "token"));
                if (phone == null) {
                    throw new Refused("一键登录失败，请使用其他方式登录");
                }
                JsonObject user = findBy("users", "phone", phone);
                return open(user != null ? user : newUser("phone", phone));
            }
            case "CODE0004": {//第三方登录，第一次登录时注册
                String openid = str(param, "platform") + ":" + str(param, "openid");
                JsonObject user = findBy("users", "openid", openid);
                if (user == null) {
                    user = newUser("openid", openid);
                    user.addProperty("nickname", str(param, "nickname"));
                }
                return open(user);
            }
            case "CODE0011"://自己的信息
                return open(need(caller));
            case "CODE0012": {//修改资料，带图片时为新头像
                need(caller);
                for (String field : new String[]{"nickname", "sex", "birthday", "loc_province", "loc_city", "city", "iconurl", "weixin", "qq"}) {
                    if (param.has(field)) {
                        caller.add(field, param.get(field));
                    }
                }
                if (files.isEmpty()) {
                    return open(caller);
                }
                String iconurl = address() + "upload/" + files.get(0).getName();
                caller.addProperty("iconurl", iconurl);
                return new JsonPrimitive(iconurl);
            }
            case "CODE0043": {//生成邀请码
                String inviteCode = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
                need(caller).addProperty("inviteCode", inviteCode);
                return new JsonPrimitive(inviteCode);
            }
            default:
                throw new Refused("未知请求：" + code);
        }
    }

    /** A user as the app sees it: without the password. */
    private static JsonObject open(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private JsonObject newUser(String field, String value) {
        JsonArray users = db.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        String id = String.valueOf(1001 + users.size());
        user.addProperty("id", id);
        user.addProperty("token", "tk-" + id);
        user.addProperty(field, value);
        users.add(user);
        return user;
    }

    /** Keeps a caller's request for the user that param names under field. */
    private JsonElement keep(String table, JsonObject caller, JsonObject param, String field) {
        need(caller);
        if (findBy("users", "id", str(param, field)) == null) {
            throw new Refused("用户不存在");
        }
        param.addProperty("fromUserId", str(caller, "id"));
        db.getAsJsonArray(table).add(param);
        return null;
    }

    private JsonObject exists(String userId) {
        JsonObject user = findBy("users", "id", userId);
        if (user == null) {
            throw new Refused("用户不存在");
        }
        return user;
    }

    private static JsonArray following(JsonObject caller) {
        if (caller == null) {
            return new JsonArray();
        }
        if (!caller.has("following")) {
            caller.add("following", new JsonArray());
        }
        return caller.getAsJsonArray("following");
    }

    private JsonArray messages(JsonObject caller, int type) {
        return where(where("messages", "userid", str(caller, "id")), "type", String.valueOf(type));
    }

    /** Makes a user a paid member; only a test's own call does this. */
    public synchronized void makeMember(String userId) {
        exists(userId).addProperty("membership", true);
    }

    /** The rows of table whose field holds value; all rows when field is null. */
    private JsonArray where(String table, String field, String value) {
        return where(db.getAsJsonArray(table), field, value);
    }

    private static JsonArray where(JsonArray table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table) {
            if (field == null || String.valueOf(value).equals(str(e.getAsJsonObject(), field))) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** The page that param's pageIndex and pageSize cut from list. */
    static JsonArray page(JsonArray list, JsonObject param) {
        int size = param.get("pageSize").getAsInt();
        JsonArray page = new JsonArray();
        for (int i = param.get("pageIndex").getAsInt() * size; i < list.size() && page.size() < size; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static JsonObject need(JsonObject caller) {
        if (caller == null) {
            throw new Refused("请先登录");
        }
        return caller;
    }

    public JsonObject findBy(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String nextId(String table) {
        return table + (db.getAsJsonArray(table).size() + 1) + "-" + System.nanoTime() % 100000;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray fileNames(List<File> files) {
        JsonArray names = new JsonArray();
        for (File f : files) {
            names.add(f.getName());
        }
        return names;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads the "param" JSON part and saves each file part under uploadDir. */
    private JsonObject parseMultipart(byte[] body, String boundary, List<File> files) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject param = new JsonObject();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                param = JsonParser.parseString(new String(content, StandardCharsets.UTF_8)).getAsJsonObject();
            } else {
                File file = new File(uploadDir, System.nanoTime() + "_" + fileName);
                Files.write(file.toPath(), content);
                files.add(file);
            }
            start = next;
        }
        return param;
    }

    private static String headerValue(String headers, String name) {
        int i = headers.indexOf(name + "=\"");
        return i < 0 ? null : headers.substring(i + name.length() + 2, headers.indexOf('"', i + name.length() + 2));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
