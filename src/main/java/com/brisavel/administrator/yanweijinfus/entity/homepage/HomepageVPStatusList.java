/*
 * Groups two independent lists: broadcast holds HomepageVPStatusListWord items and carousel holds
 * HomepageVPStatusListImageView items. Each getter returns the reference its setter stored, and
 * each list stays null until it is set.
 */
package com.brisavel.administrator.yanweijinfus.entity.homepage;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomepageVPStatusList {
    private List<HomepageVPStatusListWord> broadcast;
    private List<HomepageVPStatusListImageView> carousel;

    public List<HomepageVPStatusListWord> getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(List<HomepageVPStatusListWord> broadcast) {
        this.broadcast = broadcast;
    }

    public List<HomepageVPStatusListImageView> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<HomepageVPStatusListImageView> carousel) {
        this.carousel = carousel;
    }
}
