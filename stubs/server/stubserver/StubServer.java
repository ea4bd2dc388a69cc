/*
 * Answers HTTP on the loopback address using state loaded from a JSON file. handle routes each
 * exchange by path. For /api and /post it merges form parameters from the query string and, on
 * POST, from the body, with body values replacing query values of the same key. It then calls
 * dispatch while holding the server's monitor, and dispatch picks a handler by the action
 * parameter. Handlers read and change the shared JsonObject in place and reply with an
 * IsSuccess/ErrorMessage object built by ok or fail. The constructor runs prepareData before
 * starting the server, so relative day counts are already dates and picture names already URLs
 * under baseUrl when the first request arrives.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the firm's HTTP server. GET /api and POST /post carry an "action" and its
 * parameters and get JSON back; POST /upload stores a raw picture and answers with its URL;
 * GET /files/NAME serves stored pictures, generated placeholder pictures and the data's pages.
 * Its state is read from data.json at every start and then lives in memory.
 */
public class StubServer {

    public static final String DATA_FILE = "stubs/server/stubserver/data.json";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String EMPTY_DATE = "1900-01-01 00:00:00";

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100000;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        prepareData();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with fresh state on the port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException("stub server could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code sent to this mobile, or null. */
    public synchronized String verificationCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        StubServer s = start(port);
        System.out.println("Stub server listening at " + s.baseUrl());
    }

    // ------------------------------------------------------------------ data

    /** Turns the data's relative dates ("...DaysAgo") into dates and picture names into URLs. */
    private void prepareData() {
        for (JsonObject u : list("Users")) {
            u.addProperty("CreateTime", daysAgo(u, "CreateDaysAgo"));
            u.addProperty("LastModifyTime", u.get("CreateTime").getAsString());
            u.addProperty("UserLogo", fileUrl(u.get("UserLogo").getAsString()));
        }
        for (JsonObject o : list("Orders")) {
            o.addProperty("CreateTime", daysAgo(o, "CreateDaysAgo"));
            o.addProperty("ContractSignDate", daysAgo(o, "SignDaysAgo"));
            o.addProperty("ConstructBeginDate", daysAgo(o, "ConstructBeginDaysAgo"));
            o.addProperty("ConstructEndDate", EMPTY_DATE);
            o.addProperty("CompleteTime", EMPTY_DATE);
        }
        for (String key : new String[]{"Progress", "Contracts", "Dynamics", "Questions"}) {
            for (JsonObject o : list(key)) {
                o.addProperty("CreateTime", daysAgo(o, "DaysAgo"));
                o.addProperty("ImageUrls", joinUrls(o.getAsJsonArray("Images")));
                if (o.has("Answers")) {
                    for (JsonElement a : o.getAsJsonArray("Answers")) {
                        a.getAsJsonObject().addProperty("CreateTime", daysAgo(a.getAsJsonObject(), "DaysAgo"));
                    }
                }
            }
        }
        for (JsonObject a : list("Adverts")) {
            a.addProperty("AdvUrl", fileUrl(a.get("AdvUrl").getAsString()));
            a.addProperty("AdvImageUrl", fileUrl(a.get("AdvImage").getAsString()));
        }
    }

    private List<JsonObject> list(String key) {
        return objects(data.getAsJsonArray(key));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    private static String daysAgo(JsonObject o, String key) {
        if (!o.has(key)) {
            return EMPTY_DATE;
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -o.get(key).getAsInt());
        return new SimpleDateFormat(FULL, Locale.CHINA).format(c.getTime());
    }

    private String fileUrl(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : baseUrl + "files/" + name;
    }

    private String joinUrls(JsonArray names) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : names) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(fileUrl(e.getAsString()));
        }
        return sb.toString();
    }

    private synchronized String newId() {
        return String.valueOf(nextId++);
    }

    private JsonObject find(String listKey, String idKey, String id) {
        for (JsonObject o : list(listKey)) {
            if (s(o, idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject user(String userId) {
        return find("Users", "UserId", userId);
    }

    private JsonObject role(String roleId) {
        return find("Roles", "RoleID", roleId);
    }

    private JsonObject order(String orderId) {
        return find("Orders", "OrderID", orderId);
    }

    /** The Name of the entry with this ID in one of AllItem's lists, or "". */
    private String itemName(String listKey, String id) {
        for (JsonObject item : objects(data.getAsJsonObject("AllItem").getAsJsonArray(listKey))) {
            if (s(item, "ID").equals(id)) {
                return s(item, "Name");
            }
        }
        return "";
    }

    private String cityName(String cityId) {
        return s(find("Cities", "Cityid", cityId), "Cityname");
    }

    private String processName(JsonObject order) {
        return itemName("1".equals(s(order, "IsSign")) ? "SignProcess" : "IntentionProcess", s(order, "ProcessID"));
    }

    // ------------------------------------------------------------------ http

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.equals("/upload") && "POST".equals(method)) {
                String url = storeUpload(readAll(ex.getRequestBody()));
                send(ex, 200, "text/plain; charset=utf-8", url.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api") || path.equals("/post")) {
                Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
                if ("POST".equals(method)) {
                    p.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                }
                JsonObject reply;
                synchronized (this) {
                    reply = dispatch(p);
                }
                send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(key, value);
        }
        return map;
    }

    private synchronized String storeUpload(byte[] body) {
        boolean png = body.length > 4 && (body[0] & 0xff) == 0x89 && body[1] == 'P' && body[2] == 'N' && body[3] == 'G';
        String name = "upload_" + newId() + (png ? ".png" : ".jpg");
        files.put(name, body);
        return baseUrl + "files/" + name;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] body;
        synchronized (this) {
            body = files.get(name);
        }
        if (body != null) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", body);
        } else if (data.getAsJsonObject("Pages").has(name)) {
            send(ex, 200, "text/html; charset=utf-8",
                    data.getAsJsonObject("Pages").get(name).getAsString().getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".png")) {
            send(ex, 200, "image/png", solidPng(name.startsWith("adv_") ? 320 : 96, name.startsWith("adv_") ? 160 : 96,
                    0x404040 | (name.hashCode() & 0xbfbfbf)));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A PNG of one colour (RGB). */
    static byte[] solidPng(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ------------------------------------------------------------------ actions

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", "1");
        o.addProperty("ErrorMessage", "");
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", "0");
        o.addProperty("ErrorMessage", message);
        return o;
    }

    private static String p(Map<String, String> params, String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    private static int intParam(Map<String, String> params, String key, int def) {
        try {
            return Integer.parseInt(p(params, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private JsonObject dispatch(Map<String, String> p) {
        String action = p(p, "action");
        switch (action) {
            case "AdvList": return advList(p);
            case "Login": return login(p);
            case "SendVerificationCode": return sendVerificationCode(p);
            case "GetNewPwd": return getNewPwd(p);
            case "GetAuth": return getAuth(p);
            case "AllItem": return allItem();
            case "OrderList": return orderList(p);
            case "AddOrderInfo": return addOrderInfo(p);
            case "OrderInfo": return orderInfo(p);
            case "UpdateUserInfo": return updateUserInfo(p);
            case "SignOrder": return signOrder(p);
            case "UpdateContract": return updateContract(p);
            case "GroupAddUser": return groupAddUser(p);
            case "AddSign": return addSign(p);
            case "OrderProgressList": return orderProgressList(p);
            case "OrderProgressInfo": return orderProgressInfo(p);
            case "AddOrderProgress": return addOrderProgress(p);
            case "ContractImageList": return contractImageList(p);
            case "AddContractImage": return addContractImage(p);
            case "ServerPersonList": return serverPersonList(p);
            case "OrderStoreUsers": return orderStoreUsers(p);
            case "AllocateOrder": return allocateOrder(p);
            case "SiteStageList": return siteStageList(p);
            case "AddSiteTest": return addSiteTest(p);
            case "DynamicList": return dynamicList(p);
            case "SearchIMUser": return searchIMUser(p);
            case "AddUserQuestion": return addUserQuestion(p);
            case "QuestionList": return questionList(p);
            case "QuestionInfo": return questionInfo(p);
            case "QuestionResolve": return questionResolve(p);
            case "GetUserInfo": return getUserInfo(p);
            case "EditUserInfo": return editUserInfo(p);
            case "About": return about();
            case "StatisticsData": return statisticsData(p);
            default: return fail("未知的接口：" + action);
        }
    }

    // ---- start, login, password, home

    private JsonObject advList(Map<String, String> p) {
        String apptype = p.containsKey("apptype") ? p(p, "apptype") : "1";
        JsonArray infos = new JsonArray();
        for (JsonObject a : list("Adverts")) {
            if (!s(a, "apptype").equals(apptype)) {
                continue;
            }
            if (p.containsKey("cityid") && !s(a, "CityID").equals(p(p, "cityid"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("CityID", s(a, "CityID"));
            info.addProperty("CityName", cityName(s(a, "CityID")));
            info.addProperty("AdvName", s(a, "AdvName"));
            info.addProperty("AdvUrl", s(a, "AdvUrl"));
            info.addProperty("AdvImageUrl", s(a, "AdvImageUrl"));
            infos.add(info);
        }
        JsonObject r = ok();
        r.add("AdvInfos", infos);
        return r;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject r = ok();
        r.addProperty("TrueName", s(u, "TrueName"));
        r.addProperty("PassId", s(u, "PassId"));
        r.addProperty("PassName", s(u, "PassName"));
        r.addProperty("RoleID", s(u, "RoleID"));
        r.addProperty("RoleName", s(role(s(u, "RoleID")), "RoleName"));
        r.addProperty("CityID", s(u, "CityID"));
        r.addProperty("CityName", cityName(s(u, "CityID")));
        r.addProperty("Phone", s(u, "Phone"));
        r.addProperty("Mobile", s(u, "Mobile"));
        r.addProperty("DepartName", s(u, "DepartName"));
        r.addProperty("PositionName", s(u, "PositionName"));
        r.addProperty("Email", s(u, "Email"));
        r.addProperty("UserLogo", s(u, "UserLogo"));
        r.addProperty("UserId", s(u, "UserId"));
        r.addProperty("IMAccount", s(u, "IMAccount"));
        return r;
    }

    private JsonObject login(Map<String, String> p) {
        String name = p(p, "username");
        for (JsonObject u : list("Users")) {
            if (!name.isEmpty() && (name.equals(s(u, "PassName")) || name.equals(s(u, "Mobile")))) {
                return s(u, "Password").equals(p(p, "password")) ? userInfo(u) : fail("用户名或密码错误");
            }
        }
        return fail("用户名或密码错误");
    }

    private JsonObject userByMobile(String mobile) {
        return mobile.isEmpty() ? null : find("Users", "Mobile", mobile);
    }

    private JsonObject sendVerificationCode(Map<String, String> p) {
        String mobile = p(p, "mobile");
        if (userByMobile(mobile) == null) {
            return fail("该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stubserver] SMS to " + mobile + ": verification code " + code);
        JsonObject r = ok();
        r.addProperty("Mobile", mobile);
        return r;
    }

    private JsonObject getNewPwd(Map<String, String> p) {
        String mobile = p(p, "mobile");
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(p(p, "checkcode"))) {
            return fail("验证码错误");
        }
        if (p(p, "newpassword").isEmpty()) {
            return fail("新密码不能为空");
        }
        u.addProperty("Password", p(p, "newpassword"));
        smsCodes.remove(mobile);
        return ok();
    }

    private JsonObject getAuth(Map<String, String> p) {
        JsonObject u = user(p(p, "operuserid"));
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject role = role(s(u, "RoleID"));
        JsonArray codes = role.getAsJsonArray("Auths");
        JsonArray auths = new JsonArray();
        for (JsonObject def : list("AuthDefs")) {
            if (codes.contains(def.get("Code"))) {
                auths.add(def);
            }
        }
        JsonObject r = ok();
        r.add("Auths", auths);
        r.add("CityList", data.getAsJsonArray("Cities"));
        r.add("SubAuthS", role.getAsJsonArray("SubAuthS"));
        return r;
    }

    private JsonObject allItem() {
        JsonObject r = ok();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("AllItem").entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        return r;
    }

    // ---- clients

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || "-1".equals(filter) || filter.equals(value);
    }

    private JsonObject orderRow(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"OrderID", "YzPassID", "YzPassName", "YzTrueName", "YzPhone", "OrderRankID",
                "ProcessID", "CreateTime", "EstateName", "Area", "IsSign", "ConstructBeginDate", "ConstructEndDate",
                "Amount", "IMGroupCode", "IMGroupName", "IMGroupDesc"}) {
            r.addProperty(key, s(o, key));
        }
        r.addProperty("OrderRankName", itemName("OrderRank", s(o, "OrderRankID")));
        r.addProperty("ProcessName", processName(o));
        r.addProperty("Addresss", s(o, "Address"));
        return r;
    }

    private JsonObject orderList(Map<String, String> p) {
        String keyword = p(p, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list("Orders")) {
            if (matches(p(p, "issign"), s(o, "IsSign")) && matches(p(p, "processid"), s(o, "ProcessID"))
                    && matches(p(p, "orderrankid"), s(o, "OrderRankID")) && matches(p(p, "cityid"), s(o, "CityID"))
                    && (keyword.isEmpty() || s(o, "YzTrueName").contains(keyword) || s(o, "YzPhone").contains(keyword)
                    || s(o, "EstateName").contains(keyword))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> s(b, "CreateTime").compareTo(s(a, "CreateTime")));
        int page = Math.max(1, intParam(p, "page", 1));
        int size = Math.max(1, intParam(p, "pagesize", 20));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            rows.add(orderRow(found.get(i)));
        }
        JsonObject r = ok();
        r.addProperty("Count", String.valueOf(found.size()));
        r.addProperty("Page", String.valueOf(page));
        r.addProperty("PaseSize", String.valueOf(size));
        r.add("OrderList", rows);
        return r;
    }

    private JsonObject addOrderInfo(Map<String, String> p) {
        String name = p(p, "customername");
        String mobile = p(p, "mobile");
        if (name.isEmpty() || mobile.isEmpty()) {
            return fail("客户姓名和电话不能为空");
        }
        boolean signed = "1".equals(p(p, "type"));
        JsonObject u = user(p(p, "UserId"));
        String id = newId();
        JsonObject o = new JsonObject();
        o.addProperty("OrderID", id);
        o.addProperty("YzPassID", newId());
        o.addProperty("YzPassName", mobile);
        o.addProperty("YzTrueName", name);
        o.addProperty("YzPhone", mobile);
        o.addProperty("OrderRankID", "3");
        o.addProperty("EstateName", "");
        o.addProperty("Address", "");
        o.addProperty("Area", "");
        o.addProperty("CityID", u == null ? "1" : s(u, "CityID"));
        o.addProperty("IsSign", signed ? "1" : "0");
        o.addProperty("ProcessID", signed ? "11" : "1");
        o.addProperty("CreateTime", now());
        o.addProperty("ContractSignDate", signed ? now() : EMPTY_DATE);
        o.addProperty("ConstructBeginDate", EMPTY_DATE);
        o.addProperty("ConstructEndDate", EMPTY_DATE);
        o.addProperty("CompleteTime", EMPTY_DATE);
        o.addProperty("PlanRenovationDate", EMPTY_DATE);
        o.addProperty("SourceName", "");
        o.addProperty("OrderTask", "");
        o.addProperty("IMGroupCode", "group_" + id);
        o.addProperty("IMGroupName", name + "的装修群");
        o.addProperty("IMGroupDesc", name + "装修沟通群");
        JsonArray team = new JsonArray();
        if (u != null) {
            team.add(s(u, "UserId"));
        }
        o.add("Team", team);
        o.add("Accepted", new JsonArray());
        data.getAsJsonArray("Orders").add(o);
        return ok();
    }

    private JsonObject orderInfo(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject r = ok();
        for (String key : new String[]{"OrderID", "YzPassID", "YzPassName", "YzTrueName", "YzPhone", "OrderRankID",
                "EstateName", "Address", "Area", "ProcessID", "ContractSignDate", "ConstructBeginDate",
                "ConstructEndDate", "CompleteTime", "HouseStatus", "HouseTypeId", "StyleId", "PlanRenovationDate",
                "Amount", "ContractNO", "SourceName", "OrderTask", "OrderWayId", "OrderRemark"}) {
            r.addProperty(key, s(o, key));
        }
        r.addProperty("OrderRankName", itemName("OrderRank", s(o, "OrderRankID")));
        r.addProperty("ProcessName", processName(o));
        r.addProperty("HouseStatusName", itemName("HouseStatus", s(o, "HouseStatus")));
        r.addProperty("HouseTypeName", itemName("HouseType", s(o, "HouseTypeId")));
        r.addProperty("StyleName", itemName("RenovationStyle", s(o, "StyleId")));
        r.addProperty("OrderWay", itemName("OrderWay", s(o, "OrderWayId")));
        r.addProperty("SignState", s(o, "IsSign"));
        return r;
    }

    private JsonObject updateUserInfo(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        String[][] fields = {{"yztruename", "YzTrueName"}, {"yzphone", "YzPhone"},
                {"planrenovationbudget", "PlanRenovationBudget"}, {"estatename", "EstateName"}, {"address", "Address"},
                {"area", "Area"}, {"planrenovationdate", "PlanRenovationDate"}, {"orderrankid", "OrderRankID"},
                {"housetypeid", "HouseTypeId"}, {"housestatusid", "HouseStatus"}, {"styleid", "StyleId"},
                {"OrderWayId", "OrderWayId"}, {"orderRemark", "OrderRemark"}};
        for (String[] f : fields) {
            if (p.containsKey(f[0])) {
                o.addProperty(f[1], p(p, f[0]));
            }
        }
        return ok();
    }

    private JsonObject signOrder(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        if ("1".equals(s(o, "IsSign"))) {
            return fail("该订单已签约");
        }
        o.addProperty("IsSign", "1");
        o.addProperty("ProcessID", "11");
        o.addProperty("ContractSignDate", now());
        o.addProperty("ContractNO", p(p, "contractno"));
        o.addProperty("Amount", p(p, "contractamount"));
        return ok();
    }

    private JsonObject updateContract(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        o.addProperty("ContractNO", p(p, "contractno"));
        o.addProperty("Amount", p(p, "contractamount"));
        return ok();
    }

    private JsonObject groupAddUser(Map<String, String> p) {
        JsonObject o = order(p(p, "OrderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray members = o.has("GroupUsers") ? o.getAsJsonArray("GroupUsers") : new JsonArray();
        members.add(p(p, "OperUserID"));
        o.add("GroupUsers", members);
        return ok();
    }

    private JsonObject addSign(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("UserId", p(p, "UserId"));
        sign.addProperty("lng", p(p, "lng"));
        sign.addProperty("lat", p(p, "lat"));
        sign.addProperty("address", p(p, "address"));
        sign.addProperty("CreateTime", now());
        JsonArray signs = o.has("Signs") ? o.getAsJsonArray("Signs") : new JsonArray();
        signs.add(sign);
        o.add("Signs", signs);
        return ok();
    }

    private JsonObject progressRow(JsonObject g) {
        JsonObject r = new JsonObject();
        JsonObject order = order(s(g, "OrderID"));
        JsonObject author = user(s(g, "UserId"));
        r.addProperty("ProgressID", s(g, "ProgressID"));
        r.addProperty("OrderID", s(g, "OrderID"));
        r.addProperty("ProcessId", s(g, "ProcessId"));
        r.addProperty("ProcessName", itemName("1".equals(s(order, "IsSign")) ? "SignProcess" : "IntentionProcess",
                s(g, "ProcessId")));
        r.addProperty("UserTrueName", s(author, "TrueName"));
        r.addProperty("UserId", s(g, "UserId"));
        r.addProperty("Content", s(g, "Content"));
        r.addProperty("ProgressImageUrl", s(g, "ImageUrls"));
        r.addProperty("Address", s(g, "Address"));
        r.addProperty("CreateTime", s(g, "CreateTime"));
        return r;
    }

    private JsonObject orderProgressList(Map<String, String> p) {
        String orderId = p(p, "orderid");
        if (order(orderId) == null) {
            return fail("订单不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : list("Progress")) {
            if (s(g, "OrderID").equals(orderId)) {
                found.add(g);
            }
        }
        found.sort((a, b) -> s(b, "CreateTime").compareTo(s(a, "CreateTime")));
        int page = Math.max(1, intParam(p, "page", 1));
        int size = Math.max(1, intParam(p, "pagesize", 20));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            rows.add(progressRow(found.get(i)));
        }
        JsonObject r = ok();
        r.addProperty("Page", String.valueOf(page));
        r.addProperty("PageSize", String.valueOf(size));
        r.addProperty("Count", String.valueOf(found.size()));
        r.add("ProgressList", rows);
        return r;
    }

    private JsonObject orderProgressInfo(Map<String, String> p) {
        JsonObject g = find("Progress", "ProgressID", p(p, "progressid"));
        if (g == null || !s(g, "OrderID").equals(p(p, "orderid"))) {
            return fail("跟进记录不存在");
        }
        JsonObject r = ok();
        for (Map.Entry<String, JsonElement> e : progressRow(g).entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        r.remove("UserId");
        r.addProperty("UserLogo", s(user(s(g, "UserId")), "UserLogo"));
        return r;
    }

    private JsonObject addOrderProgress(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (p(p, "content").isEmpty()) {
            return fail("跟进内容不能为空");
        }
        String processId = p(p, "processid");
        if (itemName("1".equals(s(o, "IsSign")) ? "SignProcess" : "IntentionProcess", processId).isEmpty()) {
            return fail("请选择跟进状态");
        }
        JsonObject g = new JsonObject();
        g.addProperty("ProgressID", newId());
        g.addProperty("OrderID", s(o, "OrderID"));
        g.addProperty("ProcessId", processId);
        g.addProperty("UserId", p(p, "UserId"));
        g.addProperty("Content", p(p, "content"));
        g.addProperty("ImageUrls", p(p, "imageurls"));
        g.addProperty("Address", p(p, "address"));
        g.addProperty("CreateTime", now());
        data.getAsJsonArray("Progress").add(g);
        o.addProperty("ProcessID", processId);
        return ok();
    }

    private JsonObject contractImageList(Map<String, String> p) {
        String orderId = p(p, "orderid");
        if (order(orderId) == null) {
            return fail("订单不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : list("Contracts")) {
            if (s(c, "OrderID").equals(orderId)) {
                JsonObject row = new JsonObject();
                row.addProperty("ContractImageUrl", s(c, "ImageUrls"));
                row.addProperty("Content", s(c, "Content"));
                rows.add(row);
            }
        }
        JsonObject r = ok();
        r.addProperty("OrderID", orderId);
        r.add("ContractList", rows);
        return r;
    }

    private JsonObject addContractImage(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (p(p, "imageurls").isEmpty()) {
            return fail("请选择合同图片");
        }
        JsonObject c = new JsonObject();
        c.addProperty("OrderID", s(o, "OrderID"));
        c.addProperty("Content", p.containsKey("content") ? p(p, "content") : "合同 " + now().substring(0, 10));
        c.addProperty("ImageUrls", p(p, "imageurls"));
        c.addProperty("CreateTime", now());
        data.getAsJsonArray("Contracts").add(c);
        return ok();
    }

    private JsonObject serverPersonList(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("Team")) {
            JsonObject u = user(id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("UserId", s(u, "UserId"));
            row.addProperty("UserName", s(u, "PassName"));
            row.addProperty("TrueName", s(u, "TrueName"));
            row.addProperty("RoleName", s(role(s(u, "RoleID")), "RoleName"));
            row.addProperty("PhotoUrl", s(u, "UserLogo"));
            row.addProperty("Mobile", s(u, "Mobile"));
            row.addProperty("IMAccount", s(u, "IMAccount"));
            rows.add(row);
        }
        JsonObject r = ok();
        r.add("PersonList", rows);
        return r;
    }

    private JsonObject orderStoreUsers(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject u : list("Users")) {
            if (s(u, "CityID").equals(s(o, "CityID"))) {
                JsonObject row = new JsonObject();
                row.addProperty("UserId", s(u, "UserId"));
                row.addProperty("UserName", s(u, "PassName"));
                row.addProperty("TrueName", s(u, "TrueName"));
                row.addProperty("RoleName", s(role(s(u, "RoleID")), "RoleName"));
                rows.add(row);
            }
        }
        JsonObject r = ok();
        r.add("StoreUsers", rows);
        return r;
    }

    private JsonObject allocateOrder(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject u = user(p(p, "userid"));
        if (u == null) {
            return fail("人员不存在");
        }
        o.addProperty("OrderTask", s(u, "TrueName"));
        o.addProperty("OrderTaskUserId", s(u, "UserId"));
        return ok();
    }

    private JsonObject siteStageList(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray accepted = o.getAsJsonArray("Accepted");
        JsonArray rows = new JsonArray();
        for (JsonObject stage : objects(data.getAsJsonObject("AllItem").getAsJsonArray("AcceptanceProcess"))) {
            JsonObject row = new JsonObject();
            row.addProperty("AcceptanceStageId", s(stage, "ID"));
            row.addProperty("AcceptanceStageName", s(stage, "Name"));
            row.addProperty("IsAcceptanced", accepted.contains(stage.get("ID")) ? "1" : "0");
            rows.add(row);
        }
        JsonObject r = ok();
        r.add("StageList", rows);
        return r;
    }

    private JsonObject addSiteTest(Map<String, String> p) {
        JsonObject o = order(p(p, "orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        String stageId = p(p, "acceptancestageid");
        if (itemName("AcceptanceProcess", stageId).isEmpty()) {
            return fail("验收阶段不存在");
        }
        JsonArray accepted = o.getAsJsonArray("Accepted");
        if (accepted.contains(new JsonPrimitive(stageId))) {
            return fail("该阶段已验收");
        }
        accepted.add(stageId);
        return ok();
    }

    private JsonObject dynamicList(Map<String, String> p) {
        List<JsonObject> found = list("Dynamics");
        found.sort((a, b) -> s(b, "CreateTime").compareTo(s(a, "CreateTime")));
        int page = Math.max(1, intParam(p, "pageindex", 1));
        int size = Math.max(1, intParam(p, "pagesize", 20));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JsonObject d = found.get(i);
            JsonObject o = order(s(d, "OrderID"));
            JsonObject row = new JsonObject();
            row.addProperty("OwnerDynamicID", s(d, "OwnerDynamicID"));
            row.addProperty("OrderID", s(d, "OrderID"));
            row.addProperty("ProcessId", s(d, "ProcessId"));
            row.addProperty("ProcessName", itemName("SignProcess", s(d, "ProcessId")));
            row.addProperty("CustomerID", s(o, "YzPassID"));
            row.addProperty("CustomerTrueName", s(o, "YzTrueName"));
            row.addProperty("Content", s(d, "Content"));
            row.addProperty("ProgressImageUrl", s(d, "ImageUrls"));
            row.addProperty("CreateTime", s(d, "CreateTime"));
            rows.add(row);
        }
        JsonObject r = ok();
        r.addProperty("pageindex", String.valueOf(page));
        r.addProperty("PageSize", String.valueOf(size));
        r.addProperty("RecordCount", String.valueOf(found.size()));
        r.add("OwnerDynamicList", rows);
        return r;
    }

    // ---- chat

    private JsonObject searchIMUser(Map<String, String> p) {
        String name = p(p, "TrueName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : list("Users")) {
            if (name.isEmpty() || s(u, "TrueName").contains(name)) {
                found.add(u);
            }
        }
        int page = Math.max(1, intParam(p, "PageIndex", 1));
        int size = Math.max(1, intParam(p, "PageSize", 20));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("TrueName", s(found.get(i), "TrueName"));
            row.addProperty("IMAccount", s(found.get(i), "IMAccount"));
            rows.add(row);
        }
        JsonObject r = ok();
        r.addProperty("RecordCount", String.valueOf(found.size()));
        r.add("Users", rows);
        return r;
    }

    // ---- feedback

    private static String statusName(String status) {
        switch (status) {
            case "0": return "待处理";
            case "1": return "处理中";
            case "2": return "已解决";
            default: return "";
        }
    }

    private JsonObject addUserQuestion(Map<String, String> p) {
        String userId = p.containsKey("userid") ? p(p, "userid") : p(p, "UserId");
        if (user(userId) == null) {
            return fail("用户不存在");
        }
        if (p(p, "content").isEmpty()) {
            return fail("反馈内容不能为空");
        }
        if (itemName("QuestionType", p(p, "questiontypeid")).isEmpty()) {
            return fail("请选择反馈类型");
        }
        JsonObject q = new JsonObject();
        q.addProperty("QuestionId", newId());
        q.addProperty("UserId", userId);
        q.addProperty("QuestionTypeId", p(p, "questiontypeid"));
        q.addProperty("Status", "0");
        q.addProperty("Content", p(p, "content"));
        q.addProperty("ImageUrls", p(p, "imageurls"));
        q.addProperty("CreateTime", now());
        q.add("Answers", new JsonArray());
        data.getAsJsonArray("Questions").add(q);
        return ok();
    }

    private JsonObject questionList(Map<String, String> p) {
        String userId = p.containsKey("userid") ? p(p, "userid") : p(p, "UserId");
        String status = p(p, "status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : list("Questions")) {
            if (s(q, "UserId").equals(userId) && matches(status, s(q, "Status"))) {
                found.add(q);
            }
        }
        found.sort((a, b) -> s(b, "CreateTime").compareTo(s(a, "CreateTime")));
        int page = Math.max(1, intParam(p, "page", 1));
        int size = Math.max(1, intParam(p, "pagesize", 20));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JsonObject q = found.get(i);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"QuestionId", "Content", "UserId", "QuestionTypeId", "Status", "ImageUrls",
                    "CreateTime"}) {
                row.addProperty(key, s(q, key));
            }
            row.addProperty("QuestionTypeName", itemName("QuestionType", s(q, "QuestionTypeId")));
            row.addProperty("StatusName", statusName(s(q, "Status")));
            rows.add(row);
        }
        JsonObject r = ok();
        r.addProperty("Page", String.valueOf(page));
        r.addProperty("PageSize", String.valueOf(size));
        r.addProperty("Count", String.valueOf(found.size()));
        r.add("QuestionList", rows);
        return r;
    }

    private JsonObject questionInfo(Map<String, String> p) {
        JsonObject q = find("Questions", "QuestionId", p(p, "QuestionId"));
        if (q == null) {
            return fail("反馈不存在");
        }
        JsonObject r = ok();
        r.addProperty("StatusName", statusName(s(q, "Status")));
        r.addProperty("QuestionTypeName", itemName("QuestionType", s(q, "QuestionTypeId")));
        r.addProperty("CreateTime", s(q, "CreateTime"));
        r.addProperty("Content", s(q, "Content"));
        JsonArray answers = new JsonArray();
        for (JsonObject a : objects(q.getAsJsonArray("Answers"))) {
            JsonObject row = new JsonObject();
            row.addProperty("UserTrueName", s(a, "UserTrueName"));
            row.addProperty("Content", s(a, "Content"));
            row.addProperty("CreateTime", s(a, "CreateTime"));
            answers.add(row);
        }
        r.add("Answers", answers);
        return r;
    }

    private JsonObject questionResolve(Map<String, String> p) {
        JsonObject q = find("Questions", "QuestionId", p(p, "QuestionId"));
        if (q == null) {
            return fail("反馈不存在");
        }
        q.addProperty("Status", "2");
        return ok();
    }

    // ---- personal

    private JsonObject getUserInfo(Map<String, String> p) {
        JsonObject u = user(p(p, "UserId"));
        if (u == null) {
            return fail("用户未登录");
        }
        JsonObject r = ok();
        r.addProperty("UserID", s(u, "UserId"));
        r.addProperty("UserName", s(u, "PassName"));
        r.addProperty("UserTrueName", s(u, "TrueName"));
        r.addProperty("UserTelephone", s(u, "Mobile"));
        r.addProperty("UserCityName", cityName(s(u, "CityID")));
        r.addProperty("UserCityID", s(u, "CityID"));
        r.addProperty("UserLogo", s(u, "UserLogo"));
        r.addProperty("UserSex", s(u, "UserSex"));
        r.addProperty("UserAge", s(u, "UserAge"));
        r.addProperty("CreateTime", s(u, "CreateTime"));
        r.addProperty("LastModifyTime", s(u, "LastModifyTime"));
        r.addProperty("Description", s(u, "Description"));
        return r;
    }

    private JsonObject editUserInfo(Map<String, String> p) {
        JsonObject u = user(p(p, "UserId"));
        if (u == null) {
            return fail("用户未登录");
        }
        if (p(p, "truename").isEmpty()) {
            return fail("姓名不能为空");
        }
        if (p.containsKey("userlogo") && !p(p, "userlogo").isEmpty()) {
            u.addProperty("UserLogo", p(p, "userlogo"));
        }
        u.addProperty("TrueName", p(p, "truename"));
        if (p.containsKey("content")) {
            u.addProperty("Description", p(p, "content"));
        }
        u.addProperty("LastModifyTime", now());
        return ok();
    }

    private JsonObject about() {
        JsonObject r = ok();
        r.addProperty("URl", baseUrl + "files/about.html");
        return r;
    }

    /**
     * Over the orders of the city (CityId) and type (StatisticsTypeId 1 intention, 2 signed); an
     * absent key means all. The six counts: signed orders by contract date and intention orders
     * (IsSign 0) by creation date, for today, this month and this year. Data: every state of the type,
     * zeros included, with its orders within the date range (StatisticsDateId 1 today, 2 this month,
     * 3 this year; by creation date).
     */
    private JsonObject statisticsData(Map<String, String> p) {
        String city = p(p, "CityId");
        String type = p(p, "StatisticsTypeId");
        String range = p(p, "StatisticsDateId");
        String today = now().substring(0, 10);
        String[] prefixes = {today, today.substring(0, 7), today.substring(0, 4)};
        int[] sign = new int[3];
        int[] intent = new int[3];
        Map<String, Integer> perState = new LinkedHashMap<>();
        for (String[] process : new String[][]{{"1", "IntentionProcess"}, {"2", "SignProcess"}}) {
            if (type.isEmpty() || "-1".equals(type) || process[0].equals(type)) {
                for (JsonObject item : objects(data.getAsJsonObject("AllItem").getAsJsonArray(process[1]))) {
                    perState.put(s(item, "Name"), 0);
                }
            }
        }
        for (JsonObject o : list("Orders")) {
            if (!matches(city, s(o, "CityID"))) {
                continue;
            }
            boolean signed = "1".equals(s(o, "IsSign"));
            boolean typeOk = type.isEmpty() || "-1".equals(type) || ("1".equals(type) && !signed)
                    || ("2".equals(type) && signed);
            if (!typeOk) {
                continue;
            }
            for (int i = 0; i < 3; i++) {
                if (signed && s(o, "ContractSignDate").startsWith(prefixes[i])) {
                    sign[i]++;
                }
                if (!signed && s(o, "CreateTime").startsWith(prefixes[i])) {
                    intent[i]++;
                }
            }
            boolean rangeOk = range.isEmpty() || "-1".equals(range)
                    || ("1".equals(range) && s(o, "CreateTime").startsWith(prefixes[0]))
                    || ("2".equals(range) && s(o, "CreateTime").startsWith(prefixes[1]))
                    || ("3".equals(range) && s(o, "CreateTime").startsWith(prefixes[2]));
            if (rangeOk) {
                String name = processName(o);
                perState.put(name, perState.containsKey(name) ? perState.get(name) + 1 : 1);
            }
        }
        JsonObject r = ok();
        r.addProperty("TodaySignCount", String.valueOf(sign[0]));
        r.addProperty("MouthSignCount", String.valueOf(sign[1]));
        r.addProperty("YearSignCount", String.valueOf(sign[2]));
        r.addProperty("TodayItentCount", String.valueOf(intent[0]));
        r.addProperty("MouthItentCount", String.valueOf(intent[1]));
        r.addProperty("YearItentCount", String.valueOf(intent[2]));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> e : perState.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("ItemName", e.getKey());
            item.addProperty("ItemCount", String.valueOf(e.getValue()));
            items.add(item);
        }
        r.add("Data", items);
        return r;
    }
}
