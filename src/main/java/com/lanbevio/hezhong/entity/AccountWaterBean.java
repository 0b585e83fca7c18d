package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 账户流水
 *
 */
public class AccountWaterBean implements Serializable {
    /**
     * Id : 0
     * AddTime : 2018-08-12 14:39:02
     * Type : 订单结算
     * Value : -0.03
     * Remark : 批发订单：20180812143807437
     * CustomerId : 0
     */
    public int Id;
    public String AddTime;
    public String Type;
    /**
     * Value is text such as "-0.03", sign included; parse it before doing arithmetic.
     */
    public String Value;
    public String Remark;
    public int CustomerId;
}
