package com.alraro.common.bean;

/**
 * Fields have no defaults, so any value absent from the source stays null.
 */
public class NoticeBean {
    public String id;
    public String type;
    public String content;  //string 消息内容
    public String txt;      //string 公告文字
    public String url;      //string 跳转链接
    public String color;    //string 跳转链接颜色
    public String if_uid;   //string 接收消息的成员ID
}
