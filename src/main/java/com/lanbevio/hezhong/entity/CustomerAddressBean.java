package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 用户地址列表
 *
 */
public class CustomerAddressBean implements Serializable {

    /**
     * Id : 1
     * CustomerId : 1
     * ProvinceId : 1
     * CityId : 3
     * AreaId : 5
     * Address :
     * AddTime : 2017-08-14
     * Contact :
     * Mobile :
     * IsDefault : 0
     * ProvinceName :
     * CityName :
     * AreaName :
     */
    public int Id;
    public int CustomerId;
    /**
     * Each region is carried both as an id and as a name field; the two are set independently.
     */
    public int ProvinceId;
    public int CityId;
    public int AreaId;
    public String Address;// 地址
    public String AddTime;// 时间
    public String Contact;// 收货人
    public String Mobile;// 电话
    /**
     * IsDefault is an int flag, 0 in the sample.
     */
    public int IsDefault;
    public String ProvinceName;
    public String CityName;
    public String AreaName;
}
