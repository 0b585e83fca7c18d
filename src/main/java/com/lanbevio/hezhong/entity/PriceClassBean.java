/*
 * Serializable price class with an id, a name, an int Sort value and an add time.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class PriceClassBean implements Serializable {
    public int Id;
    public String ClassName;
    public int Sort;
    public String AddTime;
}
