/*
 * Holds a discount result: a coupon id, a BigDecimal coupon amount and an int Discount.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 优惠
 *
 */
public class DiscountBean implements Serializable {
    public int Code;
    public int CouponId;
    public BigDecimal CouponMoney;
    public int Discount;
}
