/*
 * Holds one page of messages: a Code, an IsMore flag and the MessageBean list, per the sample
 * JSON.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class Message implements Serializable {
    /**
     * Code : 1
     * List : [{"Id":0,"Title":"","Url":"","PicUrl":"","AddTime":""}]
     * IsMore : false
     */
    public int Code;
    public boolean IsMore;
    public List<MessageBean> List;
}
