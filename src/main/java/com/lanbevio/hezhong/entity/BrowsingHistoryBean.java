/*
 * One browsing-history group: a Code, a Date string and the ProductBean list under it, used as one
 * element of BrowsingHistory.List.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览历史
 *
 */
public class BrowsingHistoryBean implements Serializable {

    /**
     * Code : 1
     * ListProduct : [{"Code":1,"Id":0,"BarCode":"","ThumbPic":"","CommonName":"","Name":"","CustomerId":0,"CustomerName":"","ProductClassId":0,"RxMedicine":0,"VarietyId":0,"VarietyName":"","VarietyUnit":"","FactoryName":"","SpecificationUse":"","StockInfo":0,"MinOrderCount":0,"SellPrice":0,"Description":"","Pic":"","MarketPrice":0,"IsMedicineGroup":0,"Value":"","BrandName":"","AddTime":"","Type":0,"Remark":""}]
     * Date :
     */
    public int Code;
    /**
     * Kept as the raw string from the response; the sample shows it empty.
     */
    public String Date;
    public List<ProductBean> ListProduct;
}
