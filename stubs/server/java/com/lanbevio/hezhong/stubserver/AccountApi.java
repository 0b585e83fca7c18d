package com.lanbevio.hezhong.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: accounts, SMS codes, profile, farm certification, addresses, the Mine counters
 * and feedback.
 */
class AccountApi extends Api {
    /** An SMS code is good for as long as the register screen waits before it may ask again. */
    private static final long CODE_LIFE_MS = 1800_000L;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store db) {
        super(db);
    }

    @Override
    void register(Map<String, AppServiceServer.Method> m) {
        m.put("Login", this::login);
        m.put("Register", this::registerCustomer);
        m.put("GetValidCode", this::getValidCode);
        m.put("FindPassword", this::findPassword);
        m.put("ConfirmDevice", this::confirmDevice);
        m.put("GetOpenAreaList", q -> openAreas());
        m.put("PerfectCustomerInfo", this::saveProfile);
        m.put("UpdateCustomerInfo", this::saveProfile);
        m.put("GetCustomerById", this::getCustomer);
        m.put("UploadCustomerToken", q -> setField(q, "Token", p(q, "token")));
        m.put("AddPushToken", q -> setField(q, "RegistrationId", p(q, "registrationId")));
        m.put("EditPassword", this::editPassword);
        m.put("DisableAccount", q -> setField(q, "Disabled", true));
        m.put("UploadHeadImg", this::uploadHead);
        m.put("GetDataDictionaryList", q -> list("DataDictionaryBean", sorted(where("dictionary", d -> i(d, "Type") == pi(q, "type")), "Sequence")));
        m.put("GetAreaByParentId", q -> list("AreaBean", sorted(where("areas", a -> i(a, "ParentId") == pi(q, "parentId")), "Sort")));
        m.put("GetCustomerFarmImage", this::farmImage);
        m.put("AddCustomerFarmImage", this::addFarmImage);
        m.put("GetMyTotal", this::myTotal);
        m.put("AddSuggestion", this::addSuggestion);
        m.put("GetCustomerAddressList", this::addresses);
        m.put("CustomerAddressAdd", q -> saveAddress(q, null));
        m.put("CustomerAddressEdit", q -> saveAddress(q, db.byId("addresses", pi(q, "id"))));
        m.put("DeleteCustomerAddress", this::deleteAddress);
    }

    static List<JsonObject> sorted(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparing((JsonObject r) -> i(r, key)).thenComparing(r -> i(r, "Id")));
        return rows;
    }

    JsonObject byMobile(String mobile) {
        for (JsonObject c : db.t("customers")) {
            if (s(c, "Mobile").equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    /** The whole CustomerInfo of a customer, names filled from the area tree and dictionary. */
    JsonObject info(JsonObject c) {
        JsonObject r = c.deepCopy();
        r.addProperty("Code", 0);
        for (JsonObject g : db.t("grades")) {
            if (i(g, "Grade") == i(c, "Grade")) {
                r.addProperty("GradeName", s(g, "GradeName"));
            }
        }
        r.addProperty("GradeDiscount", gradeDiscount(c));
        r.addProperty("ProvinceName", areaName(i(c, "ProvinceId")));
        r.addProperty("CityName", areaName(i(c, "CityId")));
        r.addProperty("AreaName", areaName(i(c, "AreaId")));
        r.addProperty("CustomerTypeName", s(db.byId("dictionary", i(c, "CustomerType")), "Value"));
        r.addProperty("Account", money(d(c, "Account")));
        r.addProperty("EquityCapital", money(d(c, "EquityCapital")));
        JsonArray breeds = new JsonArray();
        if (c.has("BreedScale")) {
            int n = 0;
            for (JsonElement e : c.getAsJsonArray("BreedScale")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                JsonObject variety = db.byId("dictionary", i(b, "Variety"));
                b.addProperty("Id", ++n);
                b.addProperty("CustomerId", i(c, "Id"));
                b.addProperty("VarietyName", s(variety, "Value"));
                b.addProperty("VarietyUnit", s(variety, "Unit"));
                breeds.add(b);
            }
        }
        r.add("BreedScale", breeds);
        JsonObject out = shape("CustomerInfo", r);
        if (s(out, "Token").isEmpty()) {
            out.remove("Token"); // no device yet: MainActivity checks the device only on a non-null Token
        }
        return out;
    }

    private static JsonObject infoCode(int code) {
        return shape("CustomerInfo", o("Code", code));
    }

    private JsonObject login(Map<String, String> q) {
        JsonObject c = byMobile(p(q, "mobile"));
        if (c == null || b(c, "Disabled")) {
            return infoCode(2);
        }
        if (!s(c, "Password").equals(p(q, "password"))) {
            return infoCode(4);
        }
        if (b(c, "DeviceVerify")) {
            return shape("CustomerInfo", o("Code", 25, "Mobile", s(c, "Mobile")));
        }
        // A new session: the device that logs in uploads its id next (UploadCustomerToken).
        c.addProperty("Token", "");
        return info(c);
    }

    private JsonObject registerCustomer(Map<String, String> q) {
        String mobile = p(q, "mobile");
        if (!mobile.matches("\\d{11}") || p(q, "password").isEmpty()) {
            return o("Id", 0, "Code", 1);
        }
        if (!takeCode(mobile, p(q, "validCode"))) {
            return o("Id", 0, "Code", 5);
        }
        if (byMobile(mobile) != null) {
            return o("Id", 0, "Code", 3);
        }
        JsonObject referrer = p(q, "recommendMobile").isEmpty() ? null : byMobile(p(q, "recommendMobile"));
        JsonObject c = db.add("customers", o("Mobile", mobile, "Password", p(q, "password"), "CustomerName", "",
                "Address", "", "HeadImage", "", "Grade", 1, "Account", 0, "Score", 0, "Token", "",
                "PromoterId", i(referrer, "Id"), "AddTime", now(), "BreedScale", new JsonArray(), "BreedImageList", new JsonArray()));
        return o("Id", i(c, "Id"), "Code", 0);
    }

    /**
     * Keeps the code "sent" to a mobile: the one the app made (RegisterActivity sends it as
     * validCode), or, when none is sent, one made here. {@link AppServiceServer#getValidCode}
     * reads it, since no SMS leaves this machine.
     */
    private JsonObject getValidCode(Map<String, String> q) {
        String mobile = p(q, "mobile");
        if (!mobile.matches("\\d{11}")) {
            return code(1, "手机号不正确");
        }
        String code = p(q, "validCode");
        if (code.isEmpty()) {
            code = String.format("%06d", random.nextInt(1_000_000));
        }
        db.validCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        // Where a real SMS service would text the code to the phone, this stub only prints it to
        // standard output, so a tester has to read it from the server console.
        System.out.println("AppService stand-in: SMS code for " + mobile + " is " + code);
        return code(0, "验证码已发送");
    }

    /** The code issued to this mobile, unexpired; used up once it matches. */
    private boolean takeCode(String mobile, String code) {
        String[] issued = db.validCodes.get(mobile);
        if (issued == null || code.isEmpty() || !issued[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(issued[1]) > CODE_LIFE_MS) {
            return false;
        }
        db.validCodes.remove(mobile);
        return true;
    }

    /** FindPassword: mobile, validCode, password. 0 done, 2 no such account, 5 wrong code, 1 no password. */
    private JsonObject findPassword(Map<String, String> q) {
        JsonObject c = byMobile(p(q, "mobile"));
        if (c == null || b(c, "Disabled")) {
            return code(2, "账号不存在");
        }
        if (p(q, "password").isEmpty()) {
            return code(1, "请输入新密码");
        }
        if (!takeCode(p(q, "mobile"), p(q, "validCode"))) {
            return code(5, "验证码错误");
        }
        c.addProperty("Password", p(q, "password"));
        return code(0, "密码已重置");
    }

    /** ConfirmDevice: mobile, validCode. Confirms the device and logs in: CustomerInfo, 2 no account, 5 wrong code. */
    private JsonObject confirmDevice(Map<String, String> q) {
        JsonObject c = byMobile(p(q, "mobile"));
        if (c == null || b(c, "Disabled")) {
            return infoCode(2);
        }
        if (!takeCode(p(q, "mobile"), p(q, "validCode"))) {
            return infoCode(5);
        }
        c.addProperty("DeviceVerify", false);
        c.addProperty("Token", "");
        return info(c);
    }

    private JsonObject openAreas() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject prov : sorted(where("areas", a -> i(a, "ParentId") == 0), "Sort")) {
            List<String> cities = new ArrayList<>();
            for (JsonObject city : sorted(where("areas", a -> i(a, "ParentId") == i(prov, "Id") && b(a, "Open")), "Sort")) {
                cities.add(s(city, "CityName"));
            }
            if (!cities.isEmpty()) {
                rows.add(o("ProvinceName", s(prov, "CityName"), "CityList", arr(cities)));
            }
        }
        return list("OpenAreaBean", rows);
    }

    /** Province, city and district ids that are one branch of the area tree. */
    private boolean areasOk(int province, int city, int area) {
        JsonObject pr = db.byId("areas", province), ci = db.byId("areas", city), ar = db.byId("areas", area);
        return pr != null && i(pr, "ParentId") == 0 && ci != null && i(ci, "ParentId") == province
                && ar != null && i(ar, "ParentId") == city;
    }

    /** PerfectCustomerInfo and UpdateCustomerInfo (same keys). */
    private JsonObject saveProfile(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        String idNo = p(q, "idNo");
        if (c == null || p(q, "customerName").isEmpty() || p(q, "address").isEmpty()
                || !(idNo.isEmpty() || idNo.length() == 18)
                || !areasOk(pi(q, "provinceId"), pi(q, "cityId"), pi(q, "areaId"))) {
            return code(1, "信息不完整");
        }
        int type = pi(q, "customerType");
        if (type != 0 && i(db.byId("dictionary", type), "Type") != 8) {
            return code(1, "客户类别不正确");
        }
        JsonArray breeds = new JsonArray();
        for (String pair : p(q, "breedScale").split("\\|")) {
            if (pair.trim().isEmpty()) {
                continue;
            }
            String[] vq = pair.split(",");
            int variety = vq.length == 2 && vq[0].trim().matches("\\d+") ? Integer.parseInt(vq[0].trim()) : 0;
            int scale = vq.length == 2 && vq[1].trim().matches("\\d+") ? Integer.parseInt(vq[1].trim()) : 0;
            if (i(db.byId("dictionary", variety), "Type") != 9 || scale <= 0) {
                return code(1, "养殖规模不正确");
            }
            breeds.add(o("Variety", variety, "Scale", scale, "AddTime", now()));
        }
        JsonArray pictures = saveImages("farm", p(q, "file"));
        if (pictures == null) {
            return code(1, "图片不正确");
        }
        put(c, "CustomerName", p(q, "customerName"));
        put(c, "IdNo", idNo);
        put(c, "CustomerType", type);
        put(c, "ProvinceId", pi(q, "provinceId"));
        put(c, "CityId", pi(q, "cityId"));
        put(c, "AreaId", pi(q, "areaId"));
        put(c, "Address", p(q, "address"));
        c.add("BreedScale", breeds);
        c.add("BreedImageList", pictures);
        return code(0);
    }

    private JsonObject getCustomer(Map<String, String> q) {
        JsonObject c = customer(pi(q, "id"));
        if (c == null) {
            return infoCode(1);
        }
        put(c, "Platform", p(q, "platform"));
        put(c, "MobileType", p(q, "mobileType"));
        put(c, "AppVersion", p(q, "version"));
        return info(c);
    }

    private JsonObject setField(Map<String, String> q, String field, Object value) {
        JsonObject c = customer(pi(q, "customerId"));
        if (c == null) {
            return code(1);
        }
        put(c, field, value);
        return code(0);
    }

    private JsonObject editPassword(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        if (c == null || p(q, "newPwd").isEmpty()) {
            return code(1);
        }
        if (!s(c, "Password").equals(p(q, "oldPwd"))) {
            return code(4, "旧密码不正确");
        }
        c.addProperty("Password", p(q, "newPwd"));
        return code(0);
    }

    private JsonObject uploadHead(Map<String, String> q) {
        JsonObject c = customer(pi(q, "customerId"));
        String path = c == null ? null : saveImage("head", p(q, "headImage"));
        if (path == null) {
            return o("Code", 1, "HeadImage", s(c, "HeadImage"));
        }
        c.addProperty("HeadImage", path);
        return o("Code", 0, "HeadImage", path);
    }

    private JsonObject farmRow(int customerId) {
        for (JsonObject f : db.t("farmImages")) {
            if (i(f, "CustomerId") == customerId) {
                return f;
            }
        }
        return null;
    }

    /** Status 0 nothing sent, 1 in review, 2 approved, 3 refused (review is the back office's). */
    private JsonObject farmImage(Map<String, String> q) {
        if (customer(pi(q, "customerId")) == null) {
            return shape("CustomerFarmImageBean", o("Code", 1));
        }
        JsonObject f = farmRow(pi(q, "customerId"));
        JsonObject r = f == null ? o("Status", 0) : f.deepCopy();
        r.addProperty("Code", 0);
        return shape("CustomerFarmImageBean", r);
    }

    private JsonObject addFarmImage(Map<String, String> q) {
        int customerId = pi(q, "customerId");
        JsonObject f = farmRow(customerId);
        if (customer(customerId) == null || (f != null && (i(f, "Status") == 1 || i(f, "Status") == 2))) {
            return code(1);
        }
        String farm = saveImage("farm", p(q, "farmImage"));
        String together = saveImage("farm", p(q, "customerAndFarmImage"));
        String panorama = saveImage("farm", p(q, "farmPanoramicImage"));
        if (farm == null || together == null || panorama == null) {
            return code(1, "请上传三张照片");
        }
        if (f == null) {
            f = db.add("farmImages", o("CustomerId", customerId));
        }
        put(f, "FarmImage", farm);
        put(f, "CustomerAndFarmImage", together);
        put(f, "FarmPanoramicImage", panorama);
        put(f, "Status", 1);
        put(f, "RefuseReason", "");
        return code(0);
    }

    private JsonObject myTotal(Map<String, String> q) {
        int id = pi(q, "customerId");
        if (customer(id) == null) {
            return shape("MyTotalBean", o("Code", 1));
        }
        int[] orders = new int[4];
        for (JsonObject o : where("orders", o -> i(o, "CustomerId") == id && !b(o, "Deleted"))) {
            int status = i(o, "Status");
            if (status >= 0 && status < 4) {
                orders[status]++;
            }
        }
        return shape("MyTotalBean", o("Code", 0,
                "CartCount", where("cart", r -> i(r, "CustomerId") == id).size(),
                "FavorCount", where("favors", r -> i(r, "CustomerId") == id).size(),
                "BrowseCount", where("browses", r -> i(r, "CustomerId") == id).size(),
                "CouponCount", openCoupons(id).size(),
                "OrderNoPayCount", orders[0], "OrderNoDeliverCount", orders[1],
                "OrderNoReceiveCount", orders[2], "OrderNoCommentCount", orders[3]));
    }

    private JsonObject addSuggestion(Map<String, String> q) {
        if (customer(pi(q, "customerId")) == null || p(q, "content").isEmpty()) {
            return code(1);
        }
        db.add("suggestions", o("CustomerId", pi(q, "customerId"), "Content", p(q, "content"), "AddTime", now()));
        return code(0);
    }

    // ---- addresses -----------------------------------------------------------------------------

    private JsonObject addresses(Map<String, String> q) {
        int id = pi(q, "customerId");
        if (customer(id) == null) {
            return o("Code", 1, "List", new JsonArray());
        }
        List<JsonObject> rows = where("addresses", a -> i(a, "CustomerId") == id);
        rows.sort(Comparator.comparing((JsonObject a) -> i(a, "IsDefault")).thenComparing(a -> i(a, "Id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject r = a.deepCopy();
            r.addProperty("ProvinceName", areaName(i(a, "ProvinceId")));
            r.addProperty("CityName", areaName(i(a, "CityId")));
            r.addProperty("AreaName", areaName(i(a, "AreaId")));
            out.add(r);
        }
        return list("CustomerAddressBean", out);
    }

    /** CustomerAddressAdd ({@code a} null) and CustomerAddressEdit. A customer's first address is the default. */
    private JsonObject saveAddress(Map<String, String> q, JsonObject a) {
        int customerId = a == null ? pi(q, "customerId") : i(a, "CustomerId");
        if (customer(customerId) == null || p(q, "contact").isEmpty() || !p(q, "mobile").matches("\\d{11}")
                || p(q, "address").isEmpty() || !areasOk(pi(q, "provinceId"), pi(q, "cityId"), pi(q, "areaId"))) {
            return code(1);
        }
        List<JsonObject> mine = where("addresses", r -> i(r, "CustomerId") == customerId);
        boolean isDefault = "1".equals(p(q, "isDefault")) || mine.isEmpty() || (mine.size() == 1 && a != null);
        if (a == null) {
            a = db.add("addresses", o("CustomerId", customerId, "AddTime", now()));
        }
        if (isDefault) {
            for (JsonObject r : mine) {
                r.addProperty("IsDefault", 0);
            }
        }
        for (String k : new String[]{"contact", "mobile", "address"}) {
            put(a, Character.toUpperCase(k.charAt(0)) + k.substring(1), p(q, k));
        }
        for (String k : new String[]{"provinceId", "cityId", "areaId"}) {
            put(a, Character.toUpperCase(k.charAt(0)) + k.substring(1), pi(q, k));
        }
        put(a, "IsDefault", isDefault ? 1 : 0);
        return code(0);
    }

    private JsonObject deleteAddress(Map<String, String> q) {
        JsonObject a = db.byId("addresses", pi(q, "id"));
        if (a == null) {
            return code(1);
        }
        db.t("addresses").remove(a);
        List<JsonObject> rest = where("addresses", r -> i(r, "CustomerId") == i(a, "CustomerId"));
        if (i(a, "IsDefault") == 1 && !rest.isEmpty()) {
            rest.get(rest.size() - 1).addProperty("IsDefault", 1);
        }
        return code(0);
    }
}
