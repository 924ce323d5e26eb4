package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 修改密码的返回：message 为 "OK" 表示成功
 */
public class AmendBeanValue {

    private String message;

    public String getMessage() {
        return message;
    }
}
