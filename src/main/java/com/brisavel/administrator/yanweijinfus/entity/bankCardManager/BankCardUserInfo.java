/*
 * Mutable holder of one card's id, bank name and card number, each a String with a getter and a
 * setter. The card number is stored exactly as set, with no formatting or checks.
 */
package com.brisavel.administrator.yanweijinfus.entity.bankCardManager;

/**
 * 银行卡管理列表中的一张银行卡
 */
public class BankCardUserInfo {

    private String id;//银行卡id
    private String bankName;//银行名称
    private String cardNo;//银行卡号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
