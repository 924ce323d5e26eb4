/*
 * Holds the body text of one headline entry as a single string, null until set.
 */
package com.brisavel.administrator.yanweijinfus.entity.homepage;

/**
 * 首页 头条公告 详情内容
 */
public class HomepageHeadDataDetail {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
