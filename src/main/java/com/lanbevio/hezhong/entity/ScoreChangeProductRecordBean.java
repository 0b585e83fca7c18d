/*
 * Serializable record with an id, an int Status, the ScoreChangeProduct as a plain String, a
 * thumbnail and an add time.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ScoreChangeProductRecordBean implements Serializable{
    public int Id;
    public int Status;
    public String ScoreChangeProduct;
    public String ThumbPic;
    public String AddTime;
}
