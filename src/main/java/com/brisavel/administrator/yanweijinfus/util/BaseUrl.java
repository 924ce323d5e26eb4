/*
 * Holds the brand follow and join info endpoint addresses as shared string constants.
 */
package com.brisavel.administrator.yanweijinfus.util;

/*
* 存储联网接口
* */
public class BaseUrl {

    public static final String GUANZHU_BRAND_URL =
            "http://www.portal.example/api.php?m=api&c=brand&a=MyFollowBrand";

    public static final String JA_MENG_URL = "http://www.portal.example/api.php?m=api&c=brand&a=my_join_info";
}
