/*
 * Serializable holder of one step's time string and description.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class OrderExpressBean implements Serializable{
    public String StepTime;
    public String Description;
}
