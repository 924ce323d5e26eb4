/*
 * Write-only request holder. page is a String, so page numbers are set as text such as "2", not as
 * ints.
 */
package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 留言列表请求参数 {"brand_id":"","page":"1"}
 */
public class LiuYanListBean {
    private String brand_id;
    private String page;

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
