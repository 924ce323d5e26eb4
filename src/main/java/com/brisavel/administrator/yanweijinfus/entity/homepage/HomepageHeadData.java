/*
 * Holds one headline entry: a numeric id and its title text.
 */
package com.brisavel.administrator.yanweijinfus.entity.homepage;

/**
 * 首页 头条公告
 */
public class HomepageHeadData {
    /**
     * This is a primitive int, so an id that was never set reads as 0.
     */
    private int id;
    private String news_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }
}
