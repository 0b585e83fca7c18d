/*
 * Holds one page of account-statement records: a result Code, an IsMore flag and the
 * AccountWaterBean list, named after the sample JSON keys in the class comment.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 账户流水
 *
 */
public class AccountWater implements Serializable {

    /**
     * Code : 1
     * List : [{"Id":0,"AddTime":"2018-08-12 14:39:02","Type":"订单结算","Value":"-0.03","Remark":"批发订单：20180812143807437","CustomerId":0}]
     * IsMore : false
     */
    public int Code;
    public boolean IsMore;
    public List<AccountWaterBean> List;
}
