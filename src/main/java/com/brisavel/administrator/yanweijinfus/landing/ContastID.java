package com.brisavel.administrator.yanweijinfus.landing;

/**
 * 存放用户id和密码的静态变量
 */

public class ContastID {
    //用户id
    public static int CONTAST_USERID;
    //密码
    public static String PASSWORD;
}
