/*
 * BackendServer: a stand-in backend replacement for the Zalrorel reseller shop app (com.zalrorel),
 * for local runs and tests. It is written from the app's own client code (IApiNetwork, TransportManager,
 * Result, AesCipher and the model classes) and keeps ALL state in memory (users, shops, carts, addresses,
 * orders, earnings, wallets, events). Seed data (catalogue, pincodes, help/policy/reason config) is read
 * at start from JSON files (system property "backend.data", default stubs/backend/data).
 *
 * Every app endpoint answers HTTP 200 with the app's Result envelope
 *   {"data":..., "code":200|other, "status":{code, displayableMessage, message, description}, "userInfo":null}
 * and routes on the LAST path segment (the endpoint name), so any base-URL path prefix works
 * (e.g. /store-service/v2/store/viewCart and /viewCart are the same). Also served: GET .../img/NAME (generated
 * PNGs), .../media/shopLogo/ID, .../policies/NAME, and the admin endpoints under /admin/ (see admin()).
 * Identity: the user_data header (raw UserData JSON, or AES/ECB/PKCS5 + Base64 of it with the user's key), by userId.
 * Public API for tests: start(port), port(), baseUrl(), stop(), lastOtp(mobile), eventLog(), advanceOrder(id, status),
 * advanceClock(millis), setForcedUpdate(on), setConfig(key, value); main(args) serves on 127.0.0.1:args[0] (default 8089).
 * Only the JDK (com.sun.net.httpserver) and Gson are used.
 */
package backend;

import com.google.gson.*;
import java.util.*;
import backend.Model.*;
import com.sun.net.httpserver.*;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.concurrent.*;

public final class BackendServer {

    /** The exact status.message that makes the app re-fetch launch data (new key) and retry. */
    static final String RELAUNCH_MSG = "Dear customer, there is technical error. Please relaunch app and try again.";
    static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final long DAY = 24L * 3600 * 1000;
    /** Token fields that describe the device; copied from the request token into returned userData. */
    private static final String[] DEVICE_FIELDS = {"abData", "appVersion", "deviceOs", "gender", "height", "width", "initiatorMedium",
            "telephoneOperator", "tokenId", "isTokenIdChanged", "lastAccessTime", "sessionStartTimeInMillis", "userSessionId",
            "wareHouseId", "cityCheckRequired", "onboardingRequired", "takeNameAndGender", "playQuiz", "isPasswordSet"};

    interface Handler { Object handle(Ctx c); }
    /** One request: endpoint, body, query, the (decrypted) user_data token and the resolved user. */
    static final class Ctx {
        String endpoint, signature; JsonElement body; Map<String, String> query = new HashMap<>();
        JsonObject token; User user, keyUser; boolean headerPresent, headerUnreadable;
    }

    final Object lock = new Object();
    private final HttpServer http;
    private final ExecutorService pool;
    final Path dataDir;
    final JsonObject config;
    final Map<String, JsonObject> pincodes = new LinkedHashMap<>();
    final Catalog catalog;
    final Commerce commerce;
    final Money money;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> imageCache = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> deviceUser = new HashMap<>();
    final Map<Long, Shop> shops = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastOtps = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private final SecureRandom rnd = new SecureRandom();
    private long seq = 1000;
    private long clockOffset;
    private Boolean forcedUpdate;

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new IllegalStateException("cannot start backend: " + e.getMessage(), e); }
    }

    public int port() { return http.getAddress().getPort(); }
    /** e.g. "http://127.0.0.1:8089/" */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The SMS stand-in: the last OTP generated for a mobile number (10 digits or with the 91 prefix). */
    public String lastOtp(String mobile) { synchronized (lock) { return lastOtps.get(normalizeMobile(mobile)); } }

    /** The storeEvents log: one JSON string per event, oldest first. */
    public List<String> eventLog() { synchronized (lock) { return new ArrayList<>(events); } }

    /** Admin: moves an order (line orderNo or group no.) to the given status, or to its next status when null. Returns the new status. */
    public String advanceOrder(String orderId, String status) {
        synchronized (lock) { try { return commerce.advance(orderId, status); } catch (ApiError e) { throw new IllegalArgumentException(e.getMessage()); } }
    }

    /** Test helper: moves the server clock forward (e.g. past the return window). */
    public void advanceClock(long millis) { synchronized (lock) { clockOffset += millis; } }

    /** Admin: the launch data's isForcedUpdate is this value; null goes back to comparing appVersion with minAppVersion. */
    public void setForcedUpdate(Boolean on) { synchronized (lock) { forcedUpdate = on; } }

    /** Admin: overrides one config.json setting (e.g. prepaidGateway) until the server stops. */
    public void setConfig(String key, String value) { synchronized (lock) { config.addProperty(key, value); } }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089; BackendServer s = start(port);
        System.out.println("Backend stand-in listening at " + s.baseUrl());
    }

    private BackendServer(int port) throws IOException {
        dataDir = findDataDir(); config = readJson("config.json").getAsJsonObject();
        JsonObject pins = readJson("pincodes.json").getAsJsonObject();
        JsonObject table = pins.has("pincodes") ? pins.getAsJsonObject("pincodes") : pins;
        for (Map.Entry<String, JsonElement> e : table.entrySet()) pincodes.put(e.getKey(), e.getValue().getAsJsonObject());
        catalog = new Catalog(this, readJson("catalog.json").getAsJsonObject()); commerce = new Commerce(this);
        money = new Money(this); registerHandlers(); http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4); http.setExecutor(pool);
        http.createContext("/", ex -> {
            try { serve(ex); } catch (Throwable t) { t.printStackTrace(); } finally { ex.close(); }
        });
        http.start();
    }

    private Path findDataDir() {
        List<Path> candidates = new ArrayList<>(); String prop = System.getProperty("backend.data");
        if (prop != null) candidates.add(Paths.get(prop));
        candidates.add(Paths.get("stubs/backend/data")); candidates.add(Paths.get("data"));
        try { // relative to the class location (e.g. classes dir -> ../data)
            Path p = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; i < 6 && p != null; i++, p = p.getParent()) { candidates.add(p.resolve("data")); candidates.add(p.resolve("stubs/backend/data")); }
        } catch (Exception ignored) { }
        for (Path c : candidates) if (Files.isRegularFile(c.resolve("catalog.json"))) return c;
        throw new IllegalStateException("backend data dir not found (set -Dbackend.data); tried " + candidates);
    }

    private JsonElement readJson(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    private void registerHandlers() {
        handlers.put("getZalrorelAppLaunchData", this::launch); handlers.put("requestData", this::requestOtp);
        handlers.put("resendOTP", this::resendOtp); handlers.put("processInfoData", this::verifyOtp);
        handlers.put("logoutAndGetUserSwitchData", this::logout); handlers.put("recordReferralRequest", this::referral);
        handlers.put("addShopDetail", this::addShopDetail); handlers.put("storeEvents", this::storeEvents);
        handlers.put("getHelpAndSupportData", c -> helpData(c)); handlers.put("getSafetyAndPoliciesData", c -> policies());
        catalog.register(handlers); commerce.register(handlers); money.register(handlers);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(); List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segs.add(s);
        String last = segs.isEmpty() ? "" : segs.get(segs.size() - 1);
        String prev = segs.size() > 1 ? segs.get(segs.size() - 2) : "";
        if ("img".equals(prev)) { sendBytes(ex, "image/png", image(last)); return; }
        if ("shopLogo".equals(prev)) {
            byte[] logo;
            synchronized (lock) { Shop sh = shops.get(parseLong(last)); logo = sh == null ? null : sh.logo; }
            if (logo == null) logo = image("logo-" + last);
            sendBytes(ex, logo.length > 3 && logo[0] == (byte) 0xFF ? "image/jpeg" : "image/png", logo);
            return;
        }
        if ("policies".equals(prev)) {
            String text = J.s(config.getAsJsonObject("policies"), last);
            String html = "<html><body><h2>" + last.substring(0, 1).toUpperCase(Locale.ROOT) + last.substring(1) + "</h2><p>"
                    + (text == null ? "Not available." : text.replace("<", "&lt;")) + "</p></body></html>";
            sendBytes(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String raw = readAll(ex.getRequestBody()); Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject envelope;
        synchronized (lock) {
            if (segs.contains("admin")) envelope = admin(last, query);
            else envelope = dispatch(last, raw, query, ex.getRequestHeaders());
        }
        byte[] out = OUT.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + envelope.get("code"));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8"); ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JsonObject dispatch(String endpoint, String raw, Map<String, String> query, Headers headers) {
        Handler h = handlers.get(endpoint);
        if (h == null) for (Map.Entry<String, Handler> e : handlers.entrySet()) if (e.getKey().equalsIgnoreCase(endpoint)) h = e.getValue();
        if (h == null) return envelope(null, 404, "This feature is not available right now.", "UNKNOWN_ENDPOINT", endpoint);
        Ctx c = new Ctx(); c.endpoint = endpoint; c.query = query;
        try { c.body = raw == null || raw.trim().isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(raw); }
        catch (RuntimeException e) { return envelope(null, 400, "Invalid request.", "BAD_JSON", endpoint); }
        c.signature = headers.getFirst("rapidbox_signature"); resolveUser(c, headers.getFirst("user_data"));
        try {
            return envelope(J.el(h.handle(c)), 200, "Success", "SUCCESS", endpoint);
        } catch (ApiError e) {
            return envelope(null, e.code, e.display, e.machine != null ? e.machine : e.display, endpoint);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(null, 500, "Something went wrong. Please try again.", "SERVER_ERROR", endpoint);
        }
    }

    /** Result envelope: data, code, status{code, displayableMessage, message, description}, userInfo (always null). */
    static JsonObject envelope(JsonElement data, int code, String display, String message, String description) {
        JsonObject r = new JsonObject(); r.add("data", data == null ? JsonNull.INSTANCE : data); r.addProperty("code", code);
        r.add("status", J.o("code", code, "displayableMessage", display, "message", message, "description", description));
        r.add("userInfo", JsonNull.INSTANCE);
        return r;
    }

    /** POST /admin/advanceOrder?orderId=..[&status=..], /admin/otp?mobile=.., /admin/events, /admin/advanceClock?millis=.., /admin/forcedUpdate?on=true|false|(none) */
    private JsonObject admin(String action, Map<String, String> q) {
        try {
            Object data; String id = q.get("orderId") != null ? q.get("orderId") : q.get("orderNo");
            if (action.equals("advanceOrder")) data = J.o("orderNo", id, "status", commerce.advance(id, q.get("status")));
            else if (action.equals("otp")) data = lastOtps.get(normalizeMobile(q.get("mobile")));
            else if (action.equals("events")) data = events;
            else if (action.equals("advanceClock")) data = clockOffset += Long.parseLong(q.getOrDefault("millis", "0"));
            else if (action.equals("forcedUpdate")) data = forcedUpdate = q.get("on") == null ? null : Boolean.valueOf(q.get("on"));
            else return envelope(null, 404, "Unknown admin action", "UNKNOWN_ADMIN", action);
            return envelope(J.el(data), 200, "Success", "SUCCESS", action);
        } catch (ApiError e) {
            return envelope(null, e.code, e.display, e.machine != null ? e.machine : e.display, action);
        } catch (RuntimeException e) {
            return envelope(null, 400, String.valueOf(e.getMessage()), "BAD_REQUEST", action);
        }
    }

    private static void sendBytes(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type); ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream(); byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null) return m;
        for (String p : q.split("&")) {
            int i = p.indexOf('=');
            try { if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8")); }
            catch (UnsupportedEncodingException ignored) { }
        }
        return m;
    }

    /** A small generated solid-colour PNG for any /img/NAME (catalogue images; nothing external is fetched). */
    private byte[] image(String name) throws IOException {
        synchronized (imageCache) {
            byte[] b = imageCache.get(name);
            if (b != null) return b;
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color col = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, col.getRGB());
            ByteArrayOutputStream bo = new ByteArrayOutputStream(); ImageIO.write(img, "png", bo);
            imageCache.put(name, bo.toByteArray());
            return bo.toByteArray();
        }
    }

    /** The user_data header is raw UserData JSON (NORMAL clients) or AES(token) with the user's key (SECURE clients). */
    private void resolveUser(Ctx c, String header) {
        Long bodyUserId = null; JsonElement add = J.get(c.body, "additionalData");
        if (add != null) bodyUserId = add.isJsonObject() ? J.l(add, "additionalData") : parseLong(add.isJsonPrimitive() ? add.getAsString() : null);
        if (header != null && !header.trim().isEmpty()) {
            c.headerPresent = true; String json = null;
            if (header.trim().startsWith("{")) json = header.trim();
            else {
                List<User> order = new ArrayList<>();
                if (bodyUserId != null && users.containsKey(bodyUserId)) order.add(users.get(bodyUserId));
                order.addAll(users.values());
                for (User u : order) {
                    String d = aesDecrypt(header, u.aesKey);
                    if (d == null || !d.trim().startsWith("{")) continue;
                    try { c.token = new JsonParser().parse(d).getAsJsonObject(); c.keyUser = u; break; } catch (RuntimeException ignored) { } // a wrong key can still unpad to text
                }
            }
            try {
                if (json != null) c.token = new JsonParser().parse(json).getAsJsonObject();
            } catch (RuntimeException ignored) { }
            if (c.token == null) c.headerUnreadable = true;
        }
        Long uid = J.l(c.token, "userId");
        if (uid != null) c.user = users.get(uid);
        String android = J.s(c.token, "androidId");
        if (c.user == null && uid == null && android != null && deviceUser.containsKey(android)) c.user = users.get(deviceUser.get(android));
        if (c.user == null && !c.headerPresent && bodyUserId != null) c.user = users.get(bodyUserId);
    }

    /** The user of the request; a missing/unknown identity answers with the relaunch message (the app then refreshes its key). */
    static User need(Ctx c) {
        if (c.user == null) throw new ApiError(401, "Please relaunch the app and try again.", RELAUNCH_MSG);
        return c.user;
    }

    static User needVerified(Ctx c) {
        User u = need(c);
        if (!u.verified) throw new ApiError(401, "Please login with your mobile number to continue.", "USER_NOT_VERIFIED");
        return u;
    }

    /** Decrypts a value the app encrypted with its stored key (the key its header was read with first, then the user's, then any known key). */
    String decryptForUser(Ctx c, String value) {
        if (value == null) return null;
        List<User> order = new ArrayList<>();
        if (c.keyUser != null) order.add(c.keyUser);
        if (c.user != null) order.add(c.user);
        order.addAll(users.values());
        for (User u : order) { String d = aesDecrypt(value, u.aesKey); if (d != null) return d; }
        return null;
    }

    /** Checks rapidbox_signature (AES of the body JSON) when it is sent; a signature that decrypts to a different body is refused. */
    void checkSignature(Ctx c) {
        if (c.signature == null || c.signature.isEmpty()) return;
        String d = decryptForUser(c, c.signature); boolean ok = false;
        try { ok = d != null && new JsonParser().parse(d).equals(c.body); } catch (RuntimeException ignored) { }
        if (!ok) throw new ApiError(401, "Request could not be verified. Please try again.", RELAUNCH_MSG);
    }

    static String aesEncrypt(String value, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    static String aesDecrypt(String b64, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String randomKey(int n) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789"; StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(abc.charAt(rnd.nextInt(abc.length())));
        return sb.toString();
    }

    long now() { return System.currentTimeMillis() + clockOffset; }
    long nextId() { return ++seq; }
    static String date(long t) { return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(t)); }
    static String dateTime(long t) { return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(t)); }

    static Long parseLong(String s) {
        try { return s == null ? null : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    String url(String pathOrUrl) {
        if (pathOrUrl == null) return null;
        return pathOrUrl.startsWith("http") ? pathOrUrl : baseUrl() + pathOrUrl;
    }

    String cfg(String key) { return J.s(config, key); }
    double cfgNum(String key, double def) { Double d = J.d(config, key); return d == null ? def : d; }
    JsonObject pin(String pin) { return pin == null ? null : pincodes.get(pin.trim()); }
    Shop shopOf(User u) { return u == null || u.shopId == null ? null : shops.get(u.shopId); }

    double balance(User u) {
        double b = 0;
        for (Txn t : u.wallet) b += t.debit ? -t.amount : t.amount;
        return J.r2(b);
    }

    static String normalizeMobile(String m) {
        if (m == null) return null;
        String d = m.replaceAll("[^0-9]", "");
        if (d.length() == 10) return "91" + d;
        if (d.length() == 12 && d.startsWith("91")) return d;
        return null;
    }

    User newUser(String androidId) {
        User u = new User(); u.id = nextId(); u.androidId = androidId;
        u.eventId = randomKey(16); u.aesKey = randomKey(16); u.code = "ZR" + u.id;
        u.cartId = nextId(); u.createdAt = now(); users.put(u.id, u);
        if (androidId != null) deviceUser.put(androidId, u.id);
        return u;
    }

    String logoUrl(Shop sh) {
        return sh == null ? null : sh.logo == null ? url("img/shop-" + sh.id + ".png") : baseUrl() + "media/shopLogo/" + sh.id + "?v=" + sh.logoVersion;
    }

    /** UserData as the app reads it: device fields echoed from the token, identity fields from server state. */
    JsonObject userView(User u, JsonObject token) {
        JsonObject v = new JsonObject();
        if (token != null) for (String k : DEVICE_FIELDS) if (token.has(k) && !token.get(k).isJsonNull()) v.add(k, token.get(k));
        Shop sh = shopOf(u); J.put(v, "userId", u.id); J.put(v, "androidId", u.androidId);
        J.put(v, "mobileNumber", u.mobile != null ? u.mobile : u.pendingMobile); J.put(v, "name", u.name);
        J.put(v, "email", u.email); J.put(v, "city", u.city); J.put(v, "shopId", u.shopId);
        J.put(v, "profileIconUrl", logoUrl(sh)); J.put(v, "isVerified", u.verified); J.put(v, "isLoggedIn", u.verified);
        J.put(v, "isFirstTimeUser", u.launches <= 1 && !u.verified);
        if (!v.has("initiatorMedium")) J.put(v, "initiatorMedium", "ANDROID");
        return v;
    }

    JsonObject sharing(String code, String text, String urlPath, String image) {
        return J.o("sharingCode", code, "sharingText", text, "sharingURL", baseUrl() + urlPath, "sharingImage", image);
    }

    /** ZalrorelData for the user's shop (shopName null when no shop yet, which sends the app to "create shop"). */
    JsonObject shopView(User u) {
        Shop sh = shopOf(u); JsonObject o = J.o("hasAddedProducts", sh != null && !sh.products.isEmpty());
        if (sh == null) return o;
        String shopCode = "S" + sh.id; J.put(o, "shopId", sh.id); J.put(o, "shopName", sh.name);
        J.put(o, "shopLogoUrl", logoUrl(sh)); J.put(o, "shopRatings", 4.5);
        J.put(o, "buyerSharingData", sharing(shopCode, "Shop the latest styles at " + sh.name + ": " + baseUrl() + "s/" + shopCode, "s/" + shopCode, logoUrl(sh)));
        J.put(o, "mlmSharingData", sharing(u.code, "Start your own online shop with Zalrorel and join my team. Use my code " + u.code + ": " + baseUrl() + "r/" + u.code, "r/" + u.code, logoUrl(sh)));
        return o;
    }

    User userByCode(String code) {
        if (J.blank(code)) return null;
        String c = code.trim();
        for (User x : users.values()) {
            if (c.equalsIgnoreCase(x.code)) return x;
            if (x.shopId != null && c.equalsIgnoreCase("S" + x.shopId)) return x;
        }
        return null;
    }

    String displayName(User u) {
        Shop sh = shopOf(u);
        if (sh != null) return sh.name;
        if (u.name != null) return u.name;
        return u.mobile != null ? "+91 XXXXXX" + u.mobile.substring(u.mobile.length() - 4) : "Zalrorel user";
    }

    private Object launch(Ctx c) {
        User u = c.user; String android = J.s(c.token, "androidId");
        if (u == null) u = newUser(android);
        if (android != null) { u.androidId = android; deviceUser.put(android, u.id); }
        u.launches++;
        if (u.city == null) u.city = J.s(c.token, "city");
        JsonObject conf = J.o("eventBaseURL", baseUrl() + "events/",
                "payment_failure_technical_error", cfg("paymentFailureTechnicalError"),
                "payment_failure_amount_charged", cfg("paymentFailureAmountCharged"));
        String appVersion = J.s(c.token, "appVersion");
        boolean forced = forcedUpdate != null ? forcedUpdate : appVersion != null && cfg("minAppVersion") != null && compareVersions(appVersion, cfg("minAppVersion")) < 0;
        JsonObject appLaunch = J.o("userData", userView(u, c.token), "userEventId", u.eventId, "isForcedUpdate", forced,
                "abTestingFlag", false, "otpVerificationDisabled", false, "cartCount", u.cart.size(),
                "appConfiguration", J.o("configurationData", conf));
        JsonObject merch = J.o("appLaunchData", appLaunch,
                "categoryMenuData", J.o("homeScreenReferenceData", J.o("menuData", aesEncrypt(u.aesKey, u.eventId))),
                "channelData", J.o("channelName", u.referrerId != null ? "REFERRAL" : "ORGANIC", "channelType", "APP"),
                "homePageExperienceId", 1);
        return J.o("merchandisedAppLaunchData", merch, "zalrorelData", shopView(u),
                "zalrorelPlatformData", J.o("param", aesEncrypt(cfg("youtubeDeveloperKey"), u.eventId)),
                "shouldOTPKeyGenerated", false);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            Long p = i < x.length ? parseLong(x[i].replaceAll("[^0-9]", "")) : null;
            Long q = i < y.length ? parseLong(y[i].replaceAll("[^0-9]", "")) : null;
            int c = Long.compare(p == null ? 0 : p, q == null ? 0 : q);
            if (c != 0) return c;
        }
        return 0;
    }

    private void checkBlocked(String mobile) {
        JsonArray blocked = J.arr(config, "blockedMobiles");
        if (blocked != null) for (JsonElement b : blocked)
            if (mobile.equals(normalizeMobile(b.getAsString())))
                throw new ApiError(403, "Sign-in for this number has been blocked. Please contact customer support.", "USER_SIGNIN_BLOCKED");
    }

    private String issueOtp(String mobile) {
        Otp o = new Otp(); o.code = String.format("%06d", rnd.nextInt(1000000)); o.expires = now() + 10 * 60 * 1000L;
        otps.put(mobile, o); lastOtps.put(mobile, o.code);
        System.out.println("[backend][SMS] OTP for +" + mobile + " is " + o.code);
        return o.code;
    }

    /** requestData (SECURE): the mobile number travels only inside the encrypted token. */
    private Object requestOtp(Ctx c) {
        if (!c.headerPresent || c.headerUnreadable) throw new ApiError(401, "Please relaunch the app and try again.", RELAUNCH_MSG);
        User u = need(c); String mobile = normalizeMobile(J.s(c.token, "mobileNumber"));
        if (mobile == null) throw new ApiError(400, "Please enter a valid 10 digit mobile number.", "INVALID_MOBILE");
        checkBlocked(mobile); u.pendingMobile = mobile; issueOtp(mobile);
        return userView(u, c.token);
    }

    private Object resendOtp(Ctx c) {
        User u = need(c); String mobile = normalizeMobile(J.s(c.token, "mobileNumber"));
        if (mobile == null) mobile = u.pendingMobile;
        if (mobile == null) throw new ApiError(400, "Please enter your mobile number first.", "NO_MOBILE");
        checkBlocked(mobile); u.pendingMobile = mobile; issueOtp(mobile);
        return "OTP sent to +" + mobile.substring(0, 2) + " " + mobile.substring(2);
    }

    /** processInfoData (SECURE): checks the OTP, verifies the user (or logs into the existing account of that number). */
    private Object verifyOtp(Ctx c) {
        if (c.headerPresent && c.headerUnreadable) throw new ApiError(401, "Please relaunch the app and try again.", RELAUNCH_MSG);
        User u = need(c); String mobile = normalizeMobile(J.s(c.token, "mobileNumber"));
        if (mobile == null) mobile = u.pendingMobile;
        if (mobile == null) throw new ApiError(400, "Please enter your mobile number first.", "NO_MOBILE");
        checkBlocked(mobile); String info = J.s(c.body, "info");
        if (J.blank(info)) throw new ApiError(400, "Please enter the OTP.", "EMPTY_OTP");
        Otp o = otps.get(mobile);
        if (o == null) throw new ApiError(400, "Please request an OTP first.", "NO_OTP");
        if (now() > o.expires) { otps.remove(mobile); throw new ApiError(400, "This OTP has expired. Please tap resend.", "OTP_EXPIRED"); }
        if (o.attempts >= 5) throw new ApiError(429, "Too many wrong attempts. Please tap resend for a new OTP.", "OTP_ATTEMPTS");
        if (!o.code.equals(info.trim())) {
            o.attempts++;
            throw new ApiError(400, "Incorrect OTP. Please check and try again.", "INVALID_OTP");
        }
        otps.remove(mobile); User target = u;
        for (User x : users.values()) if (x != u && x.verified && mobile.equals(x.mobile)) { target = x; break; }
        if (target != u) { // log this device into the existing account of that number
            if (target.cart.isEmpty() && !u.cart.isEmpty()) { target.cart.addAll(u.cart); u.cart.clear(); }
            if (target.referrerId == null && u.referrerId != null && !u.referrerId.equals(target.id)) target.referrerId = u.referrerId;
            target.androidId = u.androidId;
            if (u.androidId != null) deviceUser.put(u.androidId, target.id);
            target.launches = Math.max(target.launches, 2);
        }
        target.mobile = mobile; target.pendingMobile = null; target.verified = true;
        return J.o("userData", userView(target, c.token), "zalrorelData", shopView(target));
    }

    private Object logout(Ctx c) {
        User u = need(c); User guest = newUser(u.androidId); guest.launches = 2;
        guest.city = u.city;
        return J.o("userData", userView(guest, c.token), "cartCount", 0,
                "sharingData", sharing("ZALROREL", "Start your own online shop with Zalrorel: " + baseUrl() + "app", "app", url("img/app-share.png")));
    }

    private Object referral(Ctx c) {
        User u = need(c); String code = J.s(c.body, "referralCodeFromURLPath");
        if (J.blank(code)) code = J.s(c.body, "inviteCode");
        if (J.blank(code)) return J.o("isProcessingSuccessful", false, "responseText", "Please provide a referral code.");
        User ref = userByCode(code);
        if (ref == null) return J.o("isProcessingSuccessful", false, "responseText", "Invalid referral code \"" + code.trim() + "\". Please check and try again.");
        if (ref == u) return J.o("isProcessingSuccessful", false, "responseText", "You cannot use your own referral code.");
        if (u.referrerId != null) {
            User cur = users.get(u.referrerId); boolean same = u.referrerId == ref.id;
            return J.o("isProcessingSuccessful", same, "responseText", (same ? "You are already in " : "You have already joined ") + displayName(cur) + "'s team.",
                    "userData", same ? userView(u, c.token) : null);
        }
        for (User x = ref; x != null; x = x.referrerId == null ? null : users.get(x.referrerId))
            if (x == u) return J.o("isProcessingSuccessful", false, "responseText", displayName(ref) + " is already in your team.");
        u.referrerId = ref.id; u.joinedTeamAt = now(); String text = "You have joined " + displayName(ref) + "'s team.";
        return J.o("isProcessingSuccessful", true, "responseText", text, "userData", userView(u, c.token),
                "inviteSuccessPopupData", J.o("header", "Welcome to the team!", "popupInfoMessage", text,
                        "infoMessage", "You and " + displayName(ref) + " earn more as your shop grows."));
    }

    /** addShopDetail: shop name + logo in the body; owner name and email arrive in the token. */
    private Object addShopDetail(Ctx c) {
        User u = needVerified(c); String shopName = J.s(c.body, "shopName");
        if (shopName == null || shopName.trim().length() < 2) throw new ApiError(400, "Please enter a shop name of at least 2 characters.", "INVALID_SHOP_NAME");
        String name = J.s(c.token, "name");
        if (name != null && !name.trim().isEmpty()) {
            if (name.trim().length() < 2) throw new ApiError(400, "Please enter your name (at least 2 characters).", "INVALID_NAME");
            u.name = name.trim();
        }
        String email = J.s(c.token, "email");
        if (!J.blank(email)) {
            if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Please enter a valid email address.", "INVALID_EMAIL");
            u.email = email.trim();
        }
        Shop sh = shopOf(u);
        if (sh == null) {
            sh = new Shop(); sh.id = nextId(); sh.ownerId = u.id;
            shops.put(sh.id, sh); u.shopId = sh.id;
        }
        sh.name = shopName.trim(); JsonArray logo = J.arr(c.body, "imageUploadData");
        if (logo != null && logo.size() > 0) {
            byte[] b = new byte[logo.size()];
            for (int i = 0; i < b.length; i++) b[i] = (byte) logo.get(i).getAsInt();
            sh.logo = b; sh.logoVersion++;
        }
        return J.o("userData", userView(u, c.token), "zalrorelData", shopView(u));
    }

    private Object storeEvents(Ctx c) {
        int n = 0; List<String> viewEvents = new ArrayList<>(); JsonArray ve = J.arr(config, "storeViewEvents");
        if (ve != null) for (JsonElement e : ve) viewEvents.add(e.getAsString());
        if (c.body != null && c.body.isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray()) {
                events.add(e.toString()); n++;
                if (viewEvents.contains(J.s(e, "eventName"))) {
                    Long shopId = J.l(J.obj(e, "userData"), "shopId"); Shop sh = shopId == null ? null : shops.get(shopId);
                    if (sh != null) sh.views++;
                }
            }
        } else if (c.body != null && c.body.isJsonObject()) {
            events.add(c.body.toString()); n++;
        }
        return "Stored " + n + " event(s)";
    }

    /** SafetyAndPoliciesData from config, with policy links made absolute (served by this server). */
    private Object policies() {
        JsonObject p = copy(config.getAsJsonObject("safetyAndPolicies"));
        for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (e.getKey().endsWith("URL") && e.getValue().isJsonPrimitive()) p.addProperty(e.getKey(), url(e.getValue().getAsString()));
        JsonArray list = J.arr(p, "safetyDataList");
        if (list != null) for (JsonElement e : list) if (J.s(e, "url") != null) e.getAsJsonObject().addProperty("url", url(J.s(e, "url")));
        return p;
    }

    private Object helpData(Ctx c) {
        JsonObject h = copy(config.getAsJsonObject("helpAndSupport"));
        if (c.user != null && c.user.mobile != null) J.put(h, "userMobileNo", c.user.mobile);
        return h;
    }

    static <T> List<T> page(List<T> all, int offset, int size) {
        if (offset < 0) offset = 0;
        if (offset >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + size)));
    }

    static JsonObject copy(JsonObject o) { return new JsonParser().parse(o.toString()).getAsJsonObject(); }
}
