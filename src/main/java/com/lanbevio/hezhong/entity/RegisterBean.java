/*
 * Serializable result holding an int Id and a Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class RegisterBean implements Serializable{
    public int Id;
    public int Code;
}
