/*
 * Holds a calendar cell's display Text and its Color as an int.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 日历控件
 *
 */
public class CalendarBean implements Serializable {
    public String Text;
    public int Color;
}
