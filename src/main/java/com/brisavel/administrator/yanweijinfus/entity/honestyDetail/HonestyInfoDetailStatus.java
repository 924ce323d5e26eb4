/*
 * Holds one int status, which reads 0 until setStatus stores a value.
 */
package com.brisavel.administrator.yanweijinfus.entity.honestyDetail;

/**
 * 项目详情请求返回的状态
 */
public class HonestyInfoDetailStatus {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
