/*
 * Serializable row with an id, a class name, unit name and two submit flags; its PriceInfo is a
 * BigDecimal, unlike the String in PriceBean.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class QuotationAreaPriceBean implements Serializable{
    public int Id;
    public String ClassName;
    public BigDecimal PriceInfo;
    public String UnitName;
    public boolean HasSubmit;
    public boolean NowSubmit;
}
