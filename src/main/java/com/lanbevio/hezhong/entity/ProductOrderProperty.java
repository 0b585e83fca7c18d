/*
 * Serializable wrapper pairing a Code with a list of ProductOrderPropertyBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class ProductOrderProperty implements Serializable{
    public int Code;
    public List<ProductOrderPropertyBean> List;
}
