/*
 * Holds one page of coupons: a Code, an IsMore flag and the CouponBean list, named after the
 * sample JSON keys in the class comment.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 *
 */
public class Coupon implements Serializable {

    /**
     * Code : 1
     * List : [{"Id":0,"Name":"","CustomerId":0,"ProductId":0,"CouponMoney":0,"Status":0,"MinimumAmount":0,"ExpireDate":"","Remark":"","CanUse":false}]
     * IsMore : false
     */
    public int Code;
    public boolean IsMore;
    public List<CouponBean> List;
}
