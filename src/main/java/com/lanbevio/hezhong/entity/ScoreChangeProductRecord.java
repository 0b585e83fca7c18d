/*
 * Serializable wrapper holding a Code, an IsMore flag and a list of ScoreChangeProductRecordBean
 * entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreChangeProductRecord implements Serializable{
    public int Code;
    public boolean IsMore;
    public List<ScoreChangeProductRecordBean> List;
}
