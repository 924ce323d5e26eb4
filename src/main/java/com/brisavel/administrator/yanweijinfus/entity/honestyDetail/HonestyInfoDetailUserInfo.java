/*
 * Carries the fields of one project detail record as plain properties, mostly strings, plus a
 * nested HonestyInfoDetailUserPhoto in projectContent. Values pass only through the paired getters
 * and setters, with no checks or conversion, so whatever a caller stores is returned unchanged.
 * Amounts, limits and rates are kept as text here, so any arithmetic on them needs parsing first.
 */
package com.brisavel.administrator.yanweijinfus.entity.honestyDetail;

/**
 * 诚信贷详情数据
 */
public class HonestyInfoDetailUserInfo {
    private String projectNo;
    private String projectTitle;
    private String projectLimit;
    private String projectRate;
    /**
     * Boxed Long, so it can be null, unlike the int fields; unboxing getAddTime() into a long
     * while it is unset throws NullPointerException.
     */
    private Long addTime;
    /**
     * Kept apart from the String projectRate, and nothing here derives one from the other; as an
     * int it reads 0 when never set, so 0 cannot be told apart from missing.
     */
    private int rate;
    private String projectAmount;
    /**
     * Defaults to 0 when unset, the same value a missing id would give.
     */
    private int id;
    private String projectType;
    private String headImg;
    private String remark1;
    /**
     * An int count here, whereas HonestyInfo and HonestyInfoDetail keep invests as a String.
     */
    private int invests;
    private String loanUserName;
    /**
     * Text here, while HonestyInfo stores project_done as a double.
     */
    private String projectDone;
    /**
     * Held by reference and null until setProjectContent runs, so code reading its images or desc
     * must check it first.
     */
    private HonestyInfoDetailUserPhoto projectContent;

    public String getProjectDone() {
        return projectDone;
    }

    public void setProjectDone(String projectDone) {
        this.projectDone = projectDone;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public HonestyInfoDetailUserPhoto getProjectContent() {
        return projectContent;
    }

    public void setProjectContent(HonestyInfoDetailUserPhoto projectContent) {
        this.projectContent = projectContent;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getInvests() {
        return invests;
    }

    public void setInvests(int invests) {
        this.invests = invests;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getProjectAmount() {
        return projectAmount;
    }

    public void setProjectAmount(String projectAmount) {
        this.projectAmount = projectAmount;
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

    public String getProjectLimit() {
        return projectLimit;
    }

    public void setProjectLimit(String projectLimit) {
        this.projectLimit = projectLimit;
    }

    public String getProjectRate() {
        return projectRate;
    }

    public void setProjectRate(String projectRate) {
        this.projectRate = projectRate;
    }

    public String getLoanUserName() {
        return loanUserName;
    }

    public void setLoanUserName(String loanUserName) {
        this.loanUserName = loanUserName;
    }
}
