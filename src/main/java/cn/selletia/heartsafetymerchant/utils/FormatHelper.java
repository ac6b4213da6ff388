/*
 * Static helpers that format and parse numbers and dates. Each number helper builds a
 * DecimalFormat per call with a chosen pattern and rounding mode, and several swap a comma for a
 * dot in the output so the double-returning ones can parse it back in comma-decimal locales. Each
 * date helper creates a SimpleDateFormat per call in the default time zone and locale. The
 * today-start and today-end methods format the current time, keep its yyyy-MM-dd prefix, append a
 * fixed clock time and, for the long variants, parse it back to epoch milliseconds through
 * formatDate_StrToLong.
 */
package cn.selletia.heartsafetymerchant.utils;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatHelper {

	/**
	 * 格式：yyyy-MM-dd 23:59:59
	 */
	public static String getTodayEndLong1() {
		long currentTime = System.currentTimeMillis();
		String timeStr = formatDate_LongToStr(currentTime);
		// The first ten characters of the formatted time are the yyyy-MM-dd date in the default
		// time zone.
		return timeStr.substring(0, 10) + " 23:59:59";
	}

	/**
	 * 今天 23:59:59 的毫秒值
	 */
	public static long getTodayEndLong() {
		long currentTime = System.currentTimeMillis();
		String timeStr = formatDate_LongToStr(currentTime);
		String timeStrToday = timeStr.substring(0, 10) + " 23:59:59";
		// Parses with the same pattern that produced the string, so this gives today's 23:59:59 in
		// milliseconds.
		return formatDate_StrToLong(timeStrToday);
	}

	/**
	 * 两位小数，零时返回 0.00
	 */
	public static String getFormat(double m) {
		String str;
		// Exact zero returns "0.00"; otherwise "#.00" drops the leading zero, so 0.5 gives ".50"
		// and 3 gives "3.00".
		if (m == 0) {
			str = "0.00";
		} else {
			java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
			str = df.format(m);
		}
		return str;
	}

	/**
	 * 格式：yyyy-MM-dd 00:00:00
	 */
	public static String getTodayStartLong1() {
		long currentTime = System.currentTimeMillis();
		String timeStr = formatDate_LongToStr(currentTime);
		return timeStr.substring(0, 10) + " 00:00:00";
	}

	/**
	 * 今天 00:00:00 的毫秒值
	 */
	public static long getTodayStartLong() {
		long currentTime = System.currentTimeMillis();
		String timeStr = formatDate_LongToStr(currentTime);
		String timeStrToday = timeStr.substring(0, 10) + " 00:00:00";
		return formatDate_StrToLong(timeStrToday);
	}



	/**
	 * 多位小数截取两位
	 *
	 * @return double
	 */
	public static double decimalTo2Bit_(double f) {
		DecimalFormat df = new DecimalFormat("#.00");
		// DOWN truncates toward zero, so 2.679 gives "2.67" and -2.679 gives "-2.67".
		df.setRoundingMode(RoundingMode.DOWN);
		return Double.parseDouble(df.format(f).replace(",", "."));
	}

	/**
	 * 将double小数转int
	 *
	 * @return int
	 */
	public static int decimalInt(double f) {
		DecimalFormat df = new DecimalFormat("0");
		// The "0" pattern keeps DecimalFormat's default HALF_EVEN rounding, so 2.5 gives 2 and 3.5
		// gives 4.
		return Integer.parseInt(df.format(f));
	}

	/**
	 * 多位小数截取三位
	 *
	 * @return double
	 */
	public static double decimalTo3Bit_(double f) {
		DecimalFormat df = new DecimalFormat("#.000");
		df.setRoundingMode(RoundingMode.DOWN);
		return Double.parseDouble(df.format(f).replace(",", "."));
	}

	/**
	 * 多位小数保留三位
	 *
	 * @return String
	 */
	public static String decimalTo3Bit_(String f) {

		Double cny;
		// An empty string is treated as 0 and formats as "0.000".
		if (f.equals("")) {
			cny = 0.0;
		} else {
			cny = Double.parseDouble(f);
		}

		DecimalFormat df = new DecimalFormat("0.000");
		return df.format(cny);
	}

	/**
	 * 多位小数保留两位
	 *
	 * @return String
	 */
	public static String decimalTo2Bit(String f) {

		Double cny;
		if (f.equals("")) {
			cny = 0.0;
		} else {
			cny = Double.parseDouble(f);
		}

		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(cny).replace(",", ".");
	}

	/**
	 * 多位小数四舍五入保留两位
	 *
	 * @return double
	 */
	public static double decimalTo2Bit(double f) {
		DecimalFormat df = null;
		// The switch value is the constant 2, so only the "#.00" branch runs.
		switch (2) {
			case 0:// 不处理小数点
				df = new DecimalFormat("######0");
				break;
			case 1:// 处理小数点保留1位小数
				df = new DecimalFormat("#.0");
				break;
			case 2:// 处理小数点保留2位小数
				df = new DecimalFormat("#.00");
				break;
		}
		// HALF_UP rounds ties away from zero, so 1.125, which a double holds exactly, becomes
		// 1.13.
		df.setRoundingMode(RoundingMode.HALF_UP);
		return Double.parseDouble(df.format(f).replace(",", "."));
	}

	/**
	 * 多位小数四舍五入保留两位
	 */
	public static String decimalTo2Bit_S(double f) {
		DecimalFormat df = new DecimalFormat("#.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		String num = df.format(f).replace(",", ".");
		// "#.00" renders 0.5 as ".50", so a leading "0" is added to give "0.50".
		if (num.startsWith(".")) {
			num = "0" + num;
		}

		return num;
	}

	/**
	 * 多位小数转两位百分数
	 */
	public static String decimalTo2Bit_Percent(float f) {
		// The percent pattern multiplies by 100, so 0.1234f gives "12.34%" and 0.001f gives
		// ".10%", which the step below turns into "0.10%".
		DecimalFormat df = new DecimalFormat("#.00%");
		df.setRoundingMode(RoundingMode.HALF_UP);
		String num = df.format(f).replace(",", ".");
		if (num.indexOf(".") == 0) {
			num = "0" + num;
		}
		return num;
	}

	/**
	 * 将长整型转成日期字符串
	 *
	 * @return String
	 */
	public static String formatDate_LongToStr(long time) {

		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return formatter.format(calendar.getTime());
	}

	/**
	 * 将长整型转成日期字符串
	 *
	 * @return String
	 */
	public static String formatDate_LongToStr2(long time) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return formatter.format(calendar.getTime());
	}

	/**
	 * 将标准格式（yyyy-MM-dd HH:mm:ss）的日期字符串转成长整型
	 *
	 * @return long
	 */
	public static long formatDate_StrToLong(String timeStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = 0;
		try {
			// An unparseable or null string yields 0 instead of an exception.
			time = sdf.parse(timeStr).getTime();
		} catch (Exception ex) {

		}
		return time;
	}

	/**
	 * 将日期字符串转成长整型
	 *
	 * @param type    1:yyyy-MM-dd HH:mm:ss,2:yyyy-MM-dd
	 * @return long
	 */
	public static long formatDate_StrToLong(String timeStr, int type) {

		SimpleDateFormat sdf = null;
		// Any type other than 1 or 2 leaves sdf null; the parse then throws inside the try and the
		// method returns 0.
		switch (type) {
			case 1:
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				break;
			case 2:
				sdf = new SimpleDateFormat("yyyy-MM-dd");
				break;
		}
		long time = 0;
		try {
			time = sdf.parse(timeStr).getTime();
		} catch (Exception ex) {
		}

		return time;
	}

	/**
	 * 将长整型转成日期字符串
	 *
	 * @param type 1:yyyy-MM-dd HH:mm:ss,2:yyyy年MM月dd日 HH:mm
	 * @return String
	 */
	public static String formatDate_LongToStr(long time, int type) {
		SimpleDateFormat formatter = null;
		// Any type other than 1 or 2 leaves formatter null, so the format call below throws
		// NullPointerException to the caller.
		switch (type) {
			case 1:
				formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				break;
			case 2:
				formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
				break;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return formatter.format(calendar.getTime());
	}

	/**
	 * 格式化日期为 HH:mm
	 *
	 * @return String
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(date);
	}

	/**
	 * 格式化日期为 yyyy-MM-dd HH:mm:ss
	 *
	 * @return String
	 */
	public static String formatDate1(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	public static String formatDate2(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	public static String formatDate3(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(date);
	}

	public static boolean isToday(String sdate) {
		boolean b = false;
		Date time = new Date();
		String day = formatDate2(time);
		// Matches only an exact yyyy-MM-dd string, so a value that carries a time part never
		// counts as today.
		if (day.equals(sdate)) {
			b = true;
		}
		return b;
	}

	// 获取当前时间所在周的周日
	public static String week() {
		Calendar cal = Calendar.getInstance();
		// Which Sunday this picks follows the locale's first day of the week: the one starting the
		// week when weeks begin on Sunday, the one ending it when they begin on Monday.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return formatDate2(cal.getTime());
	}

	// 获取当前月的当月的第一天
	public static String month() {
		Calendar cal = Calendar.getInstance();
		// Only the date is formatted, so the current time of day kept by the calendar does not
		// matter.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return formatDate2(cal.getTime());
	}
}
