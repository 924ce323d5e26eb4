/*
 * Holds the SharedPreferences file name and key the intro screen writes.
 */
package com.brisavel.administrator.yanweijinfus;

/**
 * 欢迎界面使用的 SharedPreferences 常量
 */
public class SplashConstants {
    public static final String SP_KEY_TUTORIAL_SHOWN = "tutorial.shown";
    public static final String SP_NAME = "app";
}
