package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 地区
 *
 */
public class AreaBean implements Serializable {

    /**
     * Id : 1
     * Sort : 0
     * CityName : 测试市
     * ParentId : 23
     * LayerId : 2
     * CreatedDate : 2017-03-31 14:31:56
     */
    public int Id;
    public int Sort;
    public String CityName;
    public int ParentId;
    public int LayerId;
    /**
     * CreatedDate is text in the form "2017-03-31 14:31:56", not a date type.
     */
    public String CreatedDate;
}
