/*
 * Holds browsing history as nested lists: a Code and a list of BrowsingHistoryBean groups, each
 * carrying its own Date and the ProductBean items under it, as in the nested sample JSON.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览历史
 *
 */
public class BrowsingHistory implements Serializable {

    /**
     * Code : 1
     * List : [{"Code":1,"Date":"","ListProduct":[{"Code":1,"Id":0,"BarCode":"","ThumbPic":"","CommonName":"","Name":"","CustomerId":0,"CustomerName":"","ProductClassId":0,"RxMedicine":0,"VarietyId":0,"VarietyName":"","VarietyUnit":"","FactoryName":"","SpecificationUse":"","StockInfo":0,"MinOrderCount":0,"SellPrice":0,"Description":"","Pic":"","MarketPrice":0,"IsMedicineGroup":0,"Value":"","BrandName":"","AddTime":"","Type":0,"Remark":""}]}]
     */
    public int Code;
    public List<BrowsingHistoryBean> List;
}
