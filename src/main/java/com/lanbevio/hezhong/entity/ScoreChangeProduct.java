/*
 * Serializable wrapper pairing a Code with a list of ScoreChangeProductBean entries.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreChangeProduct implements Serializable{
    public int Code;
    public List<ScoreChangeProductBean> List;
}
