/*
 * Serializable wrapper pairing a Code with a list of PriceClassBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class PriceClass implements Serializable{
    public int Code;
    public List<PriceClassBean> List;
}
