/*
 * Serializable wrapper holding a Code, an IsMore flag and a list of ProductBean items.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable{
    public int Code;
    public boolean IsMore;
    public List<ProductBean> List;
}
