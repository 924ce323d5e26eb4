/*
 * Serves both request and display. brand_id and user_id can only be set, while time, name, content
 * and avatar have both a getter and a setter and are what LiuYanItemAdapter reads for each row.
 * All six fields are strings, including the ids and the time.
 */
package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 一条留言（也用作关注、留言请求的参数，字段名即 json 键）
 */
public class LiuYanItemBean {
    private String brand_id;
    private String user_id;
    private String add_time;
    private String user_name;
    private String content;
    private String head_img;

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
