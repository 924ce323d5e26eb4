/*
 * Wraps an int status and a DataBean that holds the withdrawable amount and a list of cards. The
 * amount and every card field, id included, are strings, so the amount must be parsed before any
 * arithmetic, e.g. "100.50" into a number. cards stays null, not empty, until something sets it.
 */
package com.brisavel.administrator.yanweijinfus.bean;

import java.util.List;

/**
 * 提现账户（Zhongchuang/withdraw_account）：可提现金额和用户的银行卡
 */
public class TiXianBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String withdraw_account;
        private List<CardsBean> cards;

        public String getWithdraw_account() {
            return withdraw_account;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        public static class CardsBean {
            private String id;
            private String icon;
            private String bank_name;
            private String card_no;

            public String getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getCard_no() {
                return card_no;
            }
        }
    }
}
