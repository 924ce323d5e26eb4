/*
 * Inherits every list-item field and getter from BrandStatusPageList and adds addTime and
 * partners, both strings. A detail object can therefore be passed wherever a list item is
 * expected.
 */
package com.brisavel.administrator.yanweijinfus.entity.brandDetail;

import com.brisavel.administrator.yanweijinfus.entity.brand.BrandStatusPageList;

/**
 * 品牌详情（portal-core/brand/{id} 的 data）：列表中的品牌字段，加上添加时间和合作伙伴
 */
public class BrandDetailStatusBusinessInfo extends BrandStatusPageList {
    private String addTime;
    private String partners;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPartners() {
        return partners;
    }

    public void setPartners(String partners) {
        this.partners = partners;
    }
}
