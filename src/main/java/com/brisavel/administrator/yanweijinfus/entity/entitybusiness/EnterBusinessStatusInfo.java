/*
 * Holds a list of EnterBusinessStatusInfoList entries; the setter stores the reference it is given
 * and the getter hands back that same list.
 */
package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

import java.util.List;

/**
 * 商家代表状态列表
 */
public class EnterBusinessStatusInfo {
    /**
     * Null until setList is called, so callers must check before iterating.
     */
    private List<EnterBusinessStatusInfoList> list;

    public List<EnterBusinessStatusInfoList> getList() {
        return list;
    }

    public void setList(List<EnterBusinessStatusInfoList> list) {
        this.list = list;
    }
}
