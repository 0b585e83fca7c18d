/*
 * Serializable holder of a URL string, an int Source and a product id.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class Picture implements Serializable{
    public String Url;
    public int Source;
    public int ProductId;
}
