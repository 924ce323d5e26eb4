/*
 * Wraps an int status and a DataBean split into a project part, with title and maximum amount, and
 * a user part, with mobile number and balance. max_loan and balance are strings, so comparing an
 * amount against them needs parsing first, e.g. "5000" and "1200.50". All fields are read-only
 * through getters.
 */
package com.brisavel.administrator.yanweijinfus.bean;

/**
 * 快速投标页面数据：项目名称、最大投资额，用户手机号、余额
 */
public class TouZiBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ProjectBean project;
        private UserBean user;

        public ProjectBean getProject() {
            return project;
        }

        public UserBean getUser() {
            return user;
        }

        public static class ProjectBean {
            private String project_title;
            private String max_loan;

            public String getProject_title() {
                return project_title;
            }

            public String getMax_loan() {
                return max_loan;
            }
        }

        public static class UserBean {
            private String mobile;
            private String balance;

            public String getMobile() {
                return mobile;
            }

            public String getBalance() {
                return balance;
            }
        }
    }
}
