/*
 * Holds only a message string, read through its getter, and null until filled.
 */
package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 添加银行卡（app-core/user/cards）的返回：message 为 "OK" 表示成功
 */
public class DataBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
