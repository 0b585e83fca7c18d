/*
 * Describes one breeding record of a customer: variety id, name and unit, the Scale as an int, an
 * AddTime string and the owning CustomerId.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 养殖信息
 *
 */
public class CustomerBreedBean implements Serializable {
    /**
     * Id : 0
     * Variety : 0
     * VarietyName :
     * VarietyUnit
     * Scale : 0
     * AddTime :
     * CustomerId :
     */
    public int Id;
    public int Variety;
    public int Scale;
    public String VarietyName;
    public String VarietyUnit;
    public String AddTime;
    public int CustomerId;
}
