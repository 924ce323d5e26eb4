/*
 * Holds image strings, a free-text desc and a project id for one project, read and written through
 * getters and setters with no validation. It is the type held in
 * HonestyInfoDetailUserInfo.projectContent. Only the image fields appear in its toString output.
 */
package com.brisavel.administrator.yanweijinfus.entity.honestyDetail;

/**
 * 诚信贷解释说明
 */
public class HonestyInfoDetailUserPhoto {

    private String recentImg1;// 照片1
    private String recentImg2;// 照片2
    private String groupPhoto;// 照片3
    private String sponsorHeadImg;// 发起人头像
    /**
     * Not included in toString, so logging this object never shows it.
     */
    private String desc;
    /**
     * An int that reads 0 when never set; like desc, it is absent from toString.
     */
    private int projectId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRecentImg1() {
        return recentImg1;
    }

    public void setRecentImg1(String recentImg1) {
        this.recentImg1 = recentImg1;
    }

    public String getRecentImg2() {
        return recentImg2;
    }

    public void setRecentImg2(String recentImg2) {
        this.recentImg2 = recentImg2;
    }

    public String getGroupPhoto() {
        return groupPhoto;
    }

    public void setGroupPhoto(String groupPhoto) {
        this.groupPhoto = groupPhoto;
    }

    public String getSponsorHeadImg() {
        return sponsorHeadImg;
    }

    public void setSponsorHeadImg(String sponsorHeadImg) {
        this.sponsorHeadImg = sponsorHeadImg;
    }

    /**
     * Builds the text from the four image fields alone. A null field prints as the word null
     * inside quotes, e.g. recentImg1='null', so an empty string and a missing value still look
     * different.
     */
    @Override
    public String toString() {
        return "HonestyInfoDetailUserPhoto{" +
                "recentImg1='" + recentImg1 + '\'' +
                ", recentImg2='" + recentImg2 + '\'' +
                ", groupPhoto='" + groupPhoto + '\'' +
                ", sponsorHeadImg='" + sponsorHeadImg + '\'' +
                '}';
    }
}
