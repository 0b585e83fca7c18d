/*
 * Serializable wrapper pairing a Code with a list of ProductClassBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class ProductClass implements Serializable{
    public int Code;
    public List<ProductClassBean> List;
}
