/*
 * Serializable record of one news item with public fields for ids, title, content, picture URL,
 * source, add time, link, read count and description.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class NewsBean implements Serializable{
    public int Code;
    public int Id;
    public int InformationClassId;
    public String Title;
    public String Content;
    public String PicUrl;
    public String Source;
    public String AddTime;
    public String Url;
    public int ReadCount;
    public String Description;
}
