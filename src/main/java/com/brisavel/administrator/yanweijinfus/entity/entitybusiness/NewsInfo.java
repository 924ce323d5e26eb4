/*
 * Holds one news item: when it was added, a thumbnail reference and a title. Each field is null
 * until set.
 */
package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

/**
 * 资讯列表中的一条资讯（addTime 为秒）
 */
public class NewsInfo {
    /**
     * This is a boxed Long rather than a long, so a missing time stays null. Unboxing that null
     * into a long throws NullPointerException.
     */
    private Long addTime;
    private String thumb;
    private String newsTitle;

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }
}
