/*
 * Holds one int status, which reads 0 until setStatus stores a value.
 */
package com.brisavel.administrator.yanweijinfus.entity.resetpassword;

/**
 * 修改密码时服务器返回的状态
 */
public class ResetPassword {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
