/*
 * Caches one customer's profile in the SharedPreferences file "CustomerInfo". Each field is stored
 * under its own key, read back into a new CustomerInfo, and wiped on logout. A single shared
 * instance comes from getInstance, which swaps in the Context it was given on every call, so each
 * method uses the Context passed most recently. Login state is derived only from the stored "Id"
 * being above zero. getCustomerInfo runs getIsLogin first, which also loads the preferences into
 * sp before the reads.
 */
package com.lanbevio.hezhong.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanbevio.hezhong.entity.CustomerInfo;

public class CustomerManager {

    /**
     * Set only by getInstance, never in the constructor, and used for every preferences lookup.
     */
    private Context context;
    /**
     * Holds the last object built by getCustomerInfo between calls; clearCustomerInfo sets it back
     * to null.
     */
    private CustomerInfo customerInfo;
    /**
     * Reassigned by setCustomerInfo, getIsLogin and clearCustomerInfo before use; getCustomerInfo
     * reads through it only after getIsLogin has just set it.
     */
    private SharedPreferences sp;

    /**
     * One instance per process, created lazily on the first getInstance call.
     */
    private static CustomerManager instance;

    /**
     * Left empty because getInstance assigns context right after construction.
     */
    private CustomerManager(Context context) {

    }

    /**
     * @param context
     * @description get instance
     */
    public static CustomerManager getInstance(Context context) {
        if (instance == null) {
            instance = new CustomerManager(context);
        }
        // Runs for new and existing instances alike, so a later caller's Context replaces an
        // earlier one.
        instance.context = context;
        return instance;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        // Same file name as getIsLogin and clearCustomerInfo, so all three work on one store.
        sp = context.getSharedPreferences("CustomerInfo", Context.MODE_APPEND);

        SharedPreferences.Editor editor = sp.edit();

        // Keys match the field names, and getCustomerInfo and clearCustomerInfo must use the very
        // same keys. A null customerInfo throws a NullPointerException at the first put.
        editor.putString("CustomerName", customerInfo.CustomerName);
        editor.putString("AddTime", customerInfo.AddTime);
        editor.putString("Account", customerInfo.Account);
        editor.putString("Address", customerInfo.Address);
        editor.putInt("CityId", customerInfo.CityId);
        editor.putInt("ProvinceId", customerInfo.ProvinceId);
        editor.putInt("AreaId", customerInfo.AreaId);
        editor.putString("IdNo", customerInfo.IdNo);
        editor.putString("Mobile", customerInfo.Mobile);
        editor.putInt("Score", customerInfo.Score);
        // This key alone decides getIsLogin, so saving a profile whose Id is 0 or negative still
        // reads as logged out.
        editor.putInt("Id", customerInfo.Id);
        editor.putInt("CustomerType", customerInfo.CustomerType);
        editor.putString("CustomerTypeName", customerInfo.CustomerTypeName);
        editor.putString("HeadImage", customerInfo.HeadImage);
        editor.putString("ProvinceName", customerInfo.ProvinceName);
        editor.putString("CityName", customerInfo.CityName);
        editor.putString("AreaName", customerInfo.AreaName);
        editor.putString("EquityCapital", customerInfo.EquityCapital);
        editor.putInt("Grade", customerInfo.Grade);
        editor.putString("GradeName", customerInfo.GradeName);
        editor.putInt("GradeDiscount", customerInfo.GradeDiscount);
        editor.putInt("PromoterId", customerInfo.PromoterId);
        editor.putInt("ServiceOfficerId", customerInfo.ServiceOfficerId);
        editor.putString("ServiceOfficerNickName", customerInfo.ServiceOfficerNickName);
        editor.putString("ServiceOfficerMobile", customerInfo.ServiceOfficerMobile);
        editor.putString("ServiceOfficerWeixin", customerInfo.ServiceOfficerWeixin);

        // commit writes synchronously before returning, so an immediate getIsLogin already sees
        // the new Id.
        editor.commit();
    }


    public CustomerInfo getCustomerInfo() {
        // getIsLogin assigns sp as a side effect, and the reads below depend on that.
        if (getIsLogin()) {
            // A fresh object each time, so an object returned by an earlier call is not changed by
            // this read.
            customerInfo = new CustomerInfo();
            // Missing keys fall back to "" for strings and 0 for ints.
            customerInfo.CustomerName = sp.getString("CustomerName", "");
            customerInfo.AddTime = sp.getString("AddTime", "");
            customerInfo.Account = sp.getString("Account", "");
            customerInfo.Address = sp.getString("Address", "");
            customerInfo.CityId = sp.getInt("CityId", 0);
            customerInfo.ProvinceId = sp.getInt("ProvinceId", 0);
            customerInfo.AreaId = sp.getInt("AreaId", 0);
            customerInfo.IdNo = sp.getString("IdNo", "");
            customerInfo.Mobile = sp.getString("Mobile", "");
            customerInfo.Score = sp.getInt("Score", 0);
            customerInfo.Id = sp.getInt("Id", 0);
            customerInfo.CustomerType = sp.getInt("CustomerType", 0);
            customerInfo.CustomerTypeName = sp.getString("CustomerTypeName", "");
            customerInfo.HeadImage = sp.getString("HeadImage", "");
            customerInfo.ProvinceName = sp.getString("ProvinceName", "");
            customerInfo.CityName = sp.getString("CityName", "");
            customerInfo.AreaName = sp.getString("AreaName", "");
            customerInfo.EquityCapital = sp.getString("EquityCapital", "");
            customerInfo.Grade = sp.getInt("Grade", 0);
            customerInfo.GradeName = sp.getString("GradeName", "");
            customerInfo.GradeDiscount = sp.getInt("GradeDiscount", 0);
            customerInfo.PromoterId = sp.getInt("PromoterId", 0);
            customerInfo.ServiceOfficerId = sp.getInt("ServiceOfficerId", 0);
            customerInfo.ServiceOfficerNickName = sp.getString("ServiceOfficerNickName", "");
            customerInfo.ServiceOfficerMobile = sp.getString("ServiceOfficerMobile", "");
            customerInfo.ServiceOfficerWeixin = sp.getString("ServiceOfficerWeixin", "");
        }
        // When not logged in, returns null: clearCustomerInfo drops the last logged-in read.
        return customerInfo;
    }

    /**
     * Example: a stored Id of 37 gives true. After clearCustomerInfo the Id is 0, giving false.
     */
    public boolean getIsLogin() {
        sp = context.getSharedPreferences("CustomerInfo", Context.MODE_APPEND);
        return sp.getInt("Id", 0) > 0;
    }


    public void clearCustomerInfo() {
        sp = context.getSharedPreferences("CustomerInfo", Context.MODE_APPEND);

        SharedPreferences.Editor editor = sp.edit();

        // Every field is written back as "" or 0, including Id, so getIsLogin reports false
        // afterwards.
        editor.putString("CustomerName", "");
        editor.putString("AddTime", "");
        editor.putString("Account", "");
        editor.putString("Address", "");
        editor.putInt("CityId", 0);
        editor.putInt("ProvinceId", 0);
        editor.putInt("AreaId", 0);
        editor.putString("IdNo", "");
        editor.putString("Mobile", "");
        editor.putInt("Score", 0);
        editor.putInt("Id", 0);
        editor.putInt("CustomerType", 0);
        editor.putString("CustomerTypeName", "");
        editor.putString("HeadImage", "");
        editor.putString("ProvinceName", "");
        editor.putString("CityName", "");
        editor.putString("AreaName", "");
        editor.putString("EquityCapital", "");
        editor.putInt("Grade", 0);
        editor.putString("GradeName", "");
        editor.putInt("GradeDiscount", 0);
        editor.putInt("PromoterId", 0);
        editor.putInt("ServiceOfficerId", 0);
        editor.putString("ServiceOfficerNickName", "");
        editor.putString("ServiceOfficerMobile", "");
        editor.putString("ServiceOfficerWeixin", "");

        // SharedPreferences applies clear() before the puts at commit time, whatever the call
        // order, so the file ends up holding exactly the empty values written above.
        editor.clear();
        editor.commit();
        customerInfo = null;
    }

}
