/*
 * Holds a page of items nested one level down, first under data and then under list. Both getters
 * return null until those fields are filled.
 */
package com.brisavel.administrator.yanweijinfus.entity.honsety;

import java.util.List;

/**
 * 项目列表（分页）的返回数据
 */
public class Personal {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<HonestyInfoDetail> list;

        public List<HonestyInfoDetail> getList() {
            return list;
        }
    }
}
