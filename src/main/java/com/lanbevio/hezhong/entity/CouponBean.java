package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 优惠券
 *
 */
public class CouponBean implements Serializable {

    /**
     * Id : 0
     * Name :
     * CustomerId : 0
     * ProductId : 0
     * CouponMoney : 0.0
     * Status : 0
     * MinimumAmount : 0.0
     * ExpireDate :
     * Remark :
     * CanUse : false
     */
    public int Id;
    public String Name;
    public int CustomerId;
    /**
     * Both money fields are BigDecimal and stay null until set, so check them before comparing.
     */
    public BigDecimal CouponMoney;
    public int Status;
    public BigDecimal MinimumAmount;
    public String ExpireDate;
    public String Remark;
    public int ProductId;
    /**
     * CanUse is a plain boolean and defaults to false.
     */
    public boolean CanUse;
}
