/*
 * Holds one investor's name and the time of the investment.
 */
package com.brisavel.administrator.yanweijinfus.entity.investerlist;

/**
 * 投资人详情：投资人名称和投资时间
 */
public class InvesterListDetail {
    private String userName;
    /**
     * MyInvestorsListAdapter passes this value to new Date, so it is read as milliseconds since
     * the epoch.
     */
    private long investTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getInvestTime() {
        return investTime;
    }

    public void setInvestTime(long investTime) {
        this.investTime = investTime;
    }
}
