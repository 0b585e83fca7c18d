/*
 * One cart line: product id, name and thumbnail, BigDecimal sell and market prices, quantity and
 * minimum order count, the Seckill fields, and a local IsChecked selection flag.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 购物车
 *
 */
public class CartBean implements Serializable {

    /**
     * Id : 0
     * ProductId : 0
     * ProductName :
     * ProductThumbPic :
     * ProductSellPrice : 0.0
     * ProductMarketPrice : 0.0
     * ProductCount : 0
     * MinOrderCount : 0
     * ProductClassId : 0
     * AddTime :
     * IsSeckill : 0
     * SeckillCount : 0
     * SeckillAvailableCount : 0
     * SeckillTime :
     * CustomerId : 0
     * IsMedicineGroup : 0
     * IsChecked : false
     */
    public int Id;
    public int ProductId;
    public String ProductName;
    public String ProductThumbPic;
    public BigDecimal ProductSellPrice;
    public BigDecimal ProductMarketPrice;
    public int ProductCount;
    public int MinOrderCount;
    public int ProductClassId;
    public String AddTime;
    /**
     * IsSeckill and IsMedicineGroup are int flags in the sample, not booleans.
     */
    public int IsSeckill;
    public int SeckillCount;
    public int SeckillAvailableCount;
    public String SeckillTime;
    public int CustomerId;
    public int IsMedicineGroup;
    /**
     * Defaults to false for beans built with new.
     */
    public boolean IsChecked=false;
}
