/*
 * Serializable holder of a Mobile string, a ValidCode string and Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ValidCode implements Serializable{
    public String Mobile;
    public String ValidCode;
    public int Code;
}
