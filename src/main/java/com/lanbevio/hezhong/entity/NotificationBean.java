/*
 * Holder of three public strings: type, title and value; unlike its neighbours, it does not
 * implement Serializable.
 */
package com.lanbevio.hezhong.entity;

public class NotificationBean {
    /**
     * 通知的类型
     */
    public String type;

    /**
     * 通知的title
     */
    public String title;

    /**
     * 通知的键值对
     */
    public String value;
}
