/*
 * Holds a price quote response: a Code and the CurrentPriceBean list, matching the sample JSON
 * keys.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实时报价
 *
 */
public class CurrentPrice implements Serializable {

    /**
     * Code : 1
     * List : [{"Id":0,"PriceClassId":0,"PriceClassName":"","PriceInfo":0,"Date":""}]
     */
    public int Code;
    public List<CurrentPriceBean> List;
}
