/*
 * Plain mutable bean with two int fields, id and brandId, and three strings, intro, advantage and
 * contactus, each with a getter and a setter. Ints default to 0 and strings to null until set, so
 * an unfilled section reads as null, not as an empty string.
 */
package com.brisavel.administrator.yanweijinfus.entity.brandDetail;

/**
 * 品牌详情的介绍（data.brandDetail）
 */
public class BrandDetailStatusBusinessInfoDetail {
    private int id;
    private int brandId;
    private String intro;
    private String advantage;
    private String contactus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getContactus() {
        return contactus;
    }

    public void setContactus(String contactus) {
        this.contactus = contactus;
    }
}
