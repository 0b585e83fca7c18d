/*
 * Holds the customer address list response: a Code and the CustomerAddressBean list, with field
 * names matching the sample JSON in the class comment.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户地址列表
 *
 */
public class CustomerAddress implements Serializable {

    /**
     * Code : 1
     * List : [{"Id":1,"CustomerId":1,"ProvinceId":1,"CityId":3,"AreaId":5,"Address":"","AddTime":"2017-08-14","Contact":"","Mobile":"","IsDefault":0,"ProvinceName":"","CityName":"","AreaName":""}]
     */
    public int Code;
    public List<CustomerAddressBean> List;
}
