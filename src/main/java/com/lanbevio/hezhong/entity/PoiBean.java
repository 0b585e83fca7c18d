/*
 * Serializable named point with Lat and Lng as strings and an isSelected flag that starts false.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class PoiBean implements Serializable{
    public String Name;
    public String Lat;
    public String Lng;
    public boolean isSelected = false;
}
