/*
 * Serializable set of int comment counts: good, normal, bad, with pictures and re-comments, plus
 * Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ProductCommentCountBean implements Serializable{
    public int GoodCount;
    public int NormalCount;
    public int BadCount;
    public int HasPicCount;
    public int ReCommentCount;
    public int Code;
}
