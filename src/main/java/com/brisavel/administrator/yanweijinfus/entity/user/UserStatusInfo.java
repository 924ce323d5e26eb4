/*
 * Holds a user's profile and password fields and is written only through setters. Each field is
 * null, or 0 for the id, until its setter runs.
 */
package com.brisavel.administrator.yanweijinfus.entity.user;

/**
 * 登录用户的信息
 */
public class UserStatusInfo {
    /**
     * This is a primitive int, so an id that was never set reads as 0.
     */
    private int id;
    private String userName;
    private String trueName;
    private String mobile;
    private String myImg;
    private String cashPwd;
    private String loginPwd;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMyImg(String myImg) {
        this.myImg = myImg;
    }

    public void setCashPwd(String cashPwd) {
        this.cashPwd = cashPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }
}
