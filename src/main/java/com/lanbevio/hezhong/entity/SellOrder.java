/*
 * Serializable wrapper holding a Code, an IsMore flag and a list of SellOrderBean orders.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class SellOrder implements Serializable{
    public int Code;
    public boolean IsMore;
    public List<SellOrderBean> List;
}
