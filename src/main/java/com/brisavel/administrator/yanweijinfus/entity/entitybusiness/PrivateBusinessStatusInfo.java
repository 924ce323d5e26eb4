/*
 * Wraps a list of brand entries and returns the same reference it was given, without copying it.
 */
package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

import java.util.List;

/**
 * 私人代表状态列表
 */
public class PrivateBusinessStatusInfo {
    private List<PrivateBusinessStatusInfoList> list;

    public List<PrivateBusinessStatusInfoList> getList() {
        return list;
    }

    public void setList(List<PrivateBusinessStatusInfoList> list) {
        this.list = list;
    }
}
