/*
 * Holds one investment string, stored and returned unchanged, null until set.
 */
package com.brisavel.administrator.yanweijinfus.entity.investerlist;

/**
 * 投资过的用户列表
 */
public class InvesterList {
    private String investment;

    public String getInvestment() {
        return investment;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }
}
