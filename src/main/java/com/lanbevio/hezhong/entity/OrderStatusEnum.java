/*
 * Enum pairing each order status with a display name and an int code; getStatusName maps a code
 * back to its name.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public enum OrderStatusEnum implements Serializable{
    StatusOrderAll("全部", -1),
    StatusNoPay("待付款", 0),
    StatusNoDeliver("待发货", 1),
    StatusNoReceive("待收货", 2),
    StatusReceiveWaitComment("已签收,待评价", 3),
    StatusHasComment("已评价", 4),
    BankTransfer("待财务审核", 5),
    QrCode("待财务审核", 6),
    AdditionComment("已追加评论", 7),
    ManualTrans("待管理员审核", 8),
    Returned("已退货", 9),
    StatusOrderChange("退换货", 10),
    StatusOrderCancel("已取消", 100);
    OrderStatusEnum(String name, int code){
        this.name = name;
        this.code = code;
    }

    private String name;
    private int code;

    public String getName() {
        return name;
    }
    public int getCode() {
        return code;
    }


    /**
     * Scans values() in declaration order and returns the name of the first constant whose code
     * matches; codes 5 and 6 give the same name, and an unknown code such as 11 returns an empty
     * string rather than null.
     */
    public static String getStatusName(int code) {
        for (OrderStatusEnum ose : values()) {
            if (ose.getCode() == code) {
                return ose.getName();
            }
        }
        return "";
    }
}
