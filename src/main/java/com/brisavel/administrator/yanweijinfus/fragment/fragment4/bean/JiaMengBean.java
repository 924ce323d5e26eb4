/*
 * Gson target for the user's franchise application reply: one data object with the applicant,
 * limit and price as strings, plus a nested brand and a nested package. Only getters exist, so the
 * values come from parsing alone.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的加盟申请（brand/my_join_info）：申请人、品牌、价格、期限和套餐
 */
public class JiaMengBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        /**
         * Limit and price are kept as the received strings and must be parsed before any
         * arithmetic.
         */
        private String limit;
        private String price;
        private BrandBean brand;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps the
         * JSON key onto it; without the annotation the package object would stay null after
         * parsing.
         */
        @SerializedName("package")
        private PackageBean packageX;

        public String getUser_name() {
            return user_name;
        }

        public String getLimit() {
            return limit;
        }

        public String getPrice() {
            return price;
        }

        public BrandBean getBrand() {
            return brand;
        }

        public PackageBean getPackageX() {
            return packageX;
        }

        public static class BrandBean {
            private String brand_id;
            private String brand_name;
            private String brand_type;
            private String head_image;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getBrand_type() {
                return brand_type;
            }

            public String getHead_image() {
                return head_image;
            }
        }

        public static class PackageBean {
            private String package_price;

            public String getPackage_price() {
                return package_price;
            }
        }
    }
}
