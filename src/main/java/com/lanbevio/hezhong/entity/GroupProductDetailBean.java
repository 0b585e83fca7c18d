/*
 * Carries one product's cart image, name, id, BigDecimal sell price, quantity, minimum order count
 * and class id.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品详情
 *
 */
public class GroupProductDetailBean implements Serializable {
    public String CartImage;
    public String ProductName;
    public int MinOrderCount;
    public int ProductId;
    public BigDecimal SellPrice;
    public int ProductCount;
    public int ProductClassId;
}
