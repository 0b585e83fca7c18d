/*
 * Holds a region lookup result: a Code and the AreaBean list, with field names matching the sample
 * JSON keys.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 地区
 *
 */
public class Area implements Serializable {

    /**
     * Code : 1
     * List : [{"Id":1,"Sort":0,"CityName":"测试市","ParentId":23,"LayerId":2,"CreatedDate":"2017-03-31 14:31:56"}]
     */
    public int Code;
    public List<AreaBean> List;
}
