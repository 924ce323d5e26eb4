/*
 * Mirrors the nested brand-detail response. The outer object wraps DataBean, which holds three int
 * counters, the brand name and a further BrandDetailBean with content and intro. Everything is
 * read-only through getters. Counters that nothing sets stay 0 and nested objects stay null, so
 * getData() and getBrandDetail() can return null.
 */
package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 品牌详情（浏览数、评论数、关注数、品牌名、图文详情）
 * {"data":{"hits":0,"comments":0,"follows":0,"brandName":"","brandDetail":{"content":"","intro":""}}}
 */
public class BrandBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int hits;
        private int comments;
        private int follows;
        private String brandName;
        private BrandDetailBean brandDetail;

        public int getHits() {
            return hits;
        }

        public int getComments() {
            return comments;
        }

        public int getFollows() {
            return follows;
        }

        public String getBrandName() {
            return brandName;
        }

        public BrandDetailBean getBrandDetail() {
            return brandDetail;
        }

        public static class BrandDetailBean {
            private String content;
            private String intro;

            public String getContent() {
                return content;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
