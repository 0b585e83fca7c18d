/*
 * Serializable wrapper pairing a Code with a list of QuotationAreaPriceBean rows.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class QuotationAreaPrice implements Serializable{
    public int Code;
    public List<QuotationAreaPriceBean> List;
}
