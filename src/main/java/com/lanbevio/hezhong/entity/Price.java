/*
 * Serializable wrapper holding a Code, an IsMore flag and a list of PriceBean rows.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class Price implements Serializable{
    public int Code;
    public boolean IsMore;
    public List<PriceBean> List;
}
