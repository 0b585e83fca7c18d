/*
 * One rule: OrderPrice and ReducePrice as BigDecimal amounts, with StartTime, EndTime and AddTime
 * kept as strings from the response.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 满减
 *
 */
public class FullReductionBean implements Serializable {

    /**
     * Id : 0
     * Name :
     * OrderPrice : 0.0
     * ReducePrice : 0.0
     * StartTime :
     * EndTime :
     * AddTime :
     */
    public int Id;
    public String Name;
    public BigDecimal OrderPrice;
    public BigDecimal ReducePrice;
    public String StartTime;
    public String EndTime;
    public String AddTime;
}
