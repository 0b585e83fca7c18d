/*
 * Serializable holder of a Code, a list of strings, a Msg string and an int Total.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class Sign implements Serializable {
    public int Code;
    public List<String> List; // 已签,未签
    public String Msg;
    public int Total; // 签到奖励能量数
}
