/*
 * Serializable search record holding a customer id, the search text and an int Menu value.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ProductSearchRecordBean implements Serializable{
    public int CustomerId;
    public String SearchValue;
    public int Menu;
}
