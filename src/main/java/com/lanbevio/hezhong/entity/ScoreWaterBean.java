/*
 * Serializable entry with an id, a customer id, a name, an int Value, an add time and a remark.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ScoreWaterBean implements Serializable{

    public int Id;
    public int CustomerId;
    public String Name;
    public int Value;
    public String AddTime;
    public String Remark;
}
