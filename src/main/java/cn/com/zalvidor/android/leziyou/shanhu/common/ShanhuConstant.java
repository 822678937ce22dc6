/*
 * Extends BaseConstant with this app's own data-path name and source tag strings.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

import cn.net.inch.android.api.common.BaseConstant;

public class ShanhuConstant extends BaseConstant{

	public static final String OWN_DATAPATH = "cn.com.zalvidor.android.leziyou.shanhu-android";
	public static final String APP_SRC = "shanhu-android";
}
