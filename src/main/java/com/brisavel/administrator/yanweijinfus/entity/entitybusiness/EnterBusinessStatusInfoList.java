package com.brisavel.administrator.yanweijinfus.entity.entitybusiness;

/**
 * 入驻品牌列表中的一个品牌
 */
public class EnterBusinessStatusInfoList {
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
