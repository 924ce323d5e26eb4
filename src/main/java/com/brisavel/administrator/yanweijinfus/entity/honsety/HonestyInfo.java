/*
 * Carries one project record whose fields use snake_case names, exposed through matching
 * snake_case getters and setters with no checks. Types differ from the camelCase
 * HonestyInfoDetail: rate is a boxed Double instead of an int, and project_done is a primitive
 * double instead of a String. Any code copying between the two types must convert these fields.
 */
package com.brisavel.administrator.yanweijinfus.entity.honsety;

/**
 * 数据
 */
public class HonestyInfo {
    private String project_title;
    private String project_no;
    private String project_rate;
    private String project_limit;
    /**
     * Boxed Double, so it may be null; unboxing getRate() into a double while unset throws
     * NullPointerException.
     */
    private Double rate;
    /**
     * Reads 0 when never set.
     */
    private int id;
    private String brand_id;
    private String head_img;
    private String project_level;
    private String project_amount;
    /**
     * Stored as a String, so a count must be parsed before any arithmetic.
     */
    private String invests;
    /**
     * Primitive double, so an unset value reads 0.0 and cannot be told apart from a real zero.
     */
    private double project_done;


    public String getProject_level() {
        return project_level;
    }

    public void setProject_level(String project_level) {
        this.project_level = project_level;
    }

    public String getProject_title() {
        return project_title;
    }

    public void setProject_title(String project_title) {
        this.project_title = project_title;
    }

    public String getProject_no() {
        return project_no;
    }

    public void setProject_no(String project_no) {
        this.project_no = project_no;
    }

    public String getProject_rate() {
        return project_rate;
    }

    public void setProject_rate(String project_rate) {
        this.project_rate = project_rate;
    }

    public String getProject_limit() {
        return project_limit;
    }

    public void setProject_limit(String project_limit) {
        this.project_limit = project_limit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getProject_amount() {
        return project_amount;
    }

    public void setProject_amount(String project_amount) {
        this.project_amount = project_amount;
    }

    public double getProject_done() {
        return project_done;
    }

    public void setProject_done(double project_done) {
        this.project_done = project_done;
    }

    public String getInvests() {
        return invests;
    }

    public void setInvests(String invests) {
        this.invests = invests;
    }
}
