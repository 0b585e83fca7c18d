/*
 * Holds a favourite-check reply: a Code and whether the product is favourited.
 */
package com.lanbevio.hezhong.utili;

import java.io.Serializable;

/**
 * 商品是否已收藏
 */
public class CheckProductFavorBean implements Serializable {

    public int Code;
    public boolean IsFavor;
}
