/*
 * Wraps a single PrivateBusinessStatusInfo in its data field, read and replaced through one getter
 * and setter.
 */
package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

/**
 * 私人代表状态
 */
public class PrivateBusinessStatus {
    private PrivateBusinessStatusInfo data;

    public PrivateBusinessStatusInfo getData() {
        return data;
    }

    public void setData(PrivateBusinessStatusInfo data) {
        this.data = data;
    }
}
