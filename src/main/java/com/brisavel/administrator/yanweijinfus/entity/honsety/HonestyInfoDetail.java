/*
 * Carries one project record using camelCase field names, set and read only through plain getters
 * and setters. Amount, done, invests and rate text are all Strings, while id and rate are ints.
 * The setters apply no parsing, validation or defaults, so the stored value is returned exactly as
 * given.
 */
package com.brisavel.administrator.yanweijinfus.entity.honsety;

/**
 * 诚信贷
 */
public class HonestyInfoDetail {
    private String projectNo;
    private String projectTitle;
    private String projectRate;
    private String projectLimit;
    private String projectAmount;
    /**
     * Text here, unlike the double project_done in HonestyInfo, so any comparison or progress math
     * needs parsing first.
     */
    private String projectDone;
    private String invests;
    /**
     * An int that reads 0 until set.
     */
    private int id;
    private String brandId;
    private String headImg;
    /**
     * An int, whereas HonestyInfo keeps rate as a Double; a fractional value would not fit here
     * unchanged.
     */
    private int rate;

    public String getProjectAmount() {
        return projectAmount;
    }

    public void setProjectAmount(String projectAmount) {
        this.projectAmount = projectAmount;
    }

    public String getProjectDone() {
        return projectDone;
    }

    public void setProjectDone(String projectDone) {
        this.projectDone = projectDone;
    }

    public String getInvests() {
        return invests;
    }

    public void setInvests(String invests) {
        this.invests = invests;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getProjectRate() {
        return projectRate;
    }

    public void setProjectRate(String projectRate) {
        this.projectRate = projectRate;
    }

    public String getProjectLimit() {
        return projectLimit;
    }

    public void setProjectLimit(String projectLimit) {
        this.projectLimit = projectLimit;
    }
}
