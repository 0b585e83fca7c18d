/*
 * One quote entry: its price class id and name, the PriceInfo amount as BigDecimal, and a Date
 * string.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 实时报价
 *
 */
public class CurrentPriceBean implements Serializable {

    /**
     * Id : 0
     * PriceClassId : 0
     * PriceClassName :
     * PriceInfo : 0.0
     * Date :
     */
    public int Id;
    public int PriceClassId;
    public String PriceClassName;
    public BigDecimal PriceInfo;
    public String Date;
}
