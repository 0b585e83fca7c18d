/*
 * Serializable holder of int totals: cart, favourite, browse and coupon counts, a bonus value,
 * four order counts split by order state, and Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class MyTotalBean implements Serializable{
    public int CartCount;
    public int FavorCount;
    public int BrowseCount;
    public int CouponCount;
    public int Bonus;

    public int OrderNoPayCount;
    public int OrderNoDeliverCount;
    public int OrderNoReceiveCount;
    public int OrderNoCommentCount;

    public int Code;
}
