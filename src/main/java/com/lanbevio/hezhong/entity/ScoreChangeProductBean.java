/*
 * Serializable item with an id, an int Score, a name, a description, an add time, a thumbnail and
 * an int Quantity.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ScoreChangeProductBean implements Serializable {
    public int Id;
    public int Score;
    public String Name;
    public String Description;
    public String AddTime;
    public String ThumbPic;
    public int Quantity;
}
