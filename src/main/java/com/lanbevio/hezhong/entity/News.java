/*
 * Serializable list wrapper holding a Code, an IsMore flag and a list of NewsBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class News implements Serializable{
    public int Code;
    public boolean IsMore;
    public List<NewsBean> List;
}
