/*
 * Request holder for adding a bank card, with setters but no getters; when Gson, which this code
 * uses elsewhere, serialises it, each snake_case field name becomes the JSON key.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean;

/**
 * 添加银行卡请求（User/addCard）
 */
public class AddBackCardBean {

    /**
     * Unset fields stay null, and Gson leaves null fields out of its output by default, so they
     * are omitted from the body rather than sent empty.
     */
    private String user_id;
    private String bank_name;
    private String province;
    private String city;
    private String card_no;
    private String open_bank;
    private String branch_name;
    private String subbranch_name;
    private String true_name;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setSubbranch_name(String subbranch_name) {
        this.subbranch_name = subbranch_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }
}
