/*
 * Serializable holder of a single int Count alongside Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ProductKindCountInCartBean implements Serializable {
    public int Count;
    public int Code;
}
