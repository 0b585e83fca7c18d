/*
 * Holds hot search keywords as plain strings in List, plus the result Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 热门搜索
 *
 */
public class HotSearchBean implements Serializable {

    /**
     * Code : 1
     * List : ["牛","羊"]
     */
    public int Code;
    public List<String> List;
}
