package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * ListImage and ReCommentListImage stay null until assigned; check both before iterating or
 * counting images.
 */
public class ProductCommentBean implements Serializable{
    public String AddTime;    // 评价时间
    public String CustomerName; // 用户昵称
    public String CustomerHeadImage; // 用户头像
    public String Content; // 评论内容
    public int Comment;
    public int ReComment;
    public List<String> ListImage; // 评论中的图片
    public int ProductId; // 评论商品的id
    public String ReCommentContent; // 追加评论的内容
    public boolean IsRecomment; // 是否是追加评论 true 未追加, false 已追加
    public String ReCommentAddTime; // 追加评论的评论 时间
    public int CustomerId; // 评论用户id
    public int Code;
    public List<String> ReCommentListImage; // 追加评论中的图片
}
