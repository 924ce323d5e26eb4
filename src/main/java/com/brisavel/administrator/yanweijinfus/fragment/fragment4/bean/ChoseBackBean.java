/*
 * Gson target for the withdrawal-account reply that keeps only the nested data.cards array; each
 * CardsBean carries a card's id, bank name and number, and other keys in the reply are ignored
 * when parsing.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean;

import java.util.List;

/**
 * 提现账户（Zhongchuang/withdraw_account）中选择银行卡用到的部分：data.cards[]
 */
public class ChoseBackBean {

    /**
     * Null when the reply has no data object, so it needs checking before getCards() is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CardsBean> cards;

        public List<CardsBean> getCards() {
            return cards;
        }

        public static class CardsBean {
            /**
             * Setters let an entry be built or edited locally as well as filled by parsing.
             */
            private String id;
            private String bank_name;
            private String card_no;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }
        }
    }
}
