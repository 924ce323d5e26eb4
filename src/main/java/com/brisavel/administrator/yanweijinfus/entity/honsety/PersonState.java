/*
 * Holds one int status, which reads 0 until setStatus is called.
 */
package com.brisavel.administrator.yanweijinfus.entity.honsety;

/**
 * 列表请求返回的状态
 */
public class PersonState {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
