/*
 * String codes and numeric type values shared across the app, added on top of BaseConstant. The
 * class holds only static final fields, so it carries no behaviour or state.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

import cn.net.inch.android.api.common.BaseConstant;

public class LeziyouConstant extends BaseConstant {

	public static final String WEIBO_UID = "1688832137";
	
	/**
	 * Callers use the string values, not the field names, and some values are short forms: MEISHI
	 * holds "MS" and ZHUSU holds "ZS".
	 */
	public static final String QIUZHU="QIUZHU";
	public static final String MEISHI="MS";
	public static final String JINGDIAN="JD";
	public static final String YULE="YL";
	public static final String GOUWU="GW";
	
	public static final String ZIXUN="ZIXUN";
	public static final String PAIZHAO="PAIZHAO";
	public static final String JIAOTONG="JIAOTONG";
	public static final String MEITU="MEITU";

	public static final String SOUSUO = "SOUSUO";
	public static final String ZHUSU = "ZS";
	public static final String JIAYOUZHAN = "JIAYOUZHAN";
	public static final String YINGHANG = "YINHANG";
	public static final String TINGCHECHANG = "TINGCHECHANG";
	public static final String CESUO = "CESUO";
	public static final String YIYUAN = "YIYUAN";
	public static final String SHEZHI = "SHEZHI";
	
	
	public static final String GAIKUANG = "GAIKUAN";
	public static final String MEMBER = "MEMBER";
	public static final String ZIXUNDIAN = "ZIXUNDIAN";
	public static final String GUANFANGWEIBO = "GUANFANGWEIBO";
	public static final String TUIJIANXIANLU = "TUIJIANXIANLU";
	public static final String ZHOUBIAN = "ZHOUBIAN";
	public static final String YOUJI = "YOUJI";
	public static final String MATOU="MATOU";
	
	public static final String OIL_ADD="OIL_ADD";

	/**
	 * Integer codes 0 and 1 tell the two weibo types apart.
	 */
	public static final int SINA_WEIBOTYPE = 0;
	public static final int TENCENT_WEIBOTYPE = 1;

	/**
	 * The two type values are negatives of each other, 17 and -17.
	 */
	public static final int TYPE_HZLY = 17;
	public static final int TYPE_ZSLY = -17;
	public static final String PUSH_TYPE_CHANNEL_INFO="1";
	/**
	 * debug is a compile-time false constant, so javac can drop code guarded by if (debug).
	 */
	public static final boolean debug=false;
}
