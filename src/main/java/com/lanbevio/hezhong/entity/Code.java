package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 200  Code=-1；
 * 操作异常  Code=-2；
 * 未登录  Code=-3
 * 微信code未获取   Code=-4
 *
 */
public class Code implements Serializable {

    /**
     * Code : -1
     * Msg : 操作成功
     */
    public int Code;
    /**
     * Msg carries the server's text for Code; the sample pairs Code -1 with 操作成功.
     */
    public String Msg;
}
