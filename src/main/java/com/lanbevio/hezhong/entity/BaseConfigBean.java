/*
 * Holds base configuration from the server: the express fee and order-sum limit as BigDecimal,
 * plus poster, floating-poster, red-packet and express-template settings. Field names follow the
 * JSON keys, though the sample in the class comment lists only some of them.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 基础配置
 *
 */
public class BaseConfigBean implements Serializable {

    /**
     * Code : 1
     * ExpressFee : 2.0
     * OrderSumLimit : 0
     * PosterUrl :
     * PosterTargetId : 0
     * PosterTargetMenu : 0
     * SuspendPosterUrl :
     * SuspendPosterTargetId : 0
     * SuspendPosterTargetMenu : 0
     * ExpressTemplateId : 0
     * ExpressTemplateName :
     */
    public int Code;
    /**
     * BigDecimal keeps these money amounts exact, unlike double.
     */
    public BigDecimal ExpressFee;
    public BigDecimal OrderSumLimit;
    public int MinePosterTargetProductId;
    public int RedPacketActivityId;
    public String PosterUrl;
    public int PosterTargetId;
    public int PosterTargetMenu;
    public String MinePosterUrl;
    public String SuspendPosterUrl;
    public boolean ExistRedPacketActivity;
    public String RedPacketPosterUrl;
    public int SuspendPosterTargetId;
    public int SuspendPosterTargetMenu;
    public int ExpressTemplateId;
    public String ExpressTemplateName;
}
