/*
 * Serializable result holding a Code and a HeadImage string.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class UploadHeadImageBean implements Serializable{
    public int Code;
    public String HeadImage;
}
