/*
 * Holds message classes: a Code and the MessageClassBean list from the sample JSON.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class MessageClass implements Serializable {

    /**
     * Code : 1
     * List : [{"Id":0,"Name":"","ParentId":0,"Sort":0}]
     */
    public int Code;
    public List<MessageClassBean> List;
}
