/*
 * Adapts a user's id, display name and avatar to the IUser interface of the imported chat UI
 * library; the constructor fixes all three values and the getters return them.
 */
package com.lanbevio.hezhong.entity;

import cn.jiguang.imui.commons.models.IUser;

import java.io.Serializable;

public class DefaultUser implements IUser,Serializable {
    private String Id;
    private String DisplayName;
    private String Avatar;

    public DefaultUser(String id,String displayName,String avatar){
        this.Id=id;
        this.DisplayName=displayName;
        this.Avatar=avatar;

    }

    @Override
    public String getId() {
        return Id;
    }

    @Override
    public String getDisplayName() {
        return DisplayName;
    }

    @Override
    public String getAvatarFilePath() {
        // Returns the stored avatar string, unchanged, as the avatar file path.
        return Avatar;
    }

}
