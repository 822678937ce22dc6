package cn.com.zalvidor.android.leziyou.shanhu.activity;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;

/**
 * 商铺的管理
 * 
 * 
 */
public class ShanhuMarchantActivity extends BaseActivity {

}
