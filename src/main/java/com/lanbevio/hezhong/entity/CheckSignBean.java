package com.lanbevio.hezhong.entity;

/**
 * 签到
 */
public class CheckSignBean {
    /**
     * Code : 1
     * Result : false
     */

    public int Code;
    /**
     * Unlike the other beans, this class is not Serializable, so it cannot be passed as a
     * Serializable extra.
     */
    public boolean Result;
}
