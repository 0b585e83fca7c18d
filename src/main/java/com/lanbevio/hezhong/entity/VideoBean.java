/*
 * Serializable video record with an id, title, source, URL and poster URL, a description, an int
 * play count and an add time.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class VideoBean implements Serializable{
    public int Id;
    public String Title;
    public String Source;
    public String Url;
    public String PosterUrl;
    public String Description;
    public int PlayCount;
    public String AddTime;
}
