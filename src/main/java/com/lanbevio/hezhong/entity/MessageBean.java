/*
 * One message item with its title, link Url, picture Url, class name and add time; Code and
 * MessageClassName are absent from the sample.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class MessageBean implements Serializable {
    /**
     * Id : 0
     * Title :
     * Url :
     * PicUrl :
     * AddTime :
     */
    public int Code;
    public int Id;
    public String Title;
    public String Url;
    public String MessageClassName;
    public String PicUrl;
    public String AddTime;
}
