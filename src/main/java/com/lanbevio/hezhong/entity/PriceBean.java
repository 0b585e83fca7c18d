/*
 * Serializable price row: id, date, price class id and name, unit name, and a PriceInfo that is a
 * String here.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class PriceBean implements Serializable{
    public int Id;
    public String Date;
    public int PriceClassId;
    public String PriceClassName;
    public String PriceInfo;
    public String UnitName;
}
