/*
 * Serializable wrapper holding a Code, an IsMore flag and a list of ScoreWaterBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreWater implements Serializable{

    public int Code;
    public boolean IsMore;
    public List<ScoreWaterBean> List;
}
