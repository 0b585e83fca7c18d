/*
 * Serializable wrapper pairing a Code with a list of SellOrderCancelReasonBean reasons.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class SellOrderCancelReason implements Serializable {
    public int Code;
    public List<SellOrderCancelReasonBean> List;
}
