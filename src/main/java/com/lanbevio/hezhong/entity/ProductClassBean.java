/*
 * Serializable product class with an id, a name, an int Sort, a class image string and an add
 * time.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ProductClassBean implements Serializable{
    public int Id;
    public String ClassName;
    public int Sort;
    public String ClassImage;
    public String AddTime;
}
