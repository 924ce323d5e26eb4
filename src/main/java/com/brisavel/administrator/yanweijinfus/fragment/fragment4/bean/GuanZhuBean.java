/*
 * Gson target for the followed-brands reply: a top-level data array whose items give each brand's
 * image, name, subtitle and tag string, as read by MyGuanZhuActivity.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean;

import java.util.List;

/**
 * 我的关注（brand/MyFollowBrand）返回的数据
 */
public class GuanZhuBean {

    /**
     * Null when the reply lacks data; MyGuanZhuActivity treats null and empty the same way.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String thumb;//品牌图片
        private String brand_name;//品牌名称
        private String sub_title;//副标题
        private String tags;//标签，逗号或分号分隔

        public String getThumb() {
            return thumb;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTags() {
            return tags;
        }
    }
}
