/*
 * Enumerates message categories, each with a display name and a numeric code from 0 to 3.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 消息分类
 *
 */
public enum MenuEnum implements Serializable {
    All("所有", 0),
    Product("商品", 1),
    Message("消息", 2),
    News("资讯", 3);

    private String name;
    private int code;

    MenuEnum(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() in order; an unknown code such as 9 returns the empty string rather than
     * null.
     */
    public static String getStatusName(int code) {
        for (MenuEnum e : MenuEnum.values()) {
            if (e.getCode() == code) {
                return e.getName();
            }
        }
        return "";
    }
}
