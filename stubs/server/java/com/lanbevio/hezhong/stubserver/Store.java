/*
 * Reads one JSON object, keeps each array member as a table of row objects and the "config" member
 * as settings, and ignores every other member. Fields left out of products and orders are then
 * derived. Only after that is every value walked for "/upload/" paths, so that derived picture
 * paths also get image bytes. t creates a missing table as an empty list, so lookups on it find
 * nothing instead of failing. add gives each new row an Id one above the highest Id in its table,
 * scanning the whole table on each call.
 */
package com.lanbevio.hezhong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server data: the one in-memory model behind every AppService method. Each table is a
 * list of Gson objects whose keys are the reply field names where one exists (plus the server's own
 * keys such as Password or Deleted). It is loaded from appservice-data.json (class path root, or
 * the file named by the system property hezhong.data) and lives only as long as the server.
 * Each picture path it names is served a placeholder of its kind (pictures/&lt;kind&gt;.jpg).
 */
class Store {
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    JsonObject config = new JsonObject();
    /** mobile -> {code, issued millis}: the SMS codes "sent" (no SMS gateway here). */
    final Map<String, String[]> validCodes = new HashMap<>();
    /** image path -> bytes, served by GET: the placeholders of the named paths, then the uploads. */
    final Map<String, byte[]> images = new LinkedHashMap<>();

    static Store load() throws IOException {
        String path = System.getProperty("hezhong.data");
        InputStream in = path != null && !path.isEmpty() ? new FileInputStream(path)
                : Store.class.getResourceAsStream("/appservice-data.json");
        if (in == null) {
            throw new IOException("appservice-data.json is neither on the class path nor in hezhong.data");
        }
        Store db = new Store();
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                    db.tables.put(e.getKey(), rows);
                } else if (e.getKey().equals("config")) {
                    db.config = e.getValue().getAsJsonObject();
                }
            }
        }
        db.completeSeed();
        for (List<JsonObject> rows : db.tables.values()) {
            for (JsonObject row : rows) {
                db.placeholders(row);
            }
        }
        db.placeholders(db.config);
        db.placeholders(new JsonPrimitive("/upload/head/default.jpg")); // the head Api gives reviewers who have none
        return db;
    }

    /** A placeholder picture, chosen by the path's folder, for each picture path in this data. */
    private void placeholders(JsonElement e) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                placeholders(field.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                placeholders(item);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/upload/")) {
            String folder = e.getAsString().split("/")[2];
            String kind = folder.equals("poster") ? "banner" : folder.equals("message") ? "news" : folder;
            try (InputStream in = Store.class.getResourceAsStream("/pictures/" + kind + ".jpg")) {
                if (in != null) {
                    images.put(e.getAsString(), in.readAllBytes());
                }
            }
        }
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject byId(String table, int id) {
        for (JsonObject o : t(table)) {
            if (Api.i(o, "Id") == id) {
                return o;
            }
        }
        return null;
    }

    /** Gives the row the next Id of its table, adds it and returns it. */
    JsonObject add(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : t(table)) {
            max = Math.max(max, Api.i(o, "Id"));
        }
        row.addProperty("Id", max + 1);
        t(table).add(row);
        return row;
    }

    /**
     * Fills what the data file leaves to be derived, so that it stays short: product pictures,
     * order lines' product snapshots and sums, order totals, numbers, address texts and the last
     * express step.
     */
    private void completeSeed() {
        for (JsonObject p : t("products")) {
            int id = Api.i(p, "Id");
            if (!p.has("ThumbPic")) {
                p.addProperty("ThumbPic", "/upload/product/" + id + ".jpg");
            }
            if (!p.has("CartImage")) {
                p.addProperty("CartImage", Api.s(p, "ThumbPic"));
            }
            if (!p.has("ImageList")) {
                JsonArray a = new JsonArray();
                a.add(Api.s(p, "ThumbPic"));
                p.add("ImageList", a);
            }
            if (!p.has("Content")) {
                p.addProperty("Content", "http://h5.service.example/Product?id=" + id);
            }
        }
        int detailId = 0;
        for (JsonObject o : t("orders")) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : o.getAsJsonArray("DetailList")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject p = byId("products", Api.i(d, "ProductId"));
                d.addProperty("Id", ++detailId);
                d.addProperty("OrderId", Api.i(o, "Id"));
                d.addProperty("AddTime", Api.s(o, "AddTime"));
                if (!d.has("ProductName")) {
                    d.addProperty("ProductName", Api.s(p, "ProductName"));
                    d.addProperty("ProductThumbPic", Api.s(p, "ThumbPic"));
                    d.addProperty("ProductSellPrice", Api.d(p, "SellPrice"));
                }
                BigDecimal line = Api.d(d, "ProductSellPrice").multiply(new BigDecimal(Api.i(d, "ProductCount")));
                d.addProperty("ProductSum", line);
                sum = sum.add(line);
            }
            o.addProperty("ProductSum", sum);
            if (!o.has("OrderPrice")) {
                o.addProperty("OrderPrice", sum.add(Api.d(o, "ExpressFee")).subtract(Api.d(o, "Discount"))
                        .subtract(Api.d(o, "CouponMoney")).subtract(new BigDecimal(Api.i(o, "ScoreChange")))
                        .subtract(Api.d(o, "ReducePrice")));
            }
            if (!o.has("OrderNo")) {
                o.addProperty("OrderNo", Api.s(o, "AddTime").replaceAll("\\D", "") + String.format("%04d", Api.i(o, "Id")));
            }
            JsonObject a = byId("addresses", Api.i(o, "AddressId"));
            if (a != null && !o.has("Address")) {
                o.addProperty("Contact", Api.s(a, "Contact"));
                o.addProperty("Mobile", Api.s(a, "Mobile"));
                o.addProperty("Address", Api.fullAddress(this, a));
            }
            JsonObject ex = o.getAsJsonObject("Express");
            if (ex != null && !o.has("LastExpressInfo") && ex.getAsJsonArray("List").size() > 0) {
                o.addProperty("LastExpressInfo", Api.s(ex.getAsJsonArray("List").get(0).getAsJsonObject(), "Description"));
            }
        }
    }
}
