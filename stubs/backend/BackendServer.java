/*
 * Stand-in for the app's backend server (https://api.bpdiary.net, which cannot be had here), for
 * the banner image host and the body graph web page, and for the NICE CheckPlus phone identity
 * check. A small HTTP server on a local port: it keeps what it is sent in memory (accounts,
 * records, memos, agreements, predictions) and answers from that. Requests and answers are JSON
 * objects; answers carry result "true"/"false" and, on refusal, a reason code. It has no billing:
 * it never marks an account paid by itself (only setPayToken, a test's own call, does).
 * Start it, then point the app's setting at it: System.setProperty("bpdiary.api.url", url()).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {
    private static final String[] PROFILE_KEYS = {"firstName", "lastName", "gender", "dayOfBirth", "height", "heightUnit", "phoneNo", "bgYn"};
    // The app's own default goals, given to a new account.
    private static final String[] GOAL_KEYS = {"sysMin", "sysMax", "diaMin", "diaMax", "weight", "mealBMin", "mealBMax", "mealAMin", "mealAMax"};
    private static final int[] GOAL_DEFAULTS = {90, 119, 60, 79, 60, 81, 120, 121, 160};
    private static final String[] DISEASES = {"art", "dia", "hbp"};
    private static final String[] PERIODS = {"one", "two", "three", "four"};

    private final int port;
    private HttpServer server;
    private int nextSeq = 1;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    // kind ("bp", "bg", "bia", "predict", "station-bp", "station-weight") -> uuid or phone -> rows
    private final Map<String, Map<String, List<JsonObject>>> records = new HashMap<>();
    private final List<JsonObject> legals = new ArrayList<>();
    private final Map<String, Map<String, JsonObject>> agreements = new HashMap<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final Map<String, JsonObject> identitySessions = new LinkedHashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private JsonObject event;
    private String latestAppVersion = "";
    private String identityBirthDate = "19820101";
    private String identityMobileNo = "01000000000";

    /** port 0 takes a free port. */
    public BackendServer(int port) {
        this.port = port;
        addLegal("S", "서비스 이용약관", "Y");
        addLegal("P", "개인정보 수집 및 이용 동의", "Y");
        addLegal("M", "마케팅 정보 수신 동의", "N");
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        backend.start();
        System.out.println(backend.url());
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- seeding, for tests and manual runs ----

    /** password is stored exactly as the app will send it. */
    public synchronized void addAccount(String uuid, String password, String loginType, String firstName, String lastName, String gender, String dayOfBirth) {
        JsonObject profile = newAccount(uuid, password, loginType).getAsJsonObject("profile");
        profile.addProperty("firstName", firstName);
        profile.addProperty("lastName", lastName);
        profile.addProperty("gender", gender);
        profile.addProperty("dayOfBirth", dayOfBirth);
    }

    public synchronized void markDormant(String uuid) {
        accounts.get(uuid).addProperty("dormant", true);
    }

    public synchronized void setPayToken(String uuid, String payToken) {
        accounts.get(uuid).addProperty("payToken", payToken);
    }

    public synchronized void addNews(String title, String content, long startMillis) {
        JsonObject board = new JsonObject();
        board.addProperty("SEQ", nextSeq++);
        board.addProperty("TITLE", title);
        board.addProperty("CONTENT", content);
        board.addProperty("START_DT", startMillis);
        news.add(board);
    }

    public synchronized void addBanner(int seq, String filename, String url) {
        JsonObject banner = new JsonObject();
        banner.addProperty("seq", seq);
        banner.addProperty("filename", filename);
        banner.addProperty("url", url);
        banner.addProperty("clickCount", 0);
        banners.add(banner);
    }

    /** How often the app reported a tap on this banner (/app/banner/{seq}). */
    public synchronized int bannerClicks(int seq) {
        return find(banners, "seq", String.valueOf(seq)).get("clickCount").getAsInt();
    }

    public synchronized void setEvent(int seq, int snooze, String type, String url, String endDt) {
        event = new JsonObject();
        event.addProperty("seq", seq);
        event.addProperty("snooze", snooze);
        event.addProperty("type", type);
        event.addProperty("url", url);
        event.addProperty("endDt", endDt);
    }

    public synchronized void setLatestAppVersion(String version) {
        latestAppVersion = version;
    }

    /** What the identity page offers for the next check (birth date yyyyMMdd). */
    public synchronized void setIdentity(String birthDate, String mobileNo) {
        identityBirthDate = birthDate;
        identityMobileNo = mobileNo;
    }

    /** A reading measured at a HealthupStation for this phone number. */
    public synchronized void addStationBp(String phoneNo, int sys, int dia, int pulse, String recordDt) {
        JsonObject row = stationRow(recordDt);
        row.addProperty("SYS", sys);
        row.addProperty("DIA", dia);
        row.addProperty("MEAN", Math.round((sys + 2 * dia) / 3.0));
        row.addProperty("PULSE", pulse);
        list("station-bp", phoneNo).add(row);
    }

    public synchronized void addStationWeight(String phoneNo, double weight, double height, String recordDt) {
        JsonObject row = stationRow(recordDt);
        double bmi = bmi(weight, height);
        row.addProperty("WEIGHT", weight);
        row.addProperty("HEIGHT", height);
        row.addProperty("BMI", dec(bmi));
        row.addProperty("BMI_TYPE", bmiType(bmi));
        list("station-weight", phoneNo).add(row);
    }

    /** Mails the server sent (password resets, reports), oldest first. */
    public synchronized List<JsonObject> outbox() {
        return new ArrayList<>(outbox);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        String type = "text/html; charset=UTF-8";
        byte[] out;
        try {
            if (path.startsWith("/banner/")) {
                JsonObject banner = find(banners, "filename", path.substring(8));
                type = "image/png";
                out = banner == null ? new byte[0] : png(320, 100, banner.get("filename").getAsString().hashCode());
                status = banner == null ? 404 : 200;
            } else if (path.equals("/CheckPlusSafeModel/checkplus.cb")) {
                out = identityPage(query.getOrDefault("EncodeData", ""));
            } else if (path.equals("/app/auth/checkplus_success")) {
                out = identityDone(query);
            } else if (path.equals("/CheckPlusSafeModel/close.cb")) {
                out = page("본인 확인이 취소되었습니다.");
            } else if (path.startsWith("/app/event/")) {
                out = page("Event " + path.substring(11));
            } else if (path.startsWith("/webview/")) {
                out = graphPage();
            } else {
                type = "application/json; charset=UTF-8";
                JsonObject rq = body.length == 0 ? new JsonObject()
                        : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String language = exchange.getRequestHeaders().getFirst("accept-language");
                JsonObject answer = route(path, rq, language == null ? "ko" : language);
                if (answer == null) {
                    status = 404;
                    answer = fail("E", "unknown path " + path);
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 400;
            type = "application/json; charset=UTF-8";
            out = fail("E", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, JsonObject rq, String language) {
        if (path.startsWith("/app/bp/record")) {
            return record("bp", path.substring(14), rq, "SYS", "DIA");
        } else if (path.startsWith("/app/bg/record")) {
            return record("bg", path.substring(14), rq, "GLUCOSE");
        } else if (path.startsWith("/app/banner/")) {
            JsonObject banner = find(banners, "seq", path.substring(12));
            if (banner == null) return fail("N", "no banner");
            banner.addProperty("clickCount", banner.get("clickCount").getAsInt() + 1);
            JsonObject r = ok();
            r.addProperty("clickCount", banner.get("clickCount").getAsInt());
            return r;
        }
        switch (path) {
            case "/app/customer/login": return login(rq);
            case "/app/customer/join": return join(rq);
            case "/app/customer/checkJoin": {
                JsonObject account = account(rq);
                return account == null ? ok() : withLoginType(fail("L", "already joined"), account);
            }
            case "/app/customer/findPassword": return findPassword(rq);
            case "/app/customer/changePassword": {
                JsonObject account = account(rq);
                if (str(rq, "password").isEmpty()) return fail("I", "password is required");
                if (account == null) return fail("N", "no account");
                account.addProperty("password", str(rq, "password"));
                return ok();
            }
            case "/app/customer/profile": {
                JsonObject account = account(rq);
                if (account == null) return fail("N", "no account");
                updateProfile(account, rq);
                return ok();
            }
            case "/app/customer/checkPhoneNo": {
                JsonObject account = account(rq);
                if (account == null) return fail("N", "no account");
                return ok("data", object("phoneNo", account.getAsJsonObject("profile").get("phoneNo")));
            }
            case "/app/customer/dormant": {
                JsonObject account = account(rq);
                if (account == null) return fail("N", "no account");
                account.addProperty("dormant", false);
                return ok();
            }
            case "/app/leave": {
                String uuid = str(rq, "uuid");
                if (accounts.remove(uuid) == null) return fail("N", "no account");
                for (Map<String, List<JsonObject>> kind : records.values()) kind.remove(uuid);
                agreements.remove(uuid);
                return ok();
            }
            case "/app/customer/goal": return goal(rq);
            case "/app/customer/sync/healthupStation": return healthupStation(rq);
            case "/app/news": {
                JsonArray boards = new JsonArray();
                for (int i = news.size() - 1; i >= 0; i--) boards.add(news.get(i).deepCopy());
                return ok("boardList", boards);
            }
            case "/app/report": {
                JsonObject account = account(rq);
                if (account == null) return fail("N", "no account");
                return ok("data", report(account, rq));
            }
            case "/app/report/email": {
                JsonObject account = account(rq);
                if (account == null) return fail("N", "no account");
                JsonObject mail = object("to", rq.has("email") ? rq.get("email") : rq.get("uuid"));
                mail.addProperty("subject", "report");
                mail.add("report", report(account, rq));
                outbox.add(mail);
                return ok();
            }
            case "/app/version/check": {
                JsonObject r = ok();
                r.addProperty("latestVersion", latestAppVersion.isEmpty() ? str(rq, "appVer") : latestAppVersion);
                r.addProperty("updateYn", compareVersions(str(rq, "appVer"), latestAppVersion) < 0 ? "Y" : "N");
                return r;
            }
            case "/app/pay": return fail("E", "billing is not available");
            case "/app/auth/checkplus_main": {
                JsonObject session = new JsonObject();
                session.addProperty("REQ_SEQ", "REQ" + nextSeq++);
                session.addProperty("sEncData", Long.toHexString(Double.doubleToLongBits(Math.random())) + nextSeq);
                session.addProperty("sRtnMSG", "");
                identitySessions.put(session.get("REQ_SEQ").getAsString(), session);
                return ok("data", session.deepCopy());
            }
            case "/app/auth/checkplus_check": {
                JsonObject session = identitySessions.get(str(rq, "REQ_SEQ"));
                if (session == null || !session.has("BIRTH_DATE")) {
                    JsonObject r = fail("E", "본인 확인이 완료되지 않았습니다.");
                    r.add("data", new JsonObject());
                    return r;
                }
                identitySessions.remove(str(rq, "REQ_SEQ"));
                JsonObject data = object("BIRTH_DATE", session.get("BIRTH_DATE"));
                data.add("MOBILE_NO", session.get("MOBILE_NO"));
                data.add("CUSTOMER_DI", session.get("CUSTOMER_DI"));
                return ok("data", data);
            }
            case "/legal/list": {
                JsonArray rows = new JsonArray();
                for (JsonObject legal : legals) rows.add(legalRow(legal, str(rq, "uuid")));
                return ok("legal", rows);
            }
            case "/legal/insert": {
                JsonObject refused = agree(str(rq, "uuid"), rq);
                return refused != null ? refused : ok();
            }
            case "/legal/history": {
                JsonArray rows = new JsonArray();
                for (JsonObject legal : legals) {
                    if (!str(legal, "TYPE").equals(str(rq, "type"))) continue;
                    JsonObject row = object("SEQ", legal.get("SEQ"));
                    row.add("ISSUE_DATE", legal.get("ISSUE_DATE"));
                    row.add("TITLE", legal.get("TITLE"));
                    row.addProperty("language", language);
                    rows.add(row);
                }
                return ok("legal", rows);
            }
            case "/legal/detail": {
                JsonArray rows = new JsonArray();
                boolean bySeq = !str(rq, "seq").isEmpty();
                for (JsonObject legal : legals) {
                    if (bySeq ? str(legal, "SEQ").equals(str(rq, "seq")) : str(legal, "TYPE").equals(str(rq, "type"))) {
                        rows.add(legalRow(legal, ""));
                    }
                }
                return ok("legal", rows);
            }
            case "/legal/update":
            case "/legal/marketing": {
                String uuid = str(rq, "uuid");
                JsonObject refused = path.equals("/legal/update") ? agree(uuid, rq) : null;
                if (refused != null) return refused;
                JsonArray rows = new JsonArray();
                for (JsonObject legal : legals) {
                    if (!str(legal, "REQ_YN").equals("N")) continue;
                    JsonObject row = legalRow(legal, uuid);
                    row.addProperty("USE_YN", "Y");
                    JsonObject agreement = agreement(uuid, str(legal, "SEQ"));
                    row.addProperty("AGREE_YN", agreement == null ? "N" : str(agreement, "agreeYn"));
                    row.addProperty("EMAIL_YN", agreement == null ? "N" : str(agreement, "emailYn"));
                    rows.add(row);
                }
                return ok("legal", rows);
            }
            case "/bia/saveBia": return saveBia(rq);
            case "/bia/findAllBia": {
                if (account(rq) == null) return fail("N", "no account");
                List<JsonObject> rows = new ArrayList<>();
                String day = str(rq, "recordDt").length() >= 8 ? str(rq, "recordDt").substring(0, 8) : "";
                for (JsonObject row : list("bia", str(rq, "uuid"))) {
                    if ("all".equals(str(rq, "searchType")) || str(row, "RECORD_DT").startsWith(day)) rows.add(row);
                }
                rows.sort(Comparator.comparing((JsonObject row) -> str(row, "RECORD_DT")).reversed());
                JsonObject data = new JsonObject();
                data.addProperty("avgWeight", dec(average(rows, "WEIGHT")));
                data.addProperty("avgBmi", dec(average(rows, "BMI")));
                data.add("data", array(rows));
                return ok("data", data);
            }
            case "/bia/modifyBia":
            case "/bia/removeBia": {
                if (account(rq) == null) return fail("N", "no account");
                List<JsonObject> rows = list("bia", str(rq, "uuid"));
                JsonObject row = find(rows, "SEQ", str(rq, "seq"));
                if (row == null) return fail("N", "no record");
                if (path.equals("/bia/removeBia")) rows.remove(row);
                else row.add("MESSAGE", str(rq, "message").isEmpty() ? JsonNull.INSTANCE : rq.get("message"));
                return ok("data", row.get("SEQ"));
            }
            case "/bia/biaCheck":
            case "/ext/healthCheck": {
                // uuid carries the agree key: the account must exist and hold this phone number.
                JsonObject account = account(rq);
                if (account == null) return fail("N", "no account");
                String phone = str(account.getAsJsonObject("profile"), "phoneNo").replaceAll("\\D", "");
                return !phone.isEmpty() && phone.equals(str(rq, "phoneNo").replaceAll("\\D", "")) ? ok() : fail("P", "phone number does not match");
            }
            case "/predict/collect": return predict(rq);
            case "/predict/list": {
                List<JsonObject> rows = new ArrayList<>(list("predict", str(rq, "uuid")));
                // Newest first; two results of the same second go by colSeq, the later one first.
                rows.sort(Comparator.comparing((JsonObject row) -> str(row, "insDt")).thenComparingInt(row -> Integer.parseInt(str(row, "colSeq"))).reversed());
                int size = rq.has("listSize") ? Integer.parseInt(str(rq, "listSize")) : 10;
                int from = Math.max(0, (rq.has("pageNo") ? Integer.parseInt(str(rq, "pageNo")) - 1 : 0) * size);
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(rows.size(), from + size); i++) {
                    JsonObject row = object("colSeq", rows.get(i).get("colSeq"));
                    row.add("insDt", rows.get(i).get("insDt"));
                    page.add(row);
                }
                JsonObject data = new JsonObject();
                data.addProperty("listCount", String.valueOf(rows.size()));
                data.add("list", page);
                return ok("data", data);
            }
            case "/predict/detail":
            case "/predict/remove": {
                List<JsonObject> rows = list("predict", str(rq, "uuid"));
                JsonObject row = find(rows, "colSeq", str(rq, "colSeq"));
                if (row == null) return fail("N", "no prediction");
                JsonObject r = ok();
                if (path.equals("/predict/remove")) rows.remove(row);
                else r.add("data", row.deepCopy());
                return r;
            }
            default: return null;
        }
    }

    // ---- accounts ----

    private JsonObject newAccount(String uuid, String password, String loginType) {
        JsonObject account = new JsonObject();
        account.addProperty("uuid", uuid);
        account.addProperty("password", password);
        account.addProperty("loginType", loginType);
        account.addProperty("dormant", false);
        account.addProperty("payToken", "");
        account.addProperty("customerDi", "");
        JsonObject profile = new JsonObject();
        for (String key : PROFILE_KEYS) profile.addProperty(key, "");
        JsonObject goal = new JsonObject();
        for (int i = 0; i < GOAL_KEYS.length; i++) goal.addProperty(GOAL_KEYS[i], GOAL_DEFAULTS[i]);
        account.add("profile", profile);
        account.add("goal", goal);
        accounts.put(uuid, account);
        return account;
    }

    private JsonObject account(JsonObject rq) {
        return accounts.get(str(rq, "uuid"));
    }

    private static void updateProfile(JsonObject account, JsonObject rq) {
        for (String key : PROFILE_KEYS) {
            if (rq.has(key)) account.getAsJsonObject("profile").addProperty(key, str(rq, key));
        }
        if (rq.has("customerDi")) account.addProperty("customerDi", str(rq, "customerDi"));
    }

    private JsonObject login(JsonObject rq) {
        String loginType = str(rq, "loginType");
        if (str(rq, "uuid").isEmpty() || loginType.isEmpty()) return fail("I", "uuid and loginType are required");
        JsonObject account = account(rq);
        if (account == null) return fail("N", "no account");
        if (!loginType.equals(str(account, "loginType"))) return withLoginType(fail("L", "joined with another login type"), account);
        // Email accounts always give the password; social accounts are checked when they give one.
        String password = str(account, "password");
        if ((loginType.equals("E") || rq.has("password") && !password.isEmpty()) && !password.equals(str(rq, "password"))) {
            return fail("P", "password mismatch");
        }
        JsonObject r;
        if (account.get("dormant").getAsBoolean()) {
            r = fail("H", "dormant account");
        } else {
            r = ok();
            r.add("goal", account.get("goal").deepCopy());
            r.addProperty("payToken", str(account, "payToken"));
            if (!news.isEmpty()) r.addProperty("boardSeq", str(news.get(news.size() - 1), "SEQ"));
            r.add("banner", array(banners));
            if (event != null) r.add("event", event.deepCopy());
        }
        r.add("profile", account.get("profile").deepCopy());
        return withLoginType(r, account);
    }

    private JsonObject join(JsonObject rq) {
        if (str(rq, "uuid").isEmpty() || str(rq, "loginType").isEmpty()) return fail("I", "uuid and loginType are required");
        JsonObject account = account(rq);
        if (account != null) return withLoginType(fail("L", "already joined"), account);
        updateProfile(newAccount(str(rq, "uuid"), str(rq, "password"), str(rq, "loginType")), rq);
        // The terms agreed during sign-up come with the join, as /legal/insert takes them.
        if (rq.has("legal")) {
            for (JsonElement legal : rq.getAsJsonArray("legal")) {
                JsonObject row = legal.getAsJsonObject();
                agree(str(rq, "uuid"), str(row, "seq"), str(row, "agreeYn"), str(row, "emailYn"));
            }
        }
        return ok();
    }

    private JsonObject findPassword(JsonObject rq) {
        if (str(rq, "uuid").isEmpty()) return fail("I", "uuid is required");
        JsonObject account = account(rq);
        if (account == null) return fail("N", "no account");
        if (!"E".equals(str(account, "loginType"))) return withLoginType(fail("L", "social account"), account);
        JsonObject mail = object("to", account.get("uuid"));
        mail.addProperty("subject", "password");
        outbox.add(mail);
        return ok();
    }

    private JsonObject goal(JsonObject rq) {
        JsonObject account = account(rq);
        if (account == null) return fail("N", "no account");
        JsonObject goal = new JsonObject();
        for (String key : GOAL_KEYS) {
            if (!rq.has(key) || str(rq, key).isEmpty()) continue;
            double value = num(rq, key);
            if (Double.isNaN(value)) return fail("I", key + " is not a number");
            if (key.equals("weight") && value != Math.rint(value)) goal.addProperty(key, value);
            else goal.addProperty(key, (int) Math.round(value));
        }
        for (String key : goal.keySet()) account.getAsJsonObject("goal").add(key, goal.get(key));
        return ok();
    }

    private static JsonObject withLoginType(JsonObject answer, JsonObject account) {
        answer.add("loginType", account.get("loginType"));
        return answer;
    }

    // ---- records ----

    private JsonObject record(String kind, String op, JsonObject rq, String... required) {
        if (!List.of("", "/sync", "/update", "/remove").contains(op)) return null;
        if (account(rq) == null) return fail("N", "no account");
        List<JsonObject> rows = list(kind, str(rq, "uuid"));
        JsonObject r = ok();
        if (op.isEmpty()) {
            // One record in the request itself, or several under "list".
            JsonArray given = rq.has("list") ? rq.getAsJsonArray("list") : array(List.of(rq));
            List<JsonObject> saved = new ArrayList<>();
            for (JsonElement element : given) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                for (String key : required) {
                    if (Double.isNaN(num(row, key))) return fail("I", key + " is required");
                }
                row.remove("uuid");
                row.addProperty("SEQ", String.valueOf(nextSeq++));
                if (!row.has("RECORD_DT")) row.add("RECORD_DT", row.get("MEASURE_DT"));
                row.addProperty("INS_DT", now());
                saved.add(row);
            }
            rows.addAll(saved);
            r.add("data", array(saved));
        } else if (op.equals("/sync")) {
            r.add("data", array(rows));
        } else {
            JsonObject row = find(rows, "SEQ", rq.has("SEQ") ? str(rq, "SEQ") : str(rq, "seq"));
            if (row == null) return fail("N", "no record");
            if (op.equals("/remove")) {
                rows.remove(row);
            } else {
                for (String key : rq.keySet()) {
                    if (!key.equals("uuid") && !key.equalsIgnoreCase("seq")) row.add(key, rq.get(key));
                }
            }
            r.add("data", row.deepCopy());
        }
        return r;
    }

    private JsonObject healthupStation(JsonObject rq) {
        JsonObject account = account(rq);
        if (account == null) return fail("N", "no account");
        String phone = str(rq, "phoneNo");
        if (phone.isEmpty()) return fail("I", "phoneNo is required");
        // The profile keeps the number the identity check registered (encrypted, as the app stores it).
        JsonObject data = object("bp", array(list("station-bp", phone)));
        data.add("weight", array(list("station-weight", phone)));
        return ok("data", data);
    }

    private JsonObject saveBia(JsonObject rq) {
        if (account(rq) == null) return fail("N", "no account");
        double weight = num(rq, "weight"), height = num(rq, "height"), pbf = num(rq, "pbf");
        if (!(weight > 0) || !(height > 0) || str(rq, "recordDt").isEmpty()) return fail("I", "height, weight and recordDt are required");
        JsonObject row = new JsonObject();
        row.addProperty("SEQ", String.valueOf(nextSeq++));
        row.add("HEIGHT", rq.get("height"));
        row.add("WEIGHT", rq.get("weight"));
        row.add("SMM", rq.get("smm"));
        row.addProperty("PBF", str(rq, "pbf"));
        row.add("VFL", rq.get("vfl"));
        row.add("RECORD_DT", rq.get("recordDt"));
        row.add("MESSAGE", JsonNull.INSTANCE);
        row.addProperty("BMI", dec(bmi(weight, height)));
        // Katch-McArdle: 370 + 21.6 x lean body mass.
        row.addProperty("BMR", Double.isNaN(pbf) ? "" : dec(370 + 21.6 * weight * (1 - pbf / 100)));
        row.addProperty("INS_DT", now());
        list("bia", str(rq, "uuid")).add(row);
        return ok("data", row.get("SEQ"));
    }

    private JsonObject stationRow(String recordDt) {
        JsonObject row = object("SENSOR_SN", JsonNull.INSTANCE);
        row.addProperty("SENSOR_MODEL", "HealthupStation");
        row.add("SENSOR_COMPANY", JsonNull.INSTANCE);
        row.add("MESSAGE", JsonNull.INSTANCE);
        row.addProperty("RECORD_DT", recordDt);
        row.addProperty("INS_DT", now());
        return row;
    }

    // ---- report ----

    /**
     * The report of the period [startDt, endDt] (searchDay days, or "all"): for blood pressure (p),
     * weight (w: body composition and station weighings) and glucose (g), the user's averages
     * (Avg), the averages of the same number of days before against this period's (Var), the
     * status counts (Pat), the days with a reading (Days) and the goal rate (Grade), each beside
     * the peers', then each peer's latest reading (Dist, weight and BMI as wDist and mDist), and
     * the latest disease prediction (survey). Peers are the accounts of the user's gender and
     * ten-year age band, the user included. A section with no reading of the user is {}.
     */
    private JsonObject report(JsonObject account, JsonObject rq) {
        String searchDay = str(rq, "searchDay");
        JsonObject before = new JsonObject();
        if (searchDay.matches("\\d+") && str(rq, "startDt").length() >= 8) {
            LocalDate start = LocalDate.parse(str(rq, "startDt").substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
            before.addProperty("startDt", start.minusDays(Integer.parseInt(searchDay)).format(DateTimeFormatter.BASIC_ISO_DATE));
            before.addProperty("endDt", start.minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE));
        }
        List<JsonObject> peers = new ArrayList<>();
        int ageBand = ageBand(account);
        for (JsonObject other : accounts.values()) {
            if (ageBand(other) == ageBand && gender(other).equals(gender(account))) peers.add(other);
        }
        JsonObject goal = account.getAsJsonObject("goal"), data = new JsonObject();
        String[] kinds = {"bp", "weight", "bg"}, prefixes = {"p", "w", "g"};
        for (int k = 0; k < kinds.length; k++) {
            String kind = kinds[k], p = prefixes[k];
            List<JsonObject> mine = period(rows(account, kind), rq);
            data.add(p + "Avg", averages(kind, mine, goal));
            JsonObject variation = new JsonObject();
            JsonObject previous = before.size() > 0 && !mine.isEmpty() ? averages(kind, period(rows(account, kind), before), goal) : null;
            if (previous != null && previous.size() > 0) {
                variation.add("now", data.get(p + "Avg"));
                variation.add("before", previous);
            }
            data.add(p + "Var", variation);
            data.add(p + "Pat", pattern(kind, mine, goal));
            data.add(p + "Days", days(account, peers, rq, kind));
            data.add(p + "Grade", grade(account, peers, rq, kind));
        }
        data.add("pDist", distribution(account, peers, rq, "bp", new String[] {"SYS", "DIA"}, 10, ""));
        data.add("wDist", distribution(account, peers, rq, "weight", new String[] {"WEIGHT"}, 1, "weight"));
        data.add("mDist", distribution(account, peers, rq, "weight", new String[] {"BMI"}, 1, "bmi"));
        data.add("gDist", distribution(account, peers, rq, "bg", new String[] {"GLUCOSE"}, 10, "glucose"));
        List<JsonObject> predictions = list("predict", str(account, "uuid"));
        JsonObject survey = object("msg", new JsonPrimitive(predictions.isEmpty() ? "data null" : ""));
        if (!predictions.isEmpty()) survey.add("data", predictions.get(predictions.size() - 1).deepCopy());
        data.add("survey", survey);
        return data;
    }

    /** The account's rows of one kind ("bp", "bg", or "weight": body composition and station weighings), oldest first. */
    private List<JsonObject> rows(JsonObject account, String kind) {
        List<JsonObject> rows = new ArrayList<>(list(kind.equals("weight") ? "bia" : kind, str(account, "uuid")));
        if (kind.equals("weight")) rows.addAll(list("station-weight", str(account.getAsJsonObject("profile"), "phoneNo")));
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "RECORD_DT")));
        return rows;
    }

    private static List<JsonObject> period(List<JsonObject> rows, JsonObject rq) {
        String from = str(rq, "startDt"), to = str(rq, "endDt");
        List<JsonObject> inPeriod = new ArrayList<>();
        for (JsonObject row : rows) {
            String dt = str(row, "RECORD_DT");
            if (dt.compareTo(from) >= 0 && (to.isEmpty() || dt.substring(0, Math.min(dt.length(), to.length())).compareTo(to) <= 0)) inPeriod.add(row);
        }
        return inPeriod;
    }

    private static int ageBand(JsonObject account) {
        String birth = str(account.getAsJsonObject("profile"), "dayOfBirth");
        return birth.matches("\\d{4}.*") ? (LocalDate.now().getYear() - Integer.parseInt(birth.substring(0, 4))) / 10 * 10 : -1;
    }

    private static String gender(JsonObject account) {
        return str(account.getAsJsonObject("profile"), "gender");
    }

    /** age1 to age2 and gender of the user's peers (every age when the birth date is unknown). */
    private static JsonObject peerGroup(JsonObject account) {
        JsonObject group = new JsonObject();
        group.addProperty("age1", Math.max(0, ageBand(account)));
        group.addProperty("age2", ageBand(account) < 0 ? 99 : ageBand(account) + 9);
        group.addProperty("gender", gender(account));
        return group;
    }

    private static String meal(JsonObject row) {
        return "B".equals(str(row, "MEAL")) ? "mealB" : "mealA";
    }

    private static boolean inGoal(String kind, JsonObject row, JsonObject goal) {
        if (kind.equals("weight")) return num(row, "WEIGHT") <= num(goal, "weight");
        if (kind.equals("bg")) return num(row, "GLUCOSE") >= num(goal, meal(row) + "Min") && num(row, "GLUCOSE") <= num(goal, meal(row) + "Max");
        double sys = num(row, "SYS"), dia = num(row, "DIA");
        return sys >= num(goal, "sysMin") && sys <= num(goal, "sysMax") && dia >= num(goal, "diaMin") && dia <= num(goal, "diaMax");
    }

    /** The app's status code of a reading: its own TYPE, else the app's bands against the goals. */
    private static String type(String kind, JsonObject row, JsonObject goal) {
        if (!str(row, "TYPE").isEmpty()) return str(row, "TYPE");
        if (kind.equals("weight")) {
            return bmiType(num(row, "BMI"));
        }
        if (kind.equals("bg")) return num(row, "GLUCOSE") < num(goal, meal(row) + "Min") ? "LO" : inGoal(kind, row, goal) ? "NO" : "HY";
        double sys = num(row, "SYS"), dia = num(row, "DIA");
        if (inGoal(kind, row, goal)) return "NO";
        return sys >= 180 || dia >= 110 ? "VH" : sys >= 160 || dia >= 100 ? "HT" : sys >= 140 || dia >= 90 ? "HO"
                : sys >= 120 || dia >= 80 ? "AP" : sys >= 90 || dia >= 60 ? "NO" : "LO";
    }

    /**
     * Average, highest and lowest value: blood pressure sys and dia (also amSys ... pmDia for
     * readings before and after noon), weight and bmi, glucose before and after (meal), with the
     * status type of the averages (glucose: beforeType, afterType).
     */
    private static JsonObject averages(String kind, List<JsonObject> rows, JsonObject goal) {
        JsonObject out = new JsonObject();
        if (kind.equals("bp")) {
            List<JsonObject> am = new ArrayList<>(), pm = new ArrayList<>();
            for (JsonObject row : rows) (str(row, "RECORD_DT").substring(8).compareTo("12") < 0 ? am : pm).add(row);
            stat(out, "sys", rows, true, "SYS", true);
            stat(out, "dia", rows, true, "DIA", true);
            stat(out, "amSys", am, true, "SYS", false);
            stat(out, "amDia", am, true, "DIA", false);
            stat(out, "pmSys", pm, true, "SYS", false);
            stat(out, "pmDia", pm, true, "DIA", false);
            JsonObject average = object("SYS", out.get("sys"));
            average.add("DIA", out.get("dia"));
            if (out.has("sys")) out.addProperty("type", type(kind, average, goal));
        } else if (kind.equals("weight")) {
            stat(out, "weight", rows, false, "WEIGHT", true);
            stat(out, "bmi", rows, false, "BMI", true);
            if (out.has("bmi")) out.addProperty("type", type(kind, object("BMI", out.get("bmi")), goal));
        } else {
            for (String meal : new String[] {"B", "A"}) {
                List<JsonObject> ofMeal = new ArrayList<>();
                for (JsonObject row : rows) if (meal.equals(str(row, "MEAL"))) ofMeal.add(row);
                String name = meal.equals("B") ? "before" : "after";
                stat(out, name, ofMeal, true, "GLUCOSE", true);
                if (!out.has(name)) continue;
                JsonObject average = object("GLUCOSE", out.get(name));
                average.addProperty("MEAL", meal);
                out.addProperty(name + "Type", type(kind, average, goal));
            }
        }
        return out;
    }

    /** Adds name, the column's average, and with extremes maxName and minName, rounded to whole numbers or one decimal. */
    private static void stat(JsonObject out, String name, List<JsonObject> rows, boolean whole, String column, boolean extremes) {
        List<Double> values = new ArrayList<>();
        for (JsonObject row : rows) if (!Double.isNaN(num(row, column))) values.add(num(row, column));
        if (values.isEmpty()) return;
        String cap = name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
        double[] stats = {average(rows, column), Collections.max(values), Collections.min(values)};
        String[] names = {name, "max" + cap, "min" + cap};
        for (int i = 0; i < (extremes ? 3 : 1); i++) out.addProperty(names[i], whole ? String.valueOf(Math.round(stats[i])) : dec(stats[i]));
    }

    private static JsonObject pattern(String kind, List<JsonObject> rows, JsonObject goal) {
        JsonObject out = new JsonObject();
        if (rows.isEmpty()) return out;
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject row : rows) counts.computeIfAbsent(type(kind, row, goal), t -> new int[2])["B".equals(str(row, "MEAL")) ? 1 : 0]++;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> count : counts.entrySet()) {
            JsonObject item = object(kind.equals("bp") ? "BP_TYPE" : kind.equals("weight") ? "BMI_TYPE" : "BG_TYPE", new JsonPrimitive(count.getKey()));
            if (kind.equals("bg")) {
                item.addProperty("A_CNT", count.getValue()[0]);
                item.addProperty("B_CNT", count.getValue()[1]);
            } else {
                item.addProperty("CNT", count.getValue()[0] + count.getValue()[1]);
            }
            list.add(item);
        }
        out.add("patList", list);
        out.addProperty("sum", rows.size());
        return out;
    }

    private static int dayCount(List<JsonObject> rows) {
        Set<String> days = new HashSet<>();
        for (JsonObject row : rows) days.add(str(row, "RECORD_DT").substring(0, 8));
        return days.size();
    }

    /** Days with a reading in a period of whole days: the user's, the peers' counts per number of days, the user's rank. */
    private JsonObject days(JsonObject account, List<JsonObject> peers, JsonObject rq, String kind) {
        JsonObject out = new JsonObject();
        int mine = dayCount(period(rows(account, kind), rq)), rank = 1;
        if (mine == 0 || !str(rq, "searchDay").matches("\\d+")) return out;
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonObject peer : peers) {
            int days = dayCount(period(rows(peer, kind), rq));
            if (days > 0) counts.merge(days, 1, Integer::sum);
            if (days > mine) rank++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            JsonObject item = object("DAYS", new JsonPrimitive(count.getKey()));
            item.addProperty("CNT", count.getValue());
            list.add(item);
        }
        out.add("daysList", list);
        out.addProperty("days", mine);
        out.addProperty("rank", String.valueOf(rank));
        return out;
    }

    /** Share of the period's readings within the account's goals, NaN without readings. */
    private double goalRate(JsonObject account, String kind, JsonObject rq) {
        List<JsonObject> rows = period(rows(account, kind), rq);
        int in = 0;
        for (JsonObject row : rows) if (inGoal(kind, row, account.getAsJsonObject("goal"))) in++;
        return rows.isEmpty() ? Double.NaN : 100.0 * in / rows.size();
    }

    /** Grade A (90% or more in goal) to J (under 10%): the user's, the peers' counts per grade, and the user's place (no) among cnt peers. */
    private JsonObject grade(JsonObject account, List<JsonObject> peers, JsonObject rq, String kind) {
        JsonObject out = new JsonObject();
        double mine = goalRate(account, kind, rq);
        if (Double.isNaN(mine)) return out;
        Map<String, Integer> counts = new TreeMap<>();
        int cnt = 0, no = 1;
        for (JsonObject peer : peers) {
            double rate = goalRate(peer, kind, rq);
            if (Double.isNaN(rate)) continue;
            counts.merge(gradeOf(rate), 1, Integer::sum);
            cnt++;
            if (rate > mine) no++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject item = object("GRADE", new JsonPrimitive(count.getKey()));
            item.addProperty("CNT", count.getValue());
            list.add(item);
        }
        out.add("gradeList", list);
        out.addProperty("percent", dec(mine));
        out.addProperty("grade", gradeOf(mine));
        out.addProperty("cnt", cnt);
        out.addProperty("no", no);
        return out;
    }

    private static String gradeOf(double rate) {
        return String.valueOf((char) ('A' + Math.min(9, (int) ((100 - rate) / 10))));
    }

    /**
     * Each peer's latest reading of the period, counted per step of the columns' values (blood
     * pressure: VAL_SYS, VAL_DIA with RATE and RE, the bubble size, 2000 for all peers; else VAL),
     * the peers' mean, the share of peers above the user, and the user's latest reading.
     */
    private JsonObject distribution(JsonObject account, List<JsonObject> peers, JsonObject rq, String kind, String[] columns, int step, String name) {
        List<JsonObject> mine = period(rows(account, kind), rq);
        JsonObject out = peerGroup(account), latest = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        if (latest == null || Double.isNaN(num(latest, columns[0]))) return new JsonObject();
        Map<Long, Integer> counts = new TreeMap<>();
        double[] sums = new double[columns.length];
        int n = 0, above = 0;
        for (JsonObject peer : peers) {
            List<JsonObject> rows = period(rows(peer, kind), rq);
            JsonObject row = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            if (row == null || Double.isNaN(num(row, columns[0]))) continue;
            long key = 0;
            for (int i = 0; i < columns.length; i++) {
                key = key * 100000 + (long) Math.floor(num(row, columns[i]) / step) * step;
                sums[i] += num(row, columns[i]);
            }
            counts.merge(key, 1, Integer::sum);
            n++;
            if (num(row, columns[0]) > num(latest, columns[0])) above++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> count : counts.entrySet()) {
            JsonObject item = new JsonObject();
            if (columns.length == 2) {
                item.addProperty("VAL_SYS", count.getKey() / 100000);
                item.addProperty("VAL_DIA", count.getKey() % 100000);
                item.addProperty("RATE", (double) count.getValue() / n);
                item.addProperty("RE", Math.round(2000.0 * count.getValue() / n));
            } else {
                item.addProperty("VAL", count.getKey());
            }
            item.addProperty("CNT", count.getValue());
            list.add(item);
        }
        out.add("distList", list);
        out.addProperty("percent", dec(100.0 * above / n));
        out.addProperty("recordDt", str(latest, "RECORD_DT"));
        if (columns.length == 2) {
            out.addProperty("avgSys", Math.round(sums[0] / n));
            out.addProperty("avgDia", Math.round(sums[1] / n));
            out.addProperty("sys", Math.round(num(latest, "SYS")));
            out.addProperty("dia", Math.round(num(latest, "DIA")));
        } else {
            out.addProperty("avg", dec(sums[0] / n));
            out.addProperty(name, str(latest, columns[0]));
        }
        return out;
    }

    // ---- disease prediction ----

    /**
     * A plain points rule: each risk factor in the answers adds points, a point is one more percent
     * of yearly risk, and the average is the same person with normal values. Grade 1 (very high) to
     * 5 (low) compares the two.
     */
    private JsonObject predict(JsonObject rq) {
        if (account(rq) == null) return fail("N", "no account");
        if (Double.isNaN(num(rq, "age")) || Double.isNaN(num(rq, "sys")) || Double.isNaN(num(rq, "dia"))) return fail("I", "age, sys and dia are required");
        double[] mine = points(rq, false), normal = points(rq, true);
        JsonObject data = new JsonObject();
        data.addProperty("colSeq", String.valueOf(nextSeq++));
        data.addProperty("insDt", now());
        data.addProperty("age", str(rq, "age"));
        data.addProperty("gender", str(rq, "gender"));
        for (int years = 1; years <= PERIODS.length; years++) {
            JsonObject period = new JsonObject();
            for (int d = 0; d < DISEASES.length; d++) {
                double risk = risk(mine[d], years), average = risk(normal[d], years), ratio = risk / average;
                period.addProperty(DISEASES[d] + "Disease", dec(risk));
                period.addProperty(DISEASES[d] + "Avg", dec(average));
                period.addProperty(DISEASES[d] + "Grade", ratio >= 2 ? "1" : ratio >= 1.5 ? "2" : ratio > 1.1 ? "3" : ratio >= 0.9 ? "4" : "5");
                period.addProperty(DISEASES[d] + "PredictYn", "N");
            }
            data.add(PERIODS[years - 1], period);
        }
        list("predict", str(rq, "uuid")).add(data);
        return ok("data", data.deepCopy());
    }

    /** Points for arteriosclerosis, diabetes and hypertension. */
    private static double[] points(JsonObject rq, boolean normal) {
        double agePoints = Math.max(0, (num(rq, "age") - 30) / 10), male = "1".equals(str(rq, "gender")) ? 0.5 : 0;
        double heightM = num(rq, "height") / 100, bmi = num(rq, "weight") / (heightM * heightM);
        double sys = num(rq, "sys"), dia = num(rq, "dia"), totChole = num(rq, "totChole"), hdlChole = num(rq, "hdlChole");
        boolean diabetes = "Y".equals(str(rq, "diabetesYn"));
        int otherYes = 0;
        for (String key : rq.keySet()) {
            if (!key.equals("diabetesYn") && "Y".equals(str(rq, key))) otherYes++;
        }
        if (normal) {
            bmi = 22;
            sys = 115;
            dia = 75;
            totChole = 180;
            hdlChole = 55;
            diabetes = false;
            otherYes = 0;
        }
        double bmiPoints = bmi >= 30 ? 2 : bmi >= 25 ? 1 : 0;
        double bpPoints = sys >= 140 || dia >= 90 ? 2 : sys >= 130 || dia >= 85 ? 1 : 0;
        double cholePoints = (totChole >= 240 ? 1 : 0) + (hdlChole < 40 ? 1 : 0);
        double common = agePoints + otherYes * 0.5;
        return new double[] {
                common + male + bpPoints + cholePoints + (diabetes ? 1 : 0),
                common + bmiPoints * 1.5 + (diabetes ? 3 : 0),
                common + bmiPoints + bpPoints * 1.5};
    }

    private static double risk(double points, int years) {
        double yearly = Math.min(0.5, 0.01 * (1 + points));
        return 100 * (1 - Math.pow(1 - yearly, years));
    }

    // ---- terms ----

    /** A new version of the terms of a type (S service, P privacy, M marketing); required "Y" or "N". */
    public synchronized void addLegal(String type, String title, String required) {
        JsonObject legal = new JsonObject();
        legal.addProperty("SEQ", nextSeq++);
        legal.addProperty("TYPE", type);
        legal.addProperty("TITLE", title);
        legal.addProperty("CONTENT", "<h3>" + title + "</h3>");
        legal.addProperty("REQ_YN", required);
        legal.addProperty("ISSUE_DATE", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        legals.add(legal);
    }

    private JsonObject legalRow(JsonObject legal, String uuid) {
        JsonObject row = legal.deepCopy();
        row.remove("ISSUE_DATE");
        JsonObject agreement = agreement(uuid, str(legal, "SEQ"));
        row.addProperty("CHK_YN", agreement != null && "Y".equals(str(agreement, "agreeYn")) ? "Y" : "N");
        return row;
    }

    /** Keeps the user's answer to the terms that rq names, or answers the refusal when either is unknown. */
    private JsonObject agree(String uuid, JsonObject rq) {
        if (uuid.isEmpty() || find(legals, "SEQ", str(rq, "seq")) == null) return fail("I", "unknown terms or user");
        agree(uuid, str(rq, "seq"), str(rq, "agreeYn"), str(rq, "emailYn"));
        return null;
    }

    private JsonObject agreement(String uuid, String seq) {
        return agreements.getOrDefault(uuid, new HashMap<>()).get(seq);
    }

    private void agree(String uuid, String seq, String agreeYn, String emailYn) {
        JsonObject agreement = new JsonObject();
        agreement.addProperty("agreeYn", agreeYn);
        agreement.addProperty("emailYn", emailYn);
        agreements.computeIfAbsent(uuid, k -> new HashMap<>()).put(seq, agreement);
    }

    // ---- pages ----

    /** The identity page: the person confirms birth date and phone number, or cancels. */
    private byte[] identityPage(String encData) {
        JsonObject session = find(new ArrayList<>(identitySessions.values()), "sEncData", encData);
        if (session == null) return page("본인 확인 요청이 올바르지 않습니다. <a href=\"/CheckPlusSafeModel/close.cb\">닫기</a>");
        return page("<h3>휴대폰 본인 확인</h3><form action=\"/app/auth/checkplus_success\" method=\"get\">"
                + "<input type=\"hidden\" name=\"EncodeData\" value=\"" + encData + "\">"
                + "<p>생년월일 <input name=\"BIRTH_DATE\" value=\"" + identityBirthDate + "\"></p>"
                + "<p>휴대폰 번호 <input name=\"MOBILE_NO\" value=\"" + identityMobileNo + "\"></p>"
                + "<button type=\"submit\">확인</button></form><a href=\"/CheckPlusSafeModel/close.cb\">취소</a>");
    }

    private byte[] identityDone(Map<String, String> query) {
        JsonObject session = find(new ArrayList<>(identitySessions.values()), "sEncData", query.getOrDefault("EncodeData", ""));
        String birth = query.getOrDefault("BIRTH_DATE", identityBirthDate), mobile = query.getOrDefault("MOBILE_NO", identityMobileNo).replaceAll("\\D", "");
        if (session == null || !birth.matches("\\d{8}") || mobile.isEmpty()) return page("본인 확인에 실패했습니다.");
        session.addProperty("BIRTH_DATE", birth);
        session.addProperty("MOBILE_NO", mobile);
        session.addProperty("CUSTOMER_DI", "DI" + Integer.toHexString((birth + mobile).hashCode()));
        return page("본인 확인이 완료되었습니다.");
    }

    /** The body graph page: asks the app for its token, then draws the body-fat records as bars. */
    private static byte[] graphPage() {
        return page("<div id=\"graph\"></div><button onclick=\"post('104')\">닫기</button><script>"
                + "function post(code){AOS.postMessage(JSON.stringify({code:code,data:''}));}"
                + "window.AOS.setToken=function(uuid){fetch('/bia/findAllBia',{method:'POST',headers:{'Content-Type':'application/json'},"
                + "body:JSON.stringify({uuid:uuid,recordDt:'',searchType:'all'})}).then(function(r){return r.json();}).then(function(r){"
                + "var html='';((r.data&&r.data.data)||[]).forEach(function(d){html+='<p>'+d.RECORD_DT.substring(0,8)+' '"
                + "+'<span style=\"display:inline-block;background:#3a7bd5;height:12px;width:'+(parseFloat(d.PBF)*4||0)+'px\"></span> '+d.PBF+'%</p>';});"
                + "document.getElementById('graph').innerHTML=html||'-';post('105');});};post('101');</script>");
    }

    private static byte[] page(String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A solid-colour PNG, the colour taken from the seed. */
    private static byte[] png(int width, int height, int seed) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    deflate.write(new byte[] {(byte) (seed >> 16), (byte) (seed >> 8), (byte) seed});
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[] {8, 2, 0, 0, 0});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(file, "IHDR", header.toByteArray());
        chunk(file, "IDAT", pixels.toByteArray());
        chunk(file, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream file, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(file);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- JSON helpers ----

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "true");
        answer.addProperty("reason", "");
        answer.addProperty("message", "");
        return answer;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject answer = ok();
        answer.add(key, value);
        return answer;
    }

    private static JsonObject fail(String reason, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "false");
        answer.addProperty("reason", reason);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        if (value != null) object.add(key, value);
        return object;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row.deepCopy());
        return array;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static double num(JsonObject object, String key) {
        try {
            return Double.parseDouble(str(object, key).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double average(List<JsonObject> rows, String key) {
        double sum = 0;
        int count = 0;
        for (JsonObject row : rows) {
            if (!Double.isNaN(num(row, key))) {
                sum += num(row, key);
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    private static double bmi(double weight, double heightCm) {
        return weight / (heightCm / 100 * heightCm / 100);
    }

    private static String bmiType(double bmi) {
        return bmi < 18.5 ? "LO" : bmi < 23 ? "NO" : bmi < 25 ? "OW" : bmi < 30 ? "OB" : "VO";
    }

    private static String dec(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject row : rows) {
            if (str(row, key).equals(value)) return row;
        }
        return null;
    }

    private List<JsonObject> list(String kind, String key) {
        return records.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
