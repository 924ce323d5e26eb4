/*
 * Nests the int follow flag inside DataBean. getData() returns null, and follow stays 0, until
 * something fills them.
 */
package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 是否关注了品牌 {"data":{"follow":1}}，1 为已关注
 */
public class IsGuanZhuBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int follow;

        public int getFollow() {
            return follow;
        }
    }
}
