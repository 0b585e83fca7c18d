/*
 * Serializable reason with an id, its text, an int Sort, an add time and an isChoose flag that
 * starts false.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class SellOrderCancelReasonBean implements Serializable {
    public int Id;
    public String Reason;
    public int Sort;
    public String AddTime;
    public boolean isChoose = false;
}
