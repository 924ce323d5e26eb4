/*
 * Wraps a single EnterBusinessStatusInfo in its data field, read and replaced through one getter
 * and setter.
 */
package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

/**
 * 商家代表状态
 */
public class EnterBusinessStatus {
    private EnterBusinessStatusInfo data;

    public EnterBusinessStatusInfo getData() {
        return data;
    }

    public void setData(EnterBusinessStatusInfo data) {
        this.data = data;
    }
}
