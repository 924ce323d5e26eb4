package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 短信验证码校验的返回：message 为 "OK" 表示成功
 */
public class DuanXinBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
