/*
 * Serializable result grouping three lists, of ProductBean, NewsBean and CurrentPriceBean,
 * alongside a Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean implements Serializable{
    public List<ProductBean> ListProduct;
    public List<NewsBean> ListNews;
    public List<CurrentPriceBean> ListPrice;
    public int Code;
}
