package com.lanbevio.hezhong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in server: product classes and lists, product detail, reviews, favourites, browsing, search terms and the cart. */
class MallApi extends Api {
    MallApi(Store db) {
        super(db);
    }

    @Override
    void register(Map<String, AppServiceServer.Method> m) {
        m.put("GetProductClassList", q -> list("ProductClassBean", AccountApi.sorted(new ArrayList<>(db.t("productClasses")), "Sort")));
        m.put("GetHotProductList", this::hotProducts);
        m.put("GetRecommendProductList", q -> more(list("ProductBean", products(where("products", p -> onSale(p) && b(p, "IsRecommend")), 0))));
        m.put("GetSeckillProductList", q -> more(list("ProductBean", products(where("products", p -> onSale(p) && seckillOn(p)), pi(q, "customerId")))));
        m.put("GetProductListByClassId", this::productList);
        m.put("GetProductById", this::productById);
        m.put("GetProductOrderProperty", q -> list("ProductOrderPropertyBean", AccountApi.sorted(where("orderProperties", r -> i(r, "ProductId") == pi(q, "productId")), "Count")));
        m.put("AddProductBrowse", this::addBrowse);
        m.put("GetProductBrowseList", this::browseList);
        m.put("AddProductFavor", this::toggleFavor);
        m.put("CheckProductFavor", q -> o("Code", 0, "IsFavor", favor(pi(q, "customerId"), pi(q, "productId")) != null));
        m.put("GetProductFavorList", this::favorList);
        m.put("GetProductCommentCount", this::commentCount);
        m.put("GetProductCommentList", this::commentList);
        m.put("AddSearch", this::addSearch);
        m.put("GetHotSearchList", this::hotSearch);
        m.put("AddCart", q -> addCart(pi(q, "customerId"), db.byId("products", pi(q, "productId")), pi(q, "productCount")));
        m.put("AddGroupCart", this::addGroupCart);
        m.put("GetCartList", this::cartList);
        m.put("UpdateCart", this::updateCart);
        m.put("DeleteCartByIds", this::deleteCart);
        m.put("GetProductKindCountInCart", q -> o("Count", where("cart", r -> i(r, "CustomerId") == pi(q, "customerId")).size(), "Code", 0));
    }

    /** Shown in lists: on sale (1) or being restocked (2); 0 is off the shelf. */
    static boolean onSale(JsonObject p) {
        return i(p, "Status") != 0;
    }

    static boolean matches(JsonObject row, String key, String... fields) {
        if (key.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (s(row, f).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject hotProducts(Map<String, String> q) {
        List<JsonObject> rows = where("products", MallApi::onSale);
        rows.sort(Comparator.comparing((JsonObject p) -> i(p, "MonthSellCount")).reversed());
        return more(list("ProductBean", products(rows.subList(0, Math.min(6, rows.size())), pi(q, "customerId"))));
    }

    private JsonObject productList(Map<String, String> q) {
        int classId = pi(q, "productClassId");
        String key = p(q, "key");
        List<JsonObject> rows = where("products", p -> onSale(p) && (classId == 0 || i(p, "ProductClassId") == classId)
                && matches(p, key, "ProductName", "Description"));
        return page("ProductBean", products(rows, pi(q, "customerId")), pi(q, "pageIndex"));
    }

    private JsonObject productById(Map<String, String> q) {
        JsonObject p = db.byId("products", pi(q, "productId"));
        return p == null ? shape("ProductBean", o("Code", 1)) : product(p, 0);
    }

    private JsonObject addBrowse(Map<String, String> q) {
        if (customer(pi(q, "customerId")) == null || db.byId("products", pi(q, "productId")) == null) {
            return code(1);
        }
        db.add("browses", o("CustomerId", pi(q, "customerId"), "ProductId", pi(q, "productId"), "AddTime", now()));
        return code(0);
    }

    /** One group per day, newest first; each product once per day. */
    private JsonObject browseList(Map<String, String> q) {
        int id = pi(q, "customerId");
        if (customer(id) == null) {
            return o("Code", 1, "List", new JsonArray());
        }
        Map<String, Set<Integer>> days = new LinkedHashMap<>();
        for (JsonObject r : newest(where("browses", r -> i(r, "CustomerId") == id))) {
            days.computeIfAbsent(s(r, "AddTime").substring(0, 10), k -> new LinkedHashSet<>()).add(i(r, "ProductId"));
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, Set<Integer>> day : days.entrySet()) {
            List<JsonObject> items = new ArrayList<>();
            for (int productId : day.getValue()) {
                JsonObject p = db.byId("products", productId);
                if (p != null) {
                    items.add(product(p, id));
                }
            }
            groups.add(o("Code", 0, "Date", day.getKey(), "ListProduct", arr(items)));
        }
        return list("BrowsingHistoryBean", groups);
    }

    private JsonObject favor(int customerId, int productId) {
        for (JsonObject f : db.t("favors")) {
            if (i(f, "CustomerId") == customerId && i(f, "ProductId") == productId) {
                return f;
            }
        }
        return null;
    }

    /** Adds the favourite if absent, removes it if present. */
    private JsonObject toggleFavor(Map<String, String> q) {
        int customerId = pi(q, "customerId"), productId = pi(q, "productId");
        if (customer(customerId) == null || db.byId("products", productId) == null) {
            return code(1);
        }
        JsonObject f = favor(customerId, productId);
        if (f != null) {
            db.t("favors").remove(f);
            return code(0, "已取消收藏");
        }
        db.add("favors", o("CustomerId", customerId, "ProductId", productId, "AddTime", now()));
        return code(0, "已收藏");
    }

    private JsonObject favorList(Map<String, String> q) {
        int id = pi(q, "customerId");
        if (customer(id) == null) {
            return o("Code", 1, "IsMore", false, "List", new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : newest(where("favors", f -> i(f, "CustomerId") == id))) {
            JsonObject p = db.byId("products", i(f, "ProductId"));
            if (p != null && matches(p, p(q, "key"), "ProductName")) {
                rows.add(product(p, id));
            }
        }
        return page("ProductBean", rows, pi(q, "pageIndex"));
    }

    static boolean hasPictures(JsonObject c) {
        return c.has("ListImage") && c.getAsJsonArray("ListImage").size() > 0;
    }

    private JsonObject commentCount(Map<String, String> q) {
        int[] n = new int[6];
        for (JsonObject c : where("comments", c -> i(c, "ProductId") == pi(q, "productId"))) {
            int rating = i(c, "Comment");
            if (rating >= 1 && rating <= 3) {
                n[rating]++;
            }
            n[4] += hasPictures(c) ? 1 : 0;
            n[5] += b(c, "IsRecomment") ? 1 : 0;
        }
        return shape("ProductCommentCountBean", o("Code", 0, "GoodCount", n[1], "NormalCount", n[2], "BadCount", n[3],
                "HasPicCount", n[4], "ReCommentCount", n[5]));
    }

    /** Filter 0 all, 1-3 rating, 4 with pictures, 5 with a follow-up. */
    private JsonObject commentList(Map<String, String> q) {
        int filter = pi(q, "comment");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newest(where("comments", c -> i(c, "ProductId") == pi(q, "productId")))) {
            if (filter == 0 || (filter <= 3 && i(c, "Comment") == filter) || (filter == 4 && hasPictures(c))
                    || (filter == 5 && b(c, "IsRecomment"))) {
                JsonObject r = c.deepCopy();
                JsonObject who = db.byId("customers", i(c, "CustomerId"));
                r.addProperty("CustomerName", s(who, "CustomerName").isEmpty() ? s(who, "Mobile") : s(who, "CustomerName"));
                r.addProperty("CustomerHeadImage", s(who, "HeadImage"));
                r.addProperty("ReComment", b(c, "IsRecomment") ? 1 : 0);
                rows.add(r);
            }
        }
        return page("ProductCommentBean", rows, pi(q, "pageIndex"));
    }

    private JsonObject addSearch(Map<String, String> q) {
        if (p(q, "name").isEmpty()) {
            return code(1);
        }
        db.add("searchLog", o("CustomerId", pi(q, "customerId"), "Menu", pi(q, "menu"), "Name", p(q, "name"), "AddTime", now()));
        return code(0);
    }

    /** The ten terms searched most often under this menu. */
    private JsonObject hotSearch(Map<String, String> q) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : newest(where("searchLog", r -> i(r, "Menu") == pi(q, "menu")))) {
            counts.merge(s(r, "Name"), 1, Integer::sum);
        }
        List<String> terms = new ArrayList<>(counts.keySet());
        terms.sort(Comparator.comparing(counts::get).reversed());
        return o("Code", 0, "List", arr(terms.subList(0, Math.min(10, terms.size()))));
    }

    // ---- cart ----------------------------------------------------------------------------------

    /** Adds to the customer's line for the product, or opens one. */
    private JsonObject addCart(int customerId, JsonObject p, int count) {
        if (customer(customerId) == null || p == null || i(p, "Status") != 1 || count <= 0) {
            return code(1);
        }
        for (JsonObject r : db.t("cart")) {
            if (i(r, "CustomerId") == customerId && i(r, "ProductId") == i(p, "Id")) {
                r.addProperty("ProductCount", i(r, "ProductCount") + count);
                return code(0);
            }
        }
        db.add("cart", o("CustomerId", customerId, "ProductId", i(p, "Id"), "ProductCount", count, "AddTime", now()));
        return code(0);
    }

    /** Each item of a group product, times the number of groups. */
    private JsonObject addGroupCart(Map<String, String> q) {
        JsonObject group = db.byId("products", pi(q, "parentId"));
        if (group == null || !group.has("GroupDetailList") || pi(q, "groupCount") <= 0 || customer(pi(q, "customerId")) == null) {
            return code(1);
        }
        for (JsonElement e : group.getAsJsonArray("GroupDetailList")) {
            JsonObject item = db.byId("products", i(e.getAsJsonObject(), "ProductId"));
            if (item == null || i(item, "Status") != 1) {
                return code(1, s(item, "ProductName") + "已下架");
            }
        }
        for (JsonElement e : group.getAsJsonArray("GroupDetailList")) {
            JsonObject g = e.getAsJsonObject();
            addCart(pi(q, "customerId"), db.byId("products", i(g, "ProductId")), i(g, "ProductCount") * pi(q, "groupCount"));
        }
        return code(0);
    }

    private JsonObject cartList(Map<String, String> q) {
        int id = pi(q, "customerId");
        if (customer(id) == null) {
            return o("Code", 1, "List", new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newest(where("cart", r -> i(r, "CustomerId") == id))) {
            JsonObject p = db.byId("products", i(r, "ProductId"));
            if (p == null) {
                continue;
            }
            JsonObject line = r.deepCopy();
            for (String k : new String[]{"ProductName", "ProductThumbPic=ThumbPic", "ProductSellPrice=SellPrice",
                    "ProductMarketPrice=MarketPrice", "MinOrderCount", "ProductClassId", "IsSeckill", "SeckillCount",
                    "SeckillTime", "IsMedicineGroup"}) {
                String[] to = k.split("=");
                if (p.has(to[to.length - 1])) {
                    line.add(to[0], p.get(to[to.length - 1]));
                }
            }
            line.addProperty("SeckillAvailableCount", seckillLeft(p, id));
            rows.add(line);
        }
        return list("CartBean", rows);
    }

    private JsonObject updateCart(Map<String, String> q) {
        JsonObject r = db.byId("cart", pi(q, "cartId"));
        if (r == null || pi(q, "productCount") < 1) {
            return code(1);
        }
        r.addProperty("ProductCount", pi(q, "productCount"));
        return code(0);
    }

    private JsonObject deleteCart(Map<String, String> q) {
        Set<Integer> ids = new HashSet<>();
        for (String id : p(q, "ids").split(",")) {
            if (id.trim().matches("\\d+")) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return db.t("cart").removeIf(r -> ids.contains(i(r, "Id"))) ? code(0) : code(1);
    }
}
