/*
 * Serializable wrapper pairing a Code with a list of NewsClassBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class NewsClass implements Serializable{
    public int Code;
    public List<NewsClassBean> List;
}
