/*
 * Plain Serializable holder of an id, class name, add time and Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class MessageClassBean implements Serializable{
    public int Id;
    public String ClassName;
    public String AddTime;
    public int Code;
}
