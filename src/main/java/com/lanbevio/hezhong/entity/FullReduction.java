/*
 * Holds the spend-and-reduce rule list: a Code and FullReductionBean entries, named after the
 * sample JSON keys.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 满减
 *
 */
public class FullReduction implements Serializable {

    /**
     * Code : 1
     * List : [{"Id":0,"Name":"","OrderPrice":0,"ReducePrice":0,"StartTime":"","EndTime":"","AddTime":""}]
     */
    public int Code;
    public List<FullReductionBean> List;
}
