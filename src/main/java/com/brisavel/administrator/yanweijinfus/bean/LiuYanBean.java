/*
 * Holds the message-list response as a list of read-only DataBean entries. Each DataBean has the
 * same four display fields as LiuYanItemBean but is a separate type, so entries must be copied
 * across before LiuYanItemAdapter can show them.
 */
package com.brisavel.administrator.yanweijinfus.bean;

import java.util.List;

/**
 * 留言列表 {"data":[{"add_time":"","user_name":"","content":"","head_img":""}]}
 */
public class LiuYanBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        private String user_name;
        private String content;
        private String head_img;

        public String getAdd_time() {
            return add_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getContent() {
            return content;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
