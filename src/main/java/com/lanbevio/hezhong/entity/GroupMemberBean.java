/*
 * Holds a group member's user name, nick name and avatar as a local File.
 */
package com.lanbevio.hezhong.entity;

import java.io.File;
import java.io.Serializable;

/**
 * 群组成员
 *
 */
public class GroupMemberBean implements Serializable {
    public String UserName;
    public String NickName;
    public File AvatarFile;
    public int type = 0;//0-正常，1-删除
}
