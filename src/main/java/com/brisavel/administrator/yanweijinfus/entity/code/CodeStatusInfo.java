/*
 * Stores an int id that can only be set and a verification code string with both a getter and a
 * setter.
 */
package com.brisavel.administrator.yanweijinfus.entity.code;

/**
 * 短信验证码记录
 */
public class CodeStatusInfo {
    private int id;
    private String verifyCode;

    public void setId(int id) {
        this.id = id;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
