package com.lanbevio.hezhong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: sign-in and points (history, points mall, exchanges), news, messages, videos,
 * prices and customers' area quotes, home search, base config and app version.
 */
class ContentApi extends Api {
    ContentApi(Store db) {
        super(db);
    }

    @Override
    void register(Map<String, AppServiceServer.Method> m) {
        m.put("CheckSign", this::checkSign);
        m.put("GetSignList", this::signIn);
        m.put("GetScoreWaterList", q -> page("ScoreWaterBean", newest(where("scoreWater", r -> i(r, "CustomerId") == pi(q, "customerId"))), pi(q, "pageIndex")));
        m.put("GetScoreChangeProductList", q -> list("ScoreChangeProductBean", db.t("scoreProducts")));
        m.put("ScoreChange", this::scoreChange);
        m.put("GetScoreChangeRecordList", q -> page("ScoreChangeProductRecordBean", newest(where("scoreRecords", r -> i(r, "CustomerId") == pi(q, "customerId"))), pi(q, "pageIndex")));
        m.put("GetScoreChangeExpress", q -> express(db.byId("scoreRecords", pi(q, "scoreChangeRecordId"))));
        m.put("GetNewsIndexBanner", q -> more(list("NewsBean", newest(where("news", n -> b(n, "Banner"))))));
        m.put("GetNewsIndex", q -> newsIndex());
        m.put("GetNewsClassList", q -> list("NewsClassBean", AccountApi.sorted(new ArrayList<>(db.t("newsClasses")), "Sort")));
        m.put("GetNewsList", q -> page("NewsBean", newest(where("news", n -> (pi(q, "classId") == 0 || i(n, "InformationClassId") == pi(q, "classId"))
                && MallApi.matches(n, p(q, "key"), "Title", "Description"))), pi(q, "pageIndex")));
        m.put("GetMessageClassList", q -> list("MessageClassBean", AccountApi.sorted(new ArrayList<>(db.t("messageClasses")), "Sort")));
        m.put("GetMessageList", this::messages);
        m.put("GetHotVideoList", q -> hotVideos());
        m.put("GetCurrentPriceList", q -> list("CurrentPriceBean", currentPrices(pi(q, "provinceId"))));
        m.put("GetPriceClassList", q -> list("PriceClassBean", AccountApi.sorted(new ArrayList<>(db.t("priceClasses")), "Sort")));
        m.put("GetPriceList", this::prices);
        m.put("GetQuotationPriceClass", this::quotationClasses);
        m.put("AddAreaPrice", this::addAreaPrice);
        m.put("GetVersionApp", q -> shape("VersionBean", o("Code", 0, "Version", i(db.config, "Version"), "Url", s(db.config, "VersionUrl"))));
        m.put("GetBaseConfig", this::baseConfig);
        m.put("GetSearchResult", this::search);
    }

    // ---- sign-in and points --------------------------------------------------------------------

    private boolean signedToday(int customerId) {
        return !where("signIns", r -> i(r, "CustomerId") == customerId && s(r, "Date").equals(today())).isEmpty();
    }

    private JsonObject checkSign(Map<String, String> q) {
        boolean known = customer(pi(q, "customerId")) != null;
        return shape("CheckSignBean", o("Code", known ? 0 : 1, "Result", known && signedToday(pi(q, "customerId"))));
    }

    /**
     * Records today's sign-in (once a day, with its points), lists this month's signed days as "M-d"
     * and counts the days signed in a row up to today.
     */
    private JsonObject signIn(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        if (c == null) {
            return shape("Sign", o("Code", 1));
        }
        int id = i(c, "Id");
        String msg = "今日已签到";
        if (!signedToday(id)) {
            int reward = i(db.config, "SignScore");
            db.add("signIns", o("CustomerId", id, "Date", today()));
            c.addProperty("Score", i(c, "Score") + reward);
            scoreWater(id, "签到", reward, "每日签到");
            msg = "签到成功,积分+" + reward;
        }
        List<String> days = new ArrayList<>();
        Set<String> dates = new HashSet<>();
        for (JsonObject r : where("signIns", r -> i(r, "CustomerId") == id)) {
            String[] ymd = s(r, "Date").split("-");
            if (s(r, "Date").startsWith(today().substring(0, 8))) {
                days.add(Integer.parseInt(ymd[1]) + "-" + Integer.parseInt(ymd[2]));
            }
            dates.add(s(r, "Date"));
        }
        int inARow = 0;
        for (LocalDate day = LocalDate.parse(today()); dates.contains(day.toString()); day = day.minusDays(1)) {
            inARow++;
        }
        return shape("Sign", o("Code", 0, "List", arr(days), "Msg", msg, "Total", inARow));
    }

    private JsonObject scoreChange(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        JsonObject product = db.byId("scoreProducts", pi(q, "scoreChangeProductId"));
        JsonObject address = db.byId("addresses", pi(q, "addressId"));
        if (c == null || product == null || address == null || i(address, "CustomerId") != i(c, "Id")) {
            return code(1);
        }
        if (i(product, "Quantity") <= 0) {
            return code(17, "商品数量不足");
        }
        int score = i(product, "Score");
        if (i(c, "Score") < score) {
            return code(9, "积分不足");
        }
        product.addProperty("Quantity", i(product, "Quantity") - 1);
        c.addProperty("Score", i(c, "Score") - score);
        scoreWater(i(c, "Id"), "积分兑换", -score, s(product, "Name"));
        db.add("scoreRecords", o("CustomerId", i(c, "Id"), "ProductId", i(product, "Id"), "ScoreChangeProduct", s(product, "Name"),
                "ThumbPic", s(product, "ThumbPic"), "Score", score, "Status", 0, "AddTime", now(),
                "Contact", s(address, "Contact"), "Mobile", s(address, "Mobile"), "Address", fullAddress(db, address)));
        return code(0);
    }

    // ---- news, messages, videos ----------------------------------------------------------------

    /** The latest item of each of the first two news classes (announcements, industry news). */
    private JsonObject newsIndex() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cls : AccountApi.sorted(new ArrayList<>(db.t("newsClasses")), "Sort")) {
            List<JsonObject> items = newest(where("news", n -> i(n, "InformationClassId") == i(cls, "Id")));
            if (!items.isEmpty() && rows.size() < 2) {
                rows.add(items.get(0));
            }
        }
        return more(list("NewsBean", rows));
    }

    private JsonObject messages(Map<String, String> q) {
        int classId = pi(q, "classId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject msg : newest(where("messages", n -> (classId == 0 || i(n, "MessageClassId") == classId)
                && MallApi.matches(n, p(q, "key"), "Title")))) {
            JsonObject r = msg.deepCopy();
            r.addProperty("MessageClassName", s(db.byId("messageClasses", i(msg, "MessageClassId")), "ClassName"));
            rows.add(r);
        }
        return page("MessageBean", rows, pi(q, "pageIndex"));
    }

    private JsonObject hotVideos() {
        List<JsonObject> rows = new ArrayList<>(db.t("videos"));
        rows.sort(Comparator.comparing((JsonObject v) -> i(v, "PlayCount")).reversed());
        return list("VideoBean", rows);
    }

    // ---- prices and quotes ---------------------------------------------------------------------

    /** Each price class with its latest price in the province (PriceInfo 0 when there is none). */
    private List<JsonObject> currentPrices(int provinceId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cls : AccountApi.sorted(new ArrayList<>(db.t("priceClasses")), "Sort")) {
            JsonObject latest = null;
            for (JsonObject p : where("prices", p -> i(p, "ProvinceId") == provinceId && i(p, "PriceClassId") == i(cls, "Id"))) {
                if (latest == null || s(p, "Date").compareTo(s(latest, "Date")) > 0) {
                    latest = p;
                }
            }
            rows.add(o("Id", i(latest, "Id"), "PriceClassId", i(cls, "Id"), "PriceClassName", s(cls, "ClassName"),
                    "PriceInfo", d(latest, "PriceInfo"), "Date", s(latest, "Date")));
        }
        return rows;
    }

    private JsonObject prices(Map<String, String> q) {
        int classId = pi(q, "classId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : where("prices", p -> i(p, "ProvinceId") == pi(q, "provinceId") && (classId == 0 || i(p, "PriceClassId") == classId))) {
            JsonObject cls = db.byId("priceClasses", i(p, "PriceClassId"));
            rows.add(o("Id", i(p, "Id"), "Date", s(p, "Date"), "PriceClassId", i(p, "PriceClassId"), "PriceClassName", s(cls, "ClassName"),
                    "PriceInfo", money(d(p, "PriceInfo")), "UnitName", s(cls, "UnitName")));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "Date")).thenComparing(r -> i(r, "Id")).reversed());
        return page("PriceBean", rows, pi(q, "pageIndex"));
    }

    private JsonObject todaysQuote(int customerId, int classId) {
        List<JsonObject> rows = where("areaQuotes", r -> i(r, "CustomerId") == customerId && i(r, "PriceClassId") == classId
                && s(r, "Date").equals(today()));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject quotationClasses(Map<String, String> q) {
        int id = pi(q, "customerId");
        if (customer(id) == null) {
            return o("Code", 1, "List", new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cls : AccountApi.sorted(new ArrayList<>(db.t("priceClasses")), "Sort")) {
            JsonObject quote = todaysQuote(id, i(cls, "Id"));
            rows.add(o("Id", i(cls, "Id"), "ClassName", s(cls, "ClassName"), "UnitName", s(cls, "UnitName"),
                    "PriceInfo", d(quote, "PriceInfo"), "HasSubmit", quote != null, "NowSubmit", false));
        }
        return list("QuotationAreaPriceBean", rows);
    }

    /** priceInfo = "classId,price|..."; today's quotes of the customer, in the customer's province. */
    private JsonObject addAreaPrice(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        List<JsonObject> quotes = new ArrayList<>();
        for (String pair : p(q, "priceInfo").split("\\|")) {
            String[] f = pair.split(",");
            BigDecimal price;
            try {
                price = f.length == 2 ? new BigDecimal(f[1].trim()) : null;
            } catch (NumberFormatException e) {
                price = null;
            }
            int classId = f.length == 2 && f[0].trim().matches("\\d+") ? Integer.parseInt(f[0].trim()) : 0;
            if (price == null || price.signum() <= 0 || db.byId("priceClasses", classId) == null) {
                return code(1);
            }
            quotes.add(o("CustomerId", pi(q, "customerId"), "PriceClassId", classId, "PriceInfo", price,
                    "ProvinceId", i(c, "ProvinceId"), "Date", today(), "AddTime", now()));
        }
        if (c == null || quotes.isEmpty()) {
            return code(1);
        }
        for (JsonObject quote : quotes) {
            db.t("areaQuotes").remove(todaysQuote(i(c, "Id"), i(quote, "PriceClassId")));
            db.add("areaQuotes", quote);
        }
        return code(0);
    }

    // ---- config and search ---------------------------------------------------------------------

    /** The static config; the red-packet poster only while this customer can still open one. */
    private JsonObject baseConfig(Map<String, String> q) {
        JsonObject r = db.config.deepCopy();
        r.addProperty("Code", 0);
        r.addProperty("ExistRedPacketActivity", redPacketOpen(db.byId("redPackets", i(db.config, "RedPacketActivityId")), pi(q, "customerId")));
        return shape("BaseConfigBean", r);
    }

    /** Home search: products, news and the province's current prices whose names hold the key. */
    private JsonObject search(Map<String, String> q) {
        String key = p(q, "key");
        JsonObject c = customer(pi(q, "customerId"));
        if (key.isEmpty()) {
            return shape("SearchResultBean", o("Code", 0));
        }
        List<JsonObject> prices = currentPrices(i(c, "ProvinceId"));
        prices.removeIf(r -> !s(r, "PriceClassName").contains(key));
        return shape("SearchResultBean", o("Code", 0,
                "ListProduct", arr(products(where("products", p -> MallApi.onSale(p) && MallApi.matches(p, key, "ProductName", "Description")), i(c, "Id"))),
                "ListNews", arr(newest(where("news", n -> MallApi.matches(n, key, "Title", "Description")))),
                "ListPrice", arr(prices)));
    }
}
