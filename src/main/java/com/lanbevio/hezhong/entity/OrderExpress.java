/*
 * Serializable wrapper holding a Code, an express order number, a company name and a list of
 * OrderExpressBean steps.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class OrderExpress implements Serializable{
    public int Code;
    public String ExpressOrderNo;
    public String ExpressCompanyName;
    public List<OrderExpressBean> List;
}
