package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 *
 */
public class CustomerInfo implements Serializable {

    /**
     * Code : 1
     * Id : 0
     * CustomerName :
     * Mobile :
     * HeadImage :
     * Grade : 0
     * GradeName :
     * GradeDiscount : 0
     * EquityCapital : 0.0
     * ProvinceId : 0
     * CityId : 0
     * AreaId : 0
     * Address :
     * ServiceOfficerId : 0
     * ServiceOfficerWeixin :
     * ServiceOfficerMobile :
     * ServiceOfficerNickName :
     * AddTime :
     * Account :
     * Token :
     * CustomerType : 0
     * CustomerTypeName : 日常零售客户-小白
     * IdNo :
     * PromoterId : 0
     * ProvinceName :
     * CityName :
     * AreaName :
     */
    public int Code;
    public int Id;
    public String CustomerName;
    public String Mobile;
    public String HeadImage;
    public int Grade;
    public String GradeName;
    public int GradeDiscount;
    /**
     * EquityCapital is a String even though the sample shows it as 0.0, so parse it before
     * comparing.
     */
    public String EquityCapital;
    /**
     * Score, BreedImageList and BreedScale are absent from the sample; until set they are 0, null
     * and null.
     */
    public int Score;
    public int AreaId;
    public int CityId;
    public String CityName;
    public String AreaName;
    public int ProvinceId;
    public String ProvinceName;
    public String Address;
    public int ServiceOfficerId;
    public String ServiceOfficerWeixin;
    public String ServiceOfficerMobile;
    public String ServiceOfficerNickName;
    public String AddTime;
    public String Account;
    public String Token;
    public int CustomerType;
    public String CustomerTypeName;
    public String IdNo;
    /**
     * The province, city and area ids travel with matching name fields; nothing here keeps the two
     * in sync.
     */
    public int PromoterId; //推广员编号
    public List<String> BreedImageList;
    public List<CustomerBreedBean> BreedScale;
}
