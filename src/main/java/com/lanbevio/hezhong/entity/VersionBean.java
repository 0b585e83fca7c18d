/*
 * Serializable holder of a Code, an int Version and a Url string.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class VersionBean implements Serializable {
    public int Code;
    public int Version;
    public String Url;
}
