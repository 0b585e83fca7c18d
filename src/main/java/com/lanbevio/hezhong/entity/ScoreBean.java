/*
 * Serializable holder of an int Score alongside Code.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class ScoreBean implements Serializable{

    /**
     * Code : 0
     * Score : 0
     */

    public int Code;
    public int Score;
}
