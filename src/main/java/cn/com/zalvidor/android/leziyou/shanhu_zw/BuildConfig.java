package cn.com.zalvidor.android.leziyou.shanhu_zw;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
