/*
 * Gson target for the login and user-by-mobile replies: a top-level message plus a data object
 * with the user's id, contact and profile fields, password and verification flags, and money
 * totals.
 */
package com.brisavel.administrator.yanweijinfus.landing;

/**
 * 登录和按手机号查询用户时服务器返回的信息
 */
public class LoginBean {
    /**
     * Server message text; null when the reply has no message key.
     */
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply carries no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive fields default to 0 or 0.0 when their key is missing, so an absent value
         * cannot be told apart from a real zero.
         */
        private int id;
        private String mobile;
        private String userName;
        private String myImg;
        private String trueName;
        //交易密码，空字符串表示未设置
        private String cashPwd;
        //实名认证状态：0 未认证，1 已认证，2 审核中，4 未通过
        private int idCardVerified;
        /**
         * Amounts are parsed into doubles, which hold values such as 0.1 only approximately.
         */
        private double investTotal;
        private double balance;
        private double redPacket;
        private double withdrawAccount;
        private double profitTotal;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getMyImg() {
            return myImg;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getCashPwd() {
            return cashPwd;
        }

        public int getIdCardVerified() {
            return idCardVerified;
        }

        public double getInvestTotal() {
            return investTotal;
        }

        public double getBalance() {
            return balance;
        }

        public double getRedPacket() {
            return redPacket;
        }

        public double getWithdrawAccount() {
            return withdrawAccount;
        }

        public double getProfitTotal() {
            return profitTotal;
        }
    }
}
