package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 微信充值
 *
 */
public class ChargeBean implements Serializable {

    /**
     * Code : 1
     * Msg :
     * OrderNo : string
     * OrderString : string
     * PrepayId :
     * TimeStamp :
     * NonceStr :
     * Sign : string
     * OrderId : 0
     */

    public int Code;
    public String Msg;
    public String OrderNo;
    /**
     * Which fields are filled depends on the channel: OrderString for Alipay, or PrepayId with
     * TimeStamp, NonceStr and Sign for WeChat.
     */
    public String OrderString;// 支付宝支付请求参数
    public String PrepayId;// 微信支付请求提交参数
    public String TimeStamp;// 时间戳
    public String NonceStr;// 随机串
    public String Sign; // 签名数据
    public int OrderId;
}
