/*
 * Serializable product record with public fields for images, names, codes and specifications,
 * three BigDecimal prices, seckill counts and time, a comment summary with pictures, an image list
 * and nested group details.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductBean implements Serializable{
    public String BannerImage;
    public String CartImage;
    public String AddTime;
    public String PackSpecification;
    /**
     * SellPrice, MarketPrice and CostPrice are BigDecimal, so arithmetic on them needs BigDecimal
     * methods rather than operators, and each stays null until it is assigned.
     */
    public BigDecimal SellPrice;
    public String ProductName;
    public String OrderSpecification;
    public String UPCCode;
    public String UnitName;
    public int ProductClassId;
    public int Unit;
    public String Weight;
    public String Description;
    public int MinOrderCount;
    public String ThumbPic;
    public int Code;
    public String ExpirationDate;
    public String StandardNum;
    public String CommentCustomerHeadImage;
    public int Id;
    public String ApprovalNum;
    public String CommentCustomerName;
    public String Content;
    public BigDecimal MarketPrice;
    public String ProductCode;
    public int SeckillAvailableCount;
    public String CommentContent;
    public int MonthSellCount;
    public List<String> CommentPics;
    public BigDecimal CostPrice;
    public int SeckillCount;
    public int Status;
    public String SeckillTime;
    /**
     * IsSeckill and IsMedicineGroup are ints while IsGroup is a boolean, so tests on them take
     * different forms.
     */
    public int IsSeckill;
    public int CommentCount;
    public List<GroupProductDetailBean> GroupDetailList;
    public boolean IsGroup;
    public List<String> ImageList;
    public int IsMedicineGroup;
}
