/*
 * Serializable property row with an id, a product id, a name, an add time and an int Count.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ProductOrderPropertyBean implements Serializable {
    public int Id;
    public int ProductId;
    public String Name;
    public String AddTime;
    public int Count;
}
