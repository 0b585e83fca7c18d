package com.lanbevio.hezhong.entity;

import java.io.Serializable;

/**
 * 我的养殖场图片
 *
 */
public class CustomerFarmImageBean implements Serializable {

    /**
     * Code : 1
     * Id : 0
     * FarmPanoramicImage : string
     * CustomerAndFarmImage : string
     * FarmImage : string{break}string{break}
     * RefuseReason : string
     * Status : 0
     */
    public int Code;
    public int Id;
    public String FarmPanoramicImage; // string  农场全景图
    public String CustomerAndFarmImage;  // string  客户正脸照 门店照 农场照二合一图
    /**
     * String.split reads its argument as a regex, where "{" is special, so split on
     * Pattern.quote("{break}").
     */
    public String FarmImage;  // string 农场图，若多张以 {break} 分隔
    public String RefuseReason;
    public int Status;  // 0:待审核 -1:拒绝 1:通过
}
