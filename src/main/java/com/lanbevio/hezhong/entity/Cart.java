/*
 * Holds the shopping cart response: a Code and the CartBean list, with field names taken from the
 * keys of the sample JSON in the class comment.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车
 *
 */
public class Cart implements Serializable {

    /**
     * Code : 1
     * List : [{"Id":0,"ProductId":0,"ProductName":"","ProductThumbPic":"","ProductSellPrice":0,"ProductMarketPrice":0,"ProductCount":0,"MinOrderCount":0,"ProductClassId":0,"AddTime":"","IsSeckill":0,"SeckillCount":0,"SeckillAvailableCount":0,"SeckillTime":"","CustomerId":0,"IsMedicineGroup":0,"IsChecked":false}]
     */
    public int Code;
    public List<CartBean> List;
}
