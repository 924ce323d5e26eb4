/*
 * Login request holder: the caller sets the mobile and password, and on serialisation these field
 * names become the JSON keys.
 */
package com.brisavel.administrator.yanweijinfus.landing;

/**
 * 用户登录时提交的手机号和密码
 */
public class LoginRequestBean {
    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
