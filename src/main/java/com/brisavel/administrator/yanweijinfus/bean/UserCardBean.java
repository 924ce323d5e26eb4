/*
 * Elements are typed as plain Object, so reading card details would need casting. data stays null
 * until filled.
 */
package com.brisavel.administrator.yanweijinfus.bean;

import java.util.List;

/**
 * 用户的银行卡（app-core/user/cards/{userId}），只用到卡的数量
 */
public class UserCardBean {

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
