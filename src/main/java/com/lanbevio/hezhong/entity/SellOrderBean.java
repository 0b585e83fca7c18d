/*
 * Serializable order record with contact and address strings, timestamps, BigDecimal money fields,
 * an embedded OrderInvoiceBean, int status and pay fields, and a list of SellOrderDetailBean
 * lines.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SellOrderBean implements Serializable{
    public int Id;
    public String AddTime;//订单时间
    public String Address;//收货地址
    public String LastExpressInfo;
    public int CustomerId;
    public int ScoreChange;
    public BigDecimal ProductSum;
    public String PayTime;
    public String DeliverTime;
    public String Mobile;
    public String OrderNo;
    public String Contact;
    /**
     * Invoice stays null unless it is assigned; whether an invoice is wanted is carried separately
     * by the int IsInvoice.
     */
    public OrderInvoiceBean Invoice;
    /**
     * OrderStatusEnum.getStatusName(Status) turns this int into its display name, or an empty
     * string for a code the enum lacks.
     */
    public int Status;//0-待付款 1-待发货 2-待收货 3 待评价 4 已评价 100 已取消
    public int Code;
    public String Remark;
    public List<SellOrderDetailBean> DetailList;
    public BigDecimal ReducePrice;
    public BigDecimal CouponMoney;
    public String ReceiveTime;//送达时间
    public int PayType; // 支付类型
    public String TradeNo; //支付平台订单号
    public BigDecimal Discount;//优惠金额
    public int IsPayBack;
    /**
     * 0 不需要发票 1需要发票
     */
    public int IsInvoice;
    public BigDecimal ExpressFee;
    public BigDecimal OrderPrice;
}
