/*
 * Withdrawal request holder filled through setters; when Gson serialises it, each field name
 * becomes a JSON key.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean;

/**
 * 提现请求（Zhongchuang/withdraw）
 */
public class TiXianQuestBean {

    private String card_id;
    private String cash_pwd;
    /**
     * A primitive double, so an unset amount is sent as 0.0 instead of being omitted like the null
     * String fields.
     */
    private double money;
    private String user_id;

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCash_pwd(String cash_pwd) {
        this.cash_pwd = cash_pwd;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
