/*
 * Has the same field set as MessageClassBean: id, class name, add time and Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class NewsClassBean implements Serializable {
    public int Id;
    public String ClassName;
    public String AddTime;
    public int Code;
}
