/*
 * Holds a user id, old and new password and a type string for a password change, set through
 * setters only. Unset strings stay null and userId stays 0.
 */
package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 修改密码请求（app-core/user/password）
 */
public class AmendBean {

    private int userId;
    private String oldPassword;
    private String newPassword;
    private String type;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setType(String type) {
        this.type = type;
    }
}
