/*
 * Holds one image entry: an image source, a target url and a title. AllBusinessStatusPageInfo
 * extends this class and is itself extended by the brand list entries, so changing these fields
 * changes all of them.
 */
package com.brisavel.administrator.yanweijinfus.entity.homepage;

/**
 * 首页轮播图 单张图片（图片地址、链接、标题）
 */
public class HomepageVPStatusListImageView {
    private String imageSrc;
    private String url;
    private String title;

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
