/*
 * Adds two string constants, a data-path name and an app source tag, on top of BaseConstant.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import cn.net.inch.android.api.common.BaseConstant;

public class ShanhuConstant extends BaseConstant {
	public static final String OWN_DATAPATH = "cn.com.zalvidor.android.leziyou.shanhu-android";
	public static final String APP_SRC = "shanhu-android";
}
