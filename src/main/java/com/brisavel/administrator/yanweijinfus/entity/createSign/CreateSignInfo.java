/*
 * Plain data holder for one franchise listing entry. Every field is a String that starts as null
 * until its setter runs, so readers must allow for null on any field the source did not supply.
 */
package com.brisavel.administrator.yanweijinfus.entity.createSign;

/**
 * 加盟信息（创建标的）列表的一条
 */
public class CreateSignInfo {
    /**
     * The id is a String, so a numeric id from the source is kept as text, and equality and
     * sorting work on characters rather than numbers.
     */
    private String id;
    private String join_title;
    private String join_subtitle;
    private String head_img;
    private String package_name;
    private String brand_user_name;
    private String city;
    private String status;
    /**
     * The price stays a String, so nothing here parses or rounds it. Any numeric handling or
     * formatting happens wherever the value is used.
     */
    private String price;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoin_title() {
        return join_title;
    }

    public void setJoin_title(String join_title) {
        this.join_title = join_title;
    }

    public String getJoin_subtitle() {
        return join_subtitle;
    }

    public void setJoin_subtitle(String join_subtitle) {
        this.join_subtitle = join_subtitle;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getBrand_user_name() {
        return brand_user_name;
    }

    public void setBrand_user_name(String brand_user_name) {
        this.brand_user_name = brand_user_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
