/*
 * Serializable wrapper pairing a Code with a list of VideoBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class Video implements Serializable{
    public int Code;
    public List<VideoBean> List;
}
