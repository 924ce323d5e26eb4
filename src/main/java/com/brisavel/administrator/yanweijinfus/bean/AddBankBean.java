/*
 * Carries the fields of a new bank card: owner name and card number, then bank, region and branch
 * names, then add time, status and icon. Only setters exist, so nothing in this class reads the
 * values back. Any field never set keeps its Java default: 0 for userId, addTime and status, and
 * null for the strings.
 */
package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 添加银行卡请求（app-core/user/cards/{userId}）
 */
public class AddBankBean {

    private int userId;
    private String trueName;
    private String cardNo;
    private String bankName;
    private String province;
    private String city;
    private String openBank;
    /**
     * Three branch-level names are kept separately as openBank, branchName and subbranchName, and
     * each is set on its own.
     */
    private String branchName;
    private String subbranchName;
    private long addTime;
    private int status;
    private String icon;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setSubbranchName(String subbranchName) {
        this.subbranchName = subbranchName;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
