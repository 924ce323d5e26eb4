package com.brisavel.administrator.yanweijinfus.landing;

/**
 * 注册时服务器返回的状态：200 成功，500 手机号已注册，600 验证码错误
 */
public class RequestBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
