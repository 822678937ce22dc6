/*
 * Parses and formats dates through a new SimpleDateFormat built on every call, using the default
 * locale and time zone; no formatter is kept between calls.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	/**
	 * 按格式把字符串转为日期，格式不符时返回null
	 */
	public static Date strToDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按格式取当前时间
	 */
	public static String getNowTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
