package com.lanbevio.hezhong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in server: discounts and full-reduction tiers, placing and paying orders, the order state
 * machine (cancel, delete, remind, receive, review), wallet top-ups and history, coupons and red
 * packets. Alipay and WeChat are billing services that are not rebuilt: an order or top-up paid
 * that way gets the order strings their stand-ins need and stays unpaid here. Approval, shipping
 * and pay-back are back-office work that no call does; the data file holds orders in each state.
 */
class OrderApi extends Api {
    /** Order statuses the app offers 取消订单 in, and 删除订单 in. */
    private static final List<Integer> CANCELABLE = Arrays.asList(0, 5, 6, 8);
    private static final List<Integer> DELETABLE = Arrays.asList(3, 4, 7, 100);

    OrderApi(Store db) {
        super(db);
    }

    @Override
    void register(Map<String, AppServiceServer.Method> m) {
        m.put("GetDiscountNew", this::discount);
        m.put("GetFullReductionList", q -> list("FullReductionBean", tiers()));
        m.put("AddSellOrder", this::addOrder);
        m.put("PaySellOrder", this::payOrder);
        m.put("GetSellOrderList", this::orderList);
        m.put("GetSellOrderById", this::orderById);
        m.put("GetOrderCancelReasonList", q -> list("SellOrderCancelReasonBean", AccountApi.sorted(new ArrayList<>(db.t("cancelReasons")), "Sort")));
        m.put("CancelSellOrder", this::cancelOrder);
        m.put("DeleteSellOrder", this::deleteOrder);
        m.put("ReceiveSellOrder", this::receiveOrder);
        m.put("RemindDeliver", this::remind);
        m.put("GetSellOrderExpress", q -> express(order(pi(q, "orderId"))));
        m.put("AddSellOrderComment", this::comment);
        m.put("AddCharge", this::addCharge);
        m.put("GetAccountWaterList", q -> page("AccountWaterBean", newest(where("accountWater", r -> i(r, "CustomerId") == pi(q, "customerId"))), pi(q, "pageIndex")));
        m.put("GetCouponList", this::coupons);
        m.put("GetNoUseCouponList", this::unusedCoupons);
        m.put("OpenRedPacket", this::openRedPacket);
    }

    private static Set<Integer> productIds(String productInfo, int idField) {
        Set<Integer> ids = new HashSet<>();
        for (String part : productInfo.split("\\|")) {
            String[] f = part.split(",");
            if (f.length > idField && f[idField].trim().matches("\\d+")) {
                ids.add(Integer.parseInt(f[idField].trim()));
            }
        }
        return ids;
    }

    /** The member discount and the best coupon for the cart on the confirm screen. */
    private JsonObject discount(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        BigDecimal noMedicine = pd(q, "productSumNoMedicine"); // a coupon's minimum counts no medicine, as the app's chooser does
        if (c == null || noMedicine == null) {
            return shape("DiscountBean", o("Code", 1, "Discount", 100));
        }
        Set<Integer> ids = productIds(p(q, "productInfo"), 0);
        JsonObject best = null;
        for (JsonObject coupon : openCoupons(i(c, "Id"))) {
            if (couponFits(coupon, noMedicine, ids) && (best == null || d(coupon, "CouponMoney").compareTo(d(best, "CouponMoney")) > 0)) {
                best = coupon;
            }
        }
        return shape("DiscountBean", o("Code", 0, "Discount", gradeDiscount(c), "CouponId", i(best, "Id"), "CouponMoney", d(best, "CouponMoney")));
    }

    /** Running full-reduction tiers, highest threshold first (the app takes the first one reached). */
    private List<JsonObject> tiers() {
        List<JsonObject> rows = where("fullReductions", Api::active);
        rows.sort(Comparator.comparing((JsonObject r) -> d(r, "OrderPrice")).reversed());
        return rows;
    }

    private static JsonObject charge(int code, String msg) {
        return shape("ChargeBean", code(code, msg));
    }

    private JsonObject addOrder(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        JsonObject address = db.byId("addresses", pi(q, "addressId"));
        int payType = pi(q, "payType");
        if (c == null || address == null || i(address, "CustomerId") != i(c, "Id") || payType < 1 || payType > 6) {
            return charge(1, "提交失败");
        }
        int customerId = i(c, "Id");
        List<Object[]> lines = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO, noMedicine = BigDecimal.ZERO;
        for (String part : p(q, "productInfo").split("\\|")) {
            String[] f = part.split(",");
            if (f.length != 3 || !part.matches("[\\d,\\s]+")) {
                return charge(1, "商品信息不正确");
            }
            int cartId = Integer.parseInt(f[0].trim()), count = Integer.parseInt(f[2].trim());
            JsonObject p = db.byId("products", Integer.parseInt(f[1].trim()));
            JsonObject cart = db.byId("cart", cartId);
            if (p == null || (cartId > 0 && (cart == null || i(cart, "CustomerId") != customerId || i(cart, "ProductId") != i(p, "Id")))) {
                return charge(1, "商品信息不正确");
            }
            String name = s(p, "ProductName");
            if (i(p, "Status") != 1 || (i(p, "IsSeckill") == 1 && !seckillOn(p))) {
                return charge(13, name + "已下架");
            }
            if (count < Math.max(1, i(p, "MinOrderCount"))) {
                return charge(13, name + "下单数量不能小于" + Math.max(1, i(p, "MinOrderCount")));
            }
            if (i(p, "IsSeckill") == 1 && i(p, "SeckillCount") > 0 && count > seckillLeft(p, customerId)) {
                return charge(15, name + "超出限购数量");
            }
            BigDecimal lineSum = d(p, "SellPrice").multiply(new BigDecimal(count));
            sum = sum.add(lineSum);
            noMedicine = isMedicine(p) ? noMedicine : noMedicine.add(lineSum);
            lines.add(new Object[]{cartId, p, count, lineSum});
        }
        BigDecimal expressFee = d(db.config, "ExpressFee");
        if (!same(pd(q, "productSum"), sum) || !same(pd(q, "productSumNoMedicine"), noMedicine) || !same(pd(q, "expressFee"), expressFee)) {
            return charge(8, "订单金额不正确");
        }
        if (sum.compareTo(d(db.config, "OrderSumLimit")) < 0) {
            return charge(12, "未满" + s(db.config, "OrderSumLimit") + "元不能下单");
        }
        int discount = gradeDiscount(c);
        if (pi(q, "discount") != discount) {
            return charge(10, "折扣信息不正确");
        }
        JsonObject coupon = pi(q, "couponId") > 0 ? db.byId("coupons", pi(q, "couponId")) : null;
        BigDecimal couponMoney = d(coupon, "CouponMoney");
        if (pi(q, "couponId") > 0) {
            if (coupon == null || i(coupon, "CustomerId") != customerId || i(coupon, "Status") != 0 || expired(coupon)
                    || !couponFits(coupon, noMedicine, productIds(p(q, "productInfo"), 1))) {
                return charge(7, "优惠券已使用");
            }
            if (!same(pd(q, "couponMoney"), couponMoney)) {
                return charge(8, "订单金额不正确");
            }
        }
        int score = pi(q, "scoreChange");
        if (score > i(c, "Score")) {
            return charge(9, "积分不足");
        }
        BigDecimal saved = noMedicine.subtract(noMedicine.multiply(new BigDecimal(discount)).divide(new BigDecimal(100)));
        BigDecimal total = sum.subtract(saved).add(expressFee).subtract(couponMoney).subtract(new BigDecimal(score));
        BigDecimal reduce = BigDecimal.ZERO;
        for (JsonObject tier : tiers()) {
            if (total.compareTo(d(tier, "OrderPrice")) >= 0) {
                reduce = d(tier, "ReducePrice");
                break;
            }
        }
        total = total.subtract(reduce);
        if (score < 0 || !same(pd(q, "reducePrice"), reduce) || !same(pd(q, "orderPrice"), total) || total.signum() < 0) {
            return charge(8, "订单金额不正确");
        }
        if (payType == 3 && d(c, "Account").compareTo(total) < 0) {
            return charge(11, "钱包余额不足");
        }

        String time = now();
        JsonObject order = db.add("orders", o("CustomerId", customerId, "AddTime", time, "AddressId", i(address, "Id"),
                "Contact", s(address, "Contact"), "Mobile", s(address, "Mobile"), "Address", fullAddress(db, address),
                "ProductSum", sum, "ExpressFee", expressFee, "Discount", saved, "CouponId", i(coupon, "Id"),
                "CouponMoney", couponMoney, "ScoreChange", score, "ReducePrice", reduce, "OrderPrice", total,
                "Remark", p(q, "remark"), "PayType", payType, "Status", 0, "IsPayBack", 0, "LastExpressInfo", "",
                "IsInvoice", "1".equals(p(q, "isNeedInvoice")) ? 1 : 0));
        String orderNo = time.replaceAll("\\D", "") + String.format("%04d", i(order, "Id"));
        order.addProperty("OrderNo", orderNo);
        if (i(order, "IsInvoice") == 1) {
            order.add("Invoice", o("InvoiceType", pi(q, "invoiceType"), "TitleType", pi(q, "titleType"), "Title", p(q, "title"),
                    "TaxNo", p(q, "taxNo"), "CompanyAddress", p(q, "invoiceAddress"), "CompanyPhone", p(q, "invoiceMobile"),
                    "DepositBank", p(q, "bank"), "BankAccount", p(q, "bankAccount"), "ContactMobile", p(q, "contactMobile"),
                    "Email", p(q, "email"), "AddTime", time));
        }
        int detailId = 0;
        for (JsonObject o : db.t("orders")) {
            for (JsonElement e : o.has("DetailList") ? o.getAsJsonArray("DetailList") : new JsonArray()) {
                detailId = Math.max(detailId, i(e.getAsJsonObject(), "Id"));
            }
        }
        JsonArray details = new JsonArray();
        for (Object[] line : lines) {
            JsonObject p = (JsonObject) line[1];
            details.add(o("Id", ++detailId, "OrderId", i(order, "Id"), "ProductId", i(p, "Id"), "ProductName", s(p, "ProductName"),
                    "ProductThumbPic", s(p, "ThumbPic"), "ProductSellPrice", d(p, "SellPrice"), "ProductCount", line[2],
                    "ProductSum", line[3], "AddTime", time));
            p.addProperty("MonthSellCount", i(p, "MonthSellCount") + (int) line[2]);
            db.t("cart").remove(db.byId("cart", (int) line[0]));
        }
        order.add("DetailList", details);
        if (coupon != null) {
            coupon.addProperty("Status", 1);
        }
        if (score > 0) {
            c.addProperty("Score", i(c, "Score") - score);
            scoreWater(customerId, "订单抵扣", -score, "批发订单：" + orderNo);
        }
        return pay(order, payType);
    }

    /** Moves an unpaid order on by how it is paid (1 Alipay, 2 WeChat, 3 wallet, 4 bank, 5 QR code, 6 manual). */
    private JsonObject pay(JsonObject order, int payType) {
        JsonObject c = db.byId("customers", i(order, "CustomerId"));
        BigDecimal price = d(order, "OrderPrice");
        String orderNo = s(order, "OrderNo");
        if (payType == 3) {
            if (d(c, "Account").compareTo(price) < 0) {
                return charge(11, "钱包余额不足");
            }
            c.addProperty("Account", d(c, "Account").subtract(price));
            accountWater(i(c, "Id"), "订单结算", "-" + money(price), "批发订单：" + orderNo);
            order.addProperty("Status", 1);
            order.addProperty("PayTime", now());
        } else if (payType >= 4) {
            order.addProperty("Status", payType == 4 ? 5 : payType == 5 ? 6 : 8);
            order.addProperty("IsPayBack", 0);
        }
        order.addProperty("PayType", payType);
        return gateway(payType, orderNo, i(order, "Id"), price, "批发订单");
    }

    /** The reply that starts a payment: for Alipay and WeChat, what their SDKs are handed. */
    private static JsonObject gateway(int payType, String orderNo, int id, BigDecimal amount, String subject) {
        JsonObject r = o("Code", 0, "Msg", "", "OrderNo", orderNo, "OrderId", id);
        if (payType == 1) {
            // The string has no sign or sign_type and puts out_trade_no, total_amount and subject
            // at its top level, unlike an Alipay app-pay order string, which is signed and carries
            // these trade fields as JSON inside biz_content.
            r.addProperty("OrderString", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + orderNo
                    + "&total_amount=" + money(amount) + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8));
        } else if (payType == 2) {
            String prepayId = "wx" + orderNo, nonce = UUID.randomUUID().toString().replace("-", "");
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            r.addProperty("PrepayId", prepayId);
            r.addProperty("NonceStr", nonce);
            r.addProperty("TimeStamp", timeStamp);
            // The MD5 covers only noncestr, package, prepayid and timestamp and appends no key,
            // unlike WeChat Pay's app signature, which also covers appid and partnerid and appends
            // the merchant's API key before hashing; this reply also carries no appid or
            // partnerid.
            r.addProperty("Sign", md5("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepayId + "&timestamp=" + timeStamp));
        }
        return shape("ChargeBean", r);
    }

    private static String md5(String text) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, h));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An order of the customer's that is not deleted, or null. */
    private JsonObject order(int id) {
        JsonObject o = db.byId("orders", id);
        return o == null || b(o, "Deleted") ? null : o;
    }

    private JsonObject payOrder(Map<String, String> q) {
        JsonObject order = order(pi(q, "orderId"));
        int payType = pi(q, "payType");
        if (order == null || i(order, "Status") != 0 || payType < 1 || payType > 6) {
            return charge(1, "支付失败");
        }
        return pay(order, payType);
    }

    /** Status -1 all; key matches the order number or a product name. */
    private JsonObject orderList(Map<String, String> q) {
        int status = pi(q, "status");
        String key = p(q, "key");
        List<JsonObject> rows = newest(where("orders", o -> i(o, "CustomerId") == pi(q, "customerId") && !b(o, "Deleted")
                && (status == -1 || i(o, "Status") == status) && (s(o, "OrderNo").contains(key) || names(o).contains(key))));
        return page("SellOrderBean", rows, pi(q, "pageIndex"));
    }

    private static String names(JsonObject order) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : order.getAsJsonArray("DetailList")) {
            sb.append(s(e.getAsJsonObject(), "ProductName")).append('\n');
        }
        return sb.toString();
    }

    private JsonObject orderById(Map<String, String> q) {
        JsonObject order = order(pi(q, "orderId"));
        return shape("SellOrderBean", order == null ? o("Code", 1) : order);
    }

    private JsonObject cancelOrder(Map<String, String> q) {
        JsonObject order = order(pi(q, "orderId"));
        if (order == null || !CANCELABLE.contains(i(order, "Status")) || db.byId("cancelReasons", pi(q, "reasonId")) == null) {
            return code(1);
        }
        order.addProperty("Status", 100);
        order.addProperty("CancelReasonId", pi(q, "reasonId"));
        JsonObject coupon = db.byId("coupons", i(order, "CouponId"));
        if (coupon != null) {
            coupon.addProperty("Status", 0);
        }
        int score = i(order, "ScoreChange");
        if (score > 0) {
            JsonObject c = db.byId("customers", i(order, "CustomerId"));
            c.addProperty("Score", i(c, "Score") + score);
            scoreWater(i(c, "Id"), "订单取消", score, "批发订单：" + s(order, "OrderNo"));
        }
        return code(0);
    }

    private JsonObject deleteOrder(Map<String, String> q) {
        JsonObject order = order(pi(q, "orderId"));
        if (order == null || !DELETABLE.contains(i(order, "Status"))) {
            return code(1);
        }
        order.addProperty("Deleted", true);
        return code(0);
    }

    /** 2 → 3; 14 while a manual-transfer order's money has not come back. */
    private JsonObject receiveOrder(Map<String, String> q) {
        JsonObject order = order(pi(q, "orderId"));
        if (order == null || i(order, "Status") != 2) {
            return code(1);
        }
        if (i(order, "PayType") == 6 && i(order, "IsPayBack") == 0) {
            return code(14, "尚未回款，暂时无法签收");
        }
        order.addProperty("Status", 3);
        order.addProperty("ReceiveTime", now());
        return code(0);
    }

    private JsonObject remind(Map<String, String> q) {
        JsonObject order = order(pi(q, "orderId"));
        if (order == null || i(order, "Status") != 1) {
            return code(1, "操作失败");
        }
        order.addProperty("RemindCount", i(order, "RemindCount") + 1);
        return code(0, "已提醒商家尽快发货");
    }

    /** Status 3: a review per product, then 4. Status 4: the follow-up on those reviews, then 7. */
    private JsonObject comment(Map<String, String> q) {
        JsonObject order = order(pi(q, "orderId"));
        int status = i(order, "Status");
        if (order == null || (status != 3 && status != 4) || p(q, "productIds").isEmpty()) {
            return code(1);
        }
        String[] products = p(q, "productIds").split("\\|", -1);
        String[] ratings = p(q, "comments").split("\\|", -1);
        String[] contents = p(q, "contents").split("\\|", -1);
        String[] files = p(q, "files").split("\\|", -1);
        Set<Integer> ordered = new HashSet<>();
        for (JsonElement e : order.getAsJsonArray("DetailList")) {
            ordered.add(i(e.getAsJsonObject(), "ProductId"));
        }
        String time = now();
        List<Runnable> writes = new ArrayList<>();
        for (int k = 0; k < products.length; k++) {
            int productId = products[k].trim().matches("\\d+") ? Integer.parseInt(products[k].trim()) : 0;
            if (!ordered.contains(productId)) {
                return code(1);
            }
            JsonArray pictures = saveImages("comment", k < files.length ? files[k] : "");
            if (pictures == null) {
                return code(1);
            }
            String content = k < contents.length ? contents[k] : "";
            if (status == 3) {
                int rating = k < ratings.length && ratings[k].trim().matches("[123]") ? Integer.parseInt(ratings[k].trim()) : 1;
                writes.add(() -> db.add("comments", o("ProductId", productId, "OrderId", i(order, "Id"),
                        "CustomerId", i(order, "CustomerId"), "Comment", rating, "Content", content,
                        "ListImage", pictures, "IsRecomment", false, "AddTime", time)));
            } else {
                List<JsonObject> mine = where("comments", c -> i(c, "OrderId") == i(order, "Id") && i(c, "ProductId") == productId);
                if (mine.isEmpty()) {
                    return code(1);
                }
                writes.add(() -> {
                    put(mine.get(0), "ReCommentContent", content);
                    put(mine.get(0), "ReCommentListImage", pictures);
                    put(mine.get(0), "ReCommentAddTime", time);
                    put(mine.get(0), "IsRecomment", true);
                });
            }
        }
        writes.forEach(Runnable::run);
        order.addProperty("Status", status == 3 ? 4 : 7);
        return code(0);
    }

    /** A top-up: a charge record and what Alipay or WeChat is handed; the wallet is credited by neither here. */
    private JsonObject addCharge(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        BigDecimal amount = pd(q, "amount");
        int payType = pi(q, "payType");
        if (c == null || amount == null || amount.signum() <= 0 || (payType != 1 && payType != 2)) {
            return charge(1, "充值失败");
        }
        String time = now();
        JsonObject charge = db.add("charges", o("CustomerId", i(c, "Id"), "Amount", amount, "PayType", payType, "Paid", false, "AddTime", time));
        String no = "CZ" + time.replaceAll("\\D", "") + String.format("%04d", i(charge, "Id"));
        charge.addProperty("OrderNo", no);
        return gateway(payType, no, i(charge, "Id"), amount, "钱包充值");
    }

    /** Status 0 unused and valid, 1 used, 2 expired unused. */
    private JsonObject coupons(Map<String, String> q) {
        int status = pi(q, "status");
        List<JsonObject> rows = where("coupons", c -> i(c, "CustomerId") == pi(q, "customerId")
                && (status == 1 ? i(c, "Status") == 1 : i(c, "Status") == 0 && expired(c) == (status == 2)));
        rows.sort(Comparator.comparing((JsonObject c) -> i(c, "Id")).reversed());
        return page("CouponBean", rows, pi(q, "pageIndex"));
    }

    /** Open coupons (the order screen's adapter decides which fit its cart). */
    private JsonObject unusedCoupons(Map<String, String> q) {
        return more(list("CouponBean", openCoupons(pi(q, "customerId"))));
    }

    /** Issues the activity's coupon once per customer while packets are left; Status 2 = none. */
    private JsonObject openRedPacket(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        JsonObject activity = db.byId("redPackets", pi(q, "redPacketActivityId"));
        if (c == null || activity == null) {
            return shape("RedPacketBean", o("Code", 1, "Status", 2));
        }
        if (!redPacketOpen(activity, i(c, "Id"))) {
            return shape("RedPacketBean", o("Code", 0, "Status", 2, "ActivityName", s(activity, "ActivityName")));
        }
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, i(activity, "Days"));
        String expireDate = new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime()) + " 23:59:59";
        db.add("coupons", o("CustomerId", i(c, "Id"), "Name", s(activity, "CouponName"), "CouponMoney", d(activity, "CouponMoney"),
                "MinimumAmount", d(activity, "MinimumAmount"), "ExpireDate", expireDate, "Status", 0,
                "Remark", s(activity, "CouponRemark"), "Source", s(activity, "ActivityName")));
        db.add("redPacketReceipts", o("ActivityId", i(activity, "Id"), "CustomerId", i(c, "Id"), "AddTime", now()));
        activity.addProperty("Left", i(activity, "Left") - 1);
        return shape("RedPacketBean", o("Code", 0, "Status", 1, "ActivityName", s(activity, "ActivityName"),
                "CouponMoney", d(activity, "CouponMoney"), "CouponName", s(activity, "CouponName"),
                "CouponRemark", s(activity, "CouponRemark"), "ExpireDate", expireDate, "AddTime", now()));
    }
}
