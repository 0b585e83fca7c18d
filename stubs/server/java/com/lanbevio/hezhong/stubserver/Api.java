package com.lanbevio.hezhong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in server: what the method groups share. Reading rows and form values, building replies
 * in the exact shape of the app's reply classes (every field present, lists never null), paging,
 * and the lookups several groups need (customers, areas, products, coupons, stored images).
 */
abstract class Api {
    static final int PAGE_SIZE = 10;

    /** Reply classes as "Field" (String), "Field#" (int), "Field$" (number), "Field?" (boolean),
     *  "Field*" (list of strings), "Field*Bean" (list of Bean), "Field@Bean" (Bean). */
    private static final Map<String, String> SHAPES = new HashMap<>();

    static {
        SHAPES.put("Code", "Code# Msg");
        SHAPES.put("RegisterBean", "Id# Code#");
        SHAPES.put("CustomerInfo", "Code# Id# CustomerName Mobile HeadImage Grade# GradeName GradeDiscount# EquityCapital Score# AreaId# CityId# CityName AreaName ProvinceId# ProvinceName Address ServiceOfficerId# ServiceOfficerWeixin ServiceOfficerMobile ServiceOfficerNickName AddTime Account Token CustomerType# CustomerTypeName IdNo PromoterId# BreedImageList* BreedScale*CustomerBreedBean");
        SHAPES.put("CustomerBreedBean", "Id# Variety# Scale# VarietyName VarietyUnit AddTime CustomerId#");
        SHAPES.put("OpenAreaBean", "ProvinceName CityList*");
        SHAPES.put("DataDictionaryBean", "Id# Type# Name Value CreatedDate Unit Sequence# Quantity#");
        SHAPES.put("AreaBean", "Id# Sort# CityName ParentId# LayerId# CreatedDate");
        SHAPES.put("CustomerFarmImageBean", "Code# Id# FarmPanoramicImage CustomerAndFarmImage FarmImage RefuseReason Status#");
        SHAPES.put("MyTotalBean", "CartCount# FavorCount# BrowseCount# CouponCount# Bonus# OrderNoPayCount# OrderNoDeliverCount# OrderNoReceiveCount# OrderNoCommentCount# Code#");
        SHAPES.put("UploadHeadImageBean", "Code# HeadImage");
        SHAPES.put("CustomerAddressBean", "Id# CustomerId# ProvinceId# CityId# AreaId# Address AddTime Contact Mobile IsDefault# ProvinceName CityName AreaName");
        SHAPES.put("ProductClassBean", "Id# ClassName Sort# ClassImage AddTime");
        SHAPES.put("ProductBean", "BannerImage CartImage AddTime PackSpecification SellPrice$ ProductName OrderSpecification UPCCode UnitName ProductClassId# Unit# Weight Description MinOrderCount# ThumbPic Code# ExpirationDate StandardNum CommentCustomerHeadImage Id# ApprovalNum CommentCustomerName Content MarketPrice$ ProductCode SeckillAvailableCount# CommentContent MonthSellCount# CommentPics* CostPrice$ SeckillCount# Status# SeckillTime IsSeckill# CommentCount# GroupDetailList*GroupProductDetailBean IsGroup? ImageList* IsMedicineGroup#");
        SHAPES.put("GroupProductDetailBean", "CartImage ProductName MinOrderCount# ProductId# SellPrice$ ProductCount# ProductClassId#");
        SHAPES.put("ProductOrderPropertyBean", "Id# ProductId# Name AddTime Count#");
        SHAPES.put("BrowsingHistoryBean", "Code# Date ListProduct*ProductBean");
        SHAPES.put("CheckProductFavorBean", "Code# IsFavor?");
        SHAPES.put("ProductCommentCountBean", "GoodCount# NormalCount# BadCount# HasPicCount# ReCommentCount# Code#");
        SHAPES.put("ProductCommentBean", "AddTime CustomerName CustomerHeadImage Content Comment# ReComment# ListImage* ProductId# ReCommentContent IsRecomment? ReCommentAddTime CustomerId# Code# ReCommentListImage*");
        SHAPES.put("HotSearchBean", "Code# List*");
        SHAPES.put("SearchResultBean", "ListProduct*ProductBean ListNews*NewsBean ListPrice*CurrentPriceBean Code#");
        SHAPES.put("CartBean", "Id# ProductId# ProductName ProductThumbPic ProductSellPrice$ ProductMarketPrice$ ProductCount# MinOrderCount# ProductClassId# AddTime IsSeckill# SeckillCount# SeckillAvailableCount# SeckillTime CustomerId# IsMedicineGroup# IsChecked?");
        SHAPES.put("ProductKindCountInCartBean", "Count# Code#");
        SHAPES.put("SellOrderBean", "Id# AddTime Address LastExpressInfo CustomerId# ScoreChange# ProductSum$ PayTime DeliverTime Mobile OrderNo Contact Invoice@OrderInvoiceBean Status# Code# Remark DetailList*SellOrderDetailBean ReducePrice$ CouponMoney$ ReceiveTime PayType# TradeNo Discount$ IsPayBack# IsInvoice# ExpressFee$ OrderPrice$");
        SHAPES.put("SellOrderDetailBean", "ProductId# AddTime OrderId# ProductCount# ProductThumbPic Id# ProductSellPrice$ ProductName ProductSum$ ParentId# Code#");
        SHAPES.put("OrderInvoiceBean", "InvoiceType# TitleType# Title TaxNo CompanyPhone Email BankAccount DepositBank CompanyAddress ContactMobile AddTime");
        SHAPES.put("DiscountBean", "Code# CouponId# CouponMoney$ Discount#");
        SHAPES.put("FullReductionBean", "Id# Name OrderPrice$ ReducePrice$ StartTime EndTime AddTime");
        SHAPES.put("ChargeBean", "Code# Msg OrderNo OrderString PrepayId TimeStamp NonceStr Sign OrderId#");
        SHAPES.put("SellOrderCancelReasonBean", "Id# Reason Sort# AddTime");
        SHAPES.put("OrderExpress", "Code# ExpressOrderNo ExpressCompanyName List*OrderExpressBean");
        SHAPES.put("OrderExpressBean", "StepTime Description");
        SHAPES.put("AccountWaterBean", "Id# AddTime Type Value Remark CustomerId#");
        SHAPES.put("CheckSignBean", "Code# Result?");
        SHAPES.put("Sign", "Code# List* Msg Total#");
        SHAPES.put("ScoreWaterBean", "Id# CustomerId# Name Value# AddTime Remark");
        SHAPES.put("ScoreChangeProductBean", "Id# Score# Name Description AddTime ThumbPic Quantity#");
        SHAPES.put("ScoreChangeProductRecordBean", "Id# Status# ScoreChangeProduct ThumbPic AddTime");
        SHAPES.put("CouponBean", "Id# Name CustomerId# CouponMoney$ Status# MinimumAmount$ ExpireDate Remark ProductId# CanUse?");
        SHAPES.put("RedPacketBean", "ActivityName CouponMoney$ CouponName CouponRemark ExpireDate Status# AddTime Code#");
        SHAPES.put("NewsBean", "Code# Id# InformationClassId# Title Content PicUrl Source AddTime Url ReadCount# Description");
        SHAPES.put("NewsClassBean", "Id# ClassName AddTime Code#");
        SHAPES.put("MessageClassBean", "Id# ClassName AddTime Code#");
        SHAPES.put("MessageBean", "Code# Id# Title Url MessageClassName PicUrl AddTime");
        SHAPES.put("VideoBean", "Id# Title Source Url PosterUrl Description PlayCount# AddTime");
        SHAPES.put("CurrentPriceBean", "Id# PriceClassId# PriceClassName PriceInfo$ Date");
        SHAPES.put("PriceClassBean", "Id# ClassName Sort# AddTime");
        SHAPES.put("PriceBean", "Id# Date PriceClassId# PriceClassName PriceInfo UnitName");
        SHAPES.put("QuotationAreaPriceBean", "Id# ClassName PriceInfo$ UnitName HasSubmit? NowSubmit?");
        SHAPES.put("VersionBean", "Code# Version# Url");
        SHAPES.put("BaseConfigBean", "Code# ExpressFee$ OrderSumLimit$ MinePosterTargetProductId# RedPacketActivityId# PosterUrl PosterTargetId# PosterTargetMenu# MinePosterUrl SuspendPosterUrl ExistRedPacketActivity? RedPacketPosterUrl SuspendPosterTargetId# SuspendPosterTargetMenu# ExpressTemplateId# ExpressTemplateName");
    }

    final Store db;

    Api(Store db) {
        this.db = db;
    }

    abstract void register(Map<String, AppServiceServer.Method> methods);

    // ---- reply shapes ----------------------------------------------------------------------

    /** A reply of class {@code bean} built from {@code src}: only its fields, none missing. */
    static JsonObject shape(String bean, JsonObject src) {
        JsonObject out = new JsonObject();
        for (String spec : SHAPES.get(bean).split(" ")) {
            int cut = 0;
            while (cut < spec.length() && Character.isLetterOrDigit(spec.charAt(cut))) {
                cut++;
            }
            String name = spec.substring(0, cut);
            char kind = cut < spec.length() ? spec.charAt(cut) : 's';
            String inner = cut + 1 < spec.length() ? spec.substring(cut + 1) : null;
            JsonElement v = src == null ? null : src.get(name);
            boolean has = v != null && !v.isJsonNull();
            switch (kind) {
                case '#':
                    out.addProperty(name, has ? i(src, name) : 0);
                    break;
                case '$':
                    out.addProperty(name, has ? d(src, name) : BigDecimal.ZERO);
                    break;
                case '?':
                    out.addProperty(name, has && b(src, name));
                    break;
                case '*': {
                    JsonArray a = new JsonArray();
                    if (has && v.isJsonArray()) {
                        for (JsonElement e : v.getAsJsonArray()) {
                            a.add(inner == null ? e : shape(inner, e.getAsJsonObject()));
                        }
                    }
                    out.add(name, a);
                    break;
                }
                case '@':
                    out.add(name, shape(inner, has ? v.getAsJsonObject() : null));
                    break;
                default:
                    out.addProperty(name, has ? v.getAsString() : "");
            }
        }
        return out;
    }

    static JsonObject list(String bean, Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(shape(bean, r));
        }
        return o("Code", 0, "List", a);
    }

    /** One 1-based page of {@code rows} with IsMore set when another page exists. */
    static JsonObject page(String bean, List<JsonObject> rows, int pageIndex) {
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        JsonObject r = list(bean, from < to ? rows.subList(from, to) : new ArrayList<>());
        r.addProperty("IsMore", to < rows.size());
        return r;
    }

    /** A whole list in a reply class that also pages (IsMore false). */
    static JsonObject more(JsonObject listReply) {
        listReply.addProperty("IsMore", false);
        return listReply;
    }

    static JsonObject code(int code) {
        return code(code, "");
    }

    static JsonObject code(int code, String msg) {
        return o("Code", code, "Msg", msg);
    }

    // ---- values --------------------------------------------------------------------------------

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            put(o, (String) kv[k], kv[k + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v == null ? "" : v.toString());
        }
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(x.toString()));
        }
        return a;
    }

    static int i(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        if (v == null || !v.isJsonPrimitive()) {
            return 0;
        }
        if (v.getAsJsonPrimitive().isBoolean()) {
            return v.getAsBoolean() ? 1 : 0;
        }
        try {
            return new BigDecimal(v.getAsString().trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    static BigDecimal d(JsonObject o, String k) {
        try {
            return new BigDecimal(s(o, k).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static boolean b(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v != null && v.isJsonPrimitive()
                && (v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean() : i(o, k) != 0);
    }

    static String p(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v.trim();
    }

    static int pi(Map<String, String> q, String k) {
        try {
            return Integer.parseInt(p(q, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A form value as a number, or null when it is none. */
    static BigDecimal pd(Map<String, String> q, String k) {
        try {
            return new BigDecimal(p(q, k));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean same(BigDecimal a, BigDecimal b) {
        return a != null && b != null && a.compareTo(b) == 0;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** The rows of {@code table} that {@code test} accepts, in table order. */
    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : db.t(table)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Newest first: by AddTime, then by Id. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "AddTime")).thenComparing(r -> i(r, "Id")).reversed());
        return rows;
    }

    // ---- shared lookups ------------------------------------------------------------------------

    /** The customer with this Id, or null if there is none or it is disabled. */
    JsonObject customer(int id) {
        JsonObject c = db.byId("customers", id);
        return c == null || b(c, "Disabled") ? null : c;
    }

    String areaName(int id) {
        return s(db.byId("areas", id), "CityName");
    }

    static String fullAddress(Store db, JsonObject a) {
        return s(db.byId("areas", i(a, "ProvinceId")), "CityName") + s(db.byId("areas", i(a, "CityId")), "CityName")
                + s(db.byId("areas", i(a, "AreaId")), "CityName") + s(a, "Address");
    }

    /** The percent a customer pays on non-medicine goods (100 = no discount). */
    int gradeDiscount(JsonObject c) {
        for (JsonObject g : db.t("grades")) {
            if (i(g, "Grade") == i(c, "Grade") && i(g, "GradeDiscount") > 0) {
                return i(g, "GradeDiscount");
            }
        }
        return 100;
    }

    static boolean isMedicine(JsonObject p) {
        return i(p, "ProductClassId") == 8 || i(p, "IsMedicineGroup") == 1;
    }

    /** The flash sale runs now ({@code SeckillTime} is "start|end"). */
    static boolean seckillOn(JsonObject p) {
        String[] t = s(p, "SeckillTime").split("\\|");
        String now = now();
        return i(p, "IsSeckill") == 1 && t.length == 2 && now.compareTo(t[0]) >= 0 && now.compareTo(t[1]) <= 0;
    }

    /** How many more of a flash-sale product this customer may buy (its orders count, cancelled ones not). */
    int seckillLeft(JsonObject p, int customerId) {
        if (i(p, "SeckillCount") <= 0) {
            return 0;
        }
        int bought = 0;
        for (JsonObject o : db.t("orders")) {
            if (i(o, "CustomerId") == customerId && i(o, "Status") != 100) {
                for (JsonElement e : o.getAsJsonArray("DetailList")) {
                    if (i(e.getAsJsonObject(), "ProductId") == i(p, "Id")) {
                        bought += i(e.getAsJsonObject(), "ProductCount");
                    }
                }
            }
        }
        return Math.max(0, i(p, "SeckillCount") - bought);
    }

    /** A product as ProductBean, with the latest review and this customer's flash-sale room. */
    JsonObject product(JsonObject p, int customerId) {
        JsonObject r = p.deepCopy();
        List<JsonObject> comments = newest(where("comments", c -> i(c, "ProductId") == i(p, "Id")));
        r.addProperty("CommentCount", comments.size());
        if (!comments.isEmpty()) {
            JsonObject c = comments.get(0);
            JsonObject who = db.byId("customers", i(c, "CustomerId"));
            r.addProperty("CommentCustomerName", s(who, "CustomerName").isEmpty() ? s(who, "Mobile") : s(who, "CustomerName"));
            r.addProperty("CommentCustomerHeadImage", s(who, "HeadImage").isEmpty() ? "/upload/head/default.jpg" : s(who, "HeadImage"));
            r.addProperty("CommentContent", s(c, "Content"));
            r.add("CommentPics", c.has("ListImage") ? c.get("ListImage") : new JsonArray());
        }
        r.addProperty("SeckillAvailableCount", customerId > 0 ? seckillLeft(p, customerId) : i(p, "SeckillCount"));
        if (p.has("GroupDetailList")) {
            JsonArray group = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("GroupDetailList")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                JsonObject item = db.byId("products", i(g, "ProductId"));
                for (String k : new String[]{"CartImage", "ProductName", "MinOrderCount", "SellPrice", "ProductClassId"}) {
                    if (item != null && item.has(k)) {
                        g.add(k, item.get(k));
                    }
                }
                group.add(g);
            }
            r.add("GroupDetailList", group);
        }
        r.addProperty("Code", 0);
        return shape("ProductBean", r);
    }

    List<JsonObject> products(List<JsonObject> rows, int customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows) {
            out.add(product(p, customerId));
        }
        return out;
    }

    /** The shipment of an order or exchange record; Code 1 while it is not shipped. */
    static JsonObject express(JsonObject shipped) {
        JsonObject ex = shipped == null ? null : shipped.getAsJsonObject("Express");
        if (ex == null) {
            return shape("OrderExpress", o("Code", 1));
        }
        JsonObject r = ex.deepCopy();
        r.addProperty("Code", 0);
        return shape("OrderExpress", r);
    }

    /** Now lies between StartTime and EndTime (either may be left out). */
    static boolean active(JsonObject row) {
        String now = now();
        return now.compareTo(s(row, "StartTime")) >= 0 && (s(row, "EndTime").isEmpty() || now.compareTo(s(row, "EndTime")) <= 0);
    }

    /** The red-packet activity runs, has packets left, and this customer (0 = anyone) has none of it yet. */
    boolean redPacketOpen(JsonObject activity, int customerId) {
        return activity != null && active(activity) && i(activity, "Left") > 0 && where("redPacketReceipts",
                r -> i(r, "ActivityId") == i(activity, "Id") && i(r, "CustomerId") == customerId && customerId > 0).isEmpty();
    }

    static boolean expired(JsonObject coupon) {
        return s(coupon, "ExpireDate").compareTo(now()) < 0;
    }

    /** The customer's unused coupons that have not expired. */
    List<JsonObject> openCoupons(int customerId) {
        return where("coupons", c -> i(c, "CustomerId") == customerId && i(c, "Status") == 0 && !expired(c));
    }

    /** The coupon fits a cart worth {@code sum} holding {@code productIds}. */
    static boolean couponFits(JsonObject c, BigDecimal sum, Collection<Integer> productIds) {
        return d(c, "MinimumAmount").compareTo(sum) <= 0 && (i(c, "ProductId") == 0 || productIds.contains(i(c, "ProductId")));
    }

    void scoreWater(int customerId, String name, int value, String remark) {
        db.add("scoreWater", o("CustomerId", customerId, "Name", name, "Value", value, "AddTime", now(), "Remark", remark));
    }

    void accountWater(int customerId, String type, String value, String remark) {
        db.add("accountWater", o("CustomerId", customerId, "Type", type, "Value", value, "AddTime", now(), "Remark", remark));
    }

    /** Decodes a base64 picture, keeps it and returns its path, or null. */
    String saveImage(String kind, String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64.trim());
            if (bytes.length == 0) {
                return null;
            }
            String path = "/upload/" + kind + "/u" + (db.images.size() + 1) + ".jpg";
            db.images.put(path, bytes);
            return path;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Each picture of a comma-joined list, as stored paths; null if one is not a picture. */
    JsonArray saveImages(String kind, String joined) {
        JsonArray paths = new JsonArray();
        for (String b64 : joined.split(",")) {
            if (b64.trim().isEmpty()) {
                continue;
            }
            String path = saveImage(kind, b64);
            if (path == null) {
                return null;
            }
            paths.add(path);
        }
        return paths;
    }
}
