/*
 * Holds a single text string, null until setText stores one.
 */
package com.brisavel.administrator.yanweijinfus.entity.homepage;

/**
 * 首页 好消息 广播文字
 */
public class HomepageVPStatusListWord {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
