/*
 * Serializable wrapper holding a Code, an IsMore flag and a list of ProductCommentBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class ProductComment implements Serializable{
    public int Code;
    public boolean IsMore;
    public List<ProductCommentBean> List;
}
