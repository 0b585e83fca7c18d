/*
 * Serializable coupon record with activity and coupon names, a remark, a BigDecimal CouponMoney,
 * expiry and add time strings, an int Status and Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class RedPacketBean implements Serializable{
    public String ActivityName;
    public BigDecimal CouponMoney;
    public String CouponName;
    public String CouponRemark;
    public String ExpireDate;
    public int Status;
    public String AddTime;
    public int Code;
}
