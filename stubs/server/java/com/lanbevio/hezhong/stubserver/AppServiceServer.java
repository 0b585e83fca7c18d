package com.lanbevio.hezhong.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's backend, which cannot be had here: a small working replacement of the
 * AppService server the app posts to (POST /AppService.svc/&lt;Method&gt;, form body
 * application/x-www-form-urlencoded UTF-8, form keys matched without regard to case; JSON reply
 * in the field names of the app's reply classes). It is not the real server and is no part of
 * the app: the app reaches it only through the hezhong.server setting of OkHttpClientManager.
 * All 86 methods the app calls work on one in-memory model loaded from appservice-data.json (see
 * {@link Store}); nothing is kept on disk. Alipay and WeChat are not rebuilt: orders and top-ups
 * paid that way get their order strings and stay unpaid. Shipping, approvals and pay-back are
 * back-office work no call does; the data file holds orders and records in each state instead.
 *
 * <p>Start: {@code java -cp <classes>:gson-2.10.1.jar -Dhezhong.port=8090
 * com.lanbevio.hezhong.stubserver.AppServiceServer} (port from -Dhezhong.port, else args[0], else
 * 8090; -Dhezhong.data=&lt;file&gt; replaces the class-path data file). From a test:
 * {@code server = new AppServiceServer(); int port = server.start(0); ... server.stop();}.
 *
 * <p>Test accounts (mobile / password):
 * <ul>
 * <li>13800000001 / 123456 — 张三, 白银会员 (98% price), wallet 500.00, 200 points, full profile;
 *     two addresses, a cart, favourites, browsing history, coupons (usable, used, expired) and
 *     orders 1-13 in every status (0 Alipay unpaid, 1, 2 shipped, 2 manual transfer not paid back,
 *     3, 4, 5, 6, 7, 8, 9, 10, 100); farm certification approved.</li>
 * <li>13800000002 / abc12345 — 李四, 普通会员, wallet 10.00, 5 points; order 14 unpaid (WeChat,
 *     more than the wallet holds); farm certification refused.</li>
 * <li>13800000003 / 123456 — 王五: Login answers 25 (device verification) until ConfirmDevice.</li>
 * <li>13800000004 / 123456 — registered only: no name, address or area (PerfectCustomerInfo).</li>
 * </ul>
 *
 * <p>SMS codes: GetValidCode(mobile[, validCode]) keeps the code it "sends" (the app's own
 * validCode, or one made here when none is sent); {@link #getValidCode(String)} reads it.
 * FindPassword(mobile, validCode, password) → Code {0 done, 1 no password, 2 no such account,
 * 5 wrong or expired code}, Register(mobile, password, recommendMobile, validCode) → RegisterBean
 * {0, 1, 3 mobile taken, 5} and ConfirmDevice(mobile, validCode) → CustomerInfo {0 with the whole
 * customer, as Login gives it, 2, 5} check it; a code is used up when it matches, and lasts 30 min.
 */
public class AppServiceServer {
    /** One AppService method: form values in, the reply object out. */
    public interface Method {
        JsonObject call(Map<String, String> form) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Store db;
    private final Map<String, Method> methods = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    /** Loads a fresh copy of the data file (class path, or -Dhezhong.data). */
    public AppServiceServer() throws IOException {
        db = Store.load();
        new AccountApi(db).register(methods);
        new MallApi(db).register(methods);
        new OrderApi(db).register(methods);
        new ContentApi(db).register(methods);
    }

    /** Listens on {@code port} (0 = a free one) and returns the port bound. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/AppService.svc/", this::serveMethod);
        http.createContext("/", this::serveImage);
        http.createContext(URI.create(Api.s(db.config, "VersionUrl")).getPath(), this::serveUpdate);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The SMS code last issued to this mobile and not yet used, or null. */
    public String getValidCode(String mobile) {
        synchronized (db) {
            String[] issued = db.validCodes.get(mobile);
            return issued == null ? null : issued[0];
        }
    }

    /** Test hook: the latest app version (versionCode) that GetVersionApp reports. */
    public void setLatestVersion(int version) {
        synchronized (db) {
            db.config.addProperty("Version", version);
        }
    }

    /** Test hook: the shop changes a product, e.g. its "SellPrice", or its "Status" to 0 (off the shelf). */
    public void setProduct(int productId, String field, Number value) {
        synchronized (db) {
            db.byId("products", productId).addProperty(field, value);
        }
    }

    /** Test hook: a sign-in of this customer on an earlier day ("yyyy-MM-dd"). */
    public void addSignIn(int customerId, String date) {
        synchronized (db) {
            db.add("signIns", Api.o("CustomerId", customerId, "Date", date));
        }
    }

    /** Test hook: copies of this table's row with this Id, each under a new Id (more rows to page through). */
    public void copyRow(String table, int id, int copies) {
        synchronized (db) {
            for (int i = 0; i < copies; i++) {
                db.add(table, db.byId(table, id).deepCopy());
            }
        }
    }

    /** The JPush registration id AddPushToken stored for this customer ("" when none). */
    public String getPushRegistrationId(int customerId) {
        synchronized (db) {
            return Api.s(db.byId("customers", customerId), "RegistrationId");
        }
    }

    /** Calls a method in-process, as a test reads what the server holds. */
    public JsonObject call(String name, Map<String, String> form) throws Exception {
        Map<String, String> keys = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        keys.putAll(form);
        synchronized (db) {
            return methods.get(name).call(keys);
        }
    }

    private void serveMethod(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Method method = methods.get(path.substring(path.lastIndexOf('/') + 1));
        if (method == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("No such method: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        parseForm(ex.getRequestURI().getRawQuery(), form);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try {
            if (type != null && type.contains("json") && !body.trim().isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                parseForm(body, form);
            }
            JsonObject reply;
            synchronized (db) {
                reply = method.call(form);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Pictures by path, asked directly or through this server as the app's HTTP proxy: a placeholder
     * for each path the data names, and those uploaded as base64 (head, farm, review photos).
     */
    private void serveImage(HttpExchange ex) throws IOException {
        byte[] image;
        synchronized (db) {
            image = db.images.get(ex.getRequestURI().getPath());
        }
        if (image == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/jpeg", image);
        }
    }

    /** The update package GetVersionApp names: a placeholder, as there is no newer build of the app here. */
    private void serveUpdate(HttpExchange ex) throws IOException {
        send(ex, 200, "application/vnd.android.package-archive", "hezhong update package".getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.isEmpty()) {
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        String port = System.getProperty("hezhong.port", args.length > 0 ? args[0] : "8090");
        AppServiceServer server = new AppServiceServer();
        int bound = server.start(Integer.parseInt(port.trim()));
        System.out.println("AppService stand-in listening on http://127.0.0.1:" + bound + "/AppService.svc/<Method>");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
