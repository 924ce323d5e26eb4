/*
 * Holds one fund record: an amount, a kind, a time and a note.
 */
package com.brisavel.administrator.yanweijinfus.entity.fund;

/**
 * 资金记录中的一条（app-core/user/funds 的 data.list[]）：金额、类型（充值/提现/投资）、时间、备注
 */
public class FundStatusPageList {
    /**
     * The amount is a double, so values such as 0.1 are binary approximations. Sums like 0.1 + 0.2
     * give 0.30000000000000004.
     */
    private double amount;
    private String kind;
    /**
     * This is a primitive long, so a time that was never set reads as 0 rather than null.
     */
    private long time;
    private String note;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
