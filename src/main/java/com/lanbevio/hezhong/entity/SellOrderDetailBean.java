/*
 * Serializable order line holding a product id, name and thumbnail, a count, a BigDecimal unit
 * price and sum, and order and parent ids.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedList;

public class SellOrderDetailBean implements Serializable{
    public int ProductId;
    public String AddTime;
    public int OrderId;
    public int ProductCount;
    public String ProductThumbPic;
    public int Id;
    public BigDecimal ProductSellPrice;
    public String ProductName;
    public BigDecimal ProductSum;
    public int ParentId;
    public int Code;
    /**
     * Starts as an empty LinkedList rather than null, so pictures can be added straight away; both
     * LinkedList and Picture are Serializable, so the bean stays serializable.
     */
    public LinkedList<Picture> CommentPictures = new LinkedList<>();
}
