/*
 * Checks bank card numbers: a string of 12 to 26 digits whose last digit equals the Luhn check
 * digit computed from the digits before it; getRegFind exposes an unanchored pattern for digit
 * runs of 12 or more.
 */
package cn.selletia.heartsafetymerchant.utils;

import java.util.regex.Pattern;

/**
 * 银行卡工具类
 */
public class BankcardValidateTest{
	// 定一个支持的银行卡的正则表达式
	private static final Pattern bank_reg_p = Pattern.compile("^\\d{12,26}$");
	private static final Pattern bank_reg_p_find = Pattern.compile("\\d{12,}");

	/**
	 * 校验银行卡卡号
	 */
	public static boolean support(String dataString) {
		dataString = dataString.toString();
		int lastNum = dataString.length() - 1;

		if (isBankCard(dataString)) {
			String non16 = dataString.substring(0, lastNum);
			char lest = dataString.charAt(lastNum);
			if (getBankCardCheckCode(non16, lest) == true) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean isBankCard(String str) {
		return bank_reg_p.matcher(str).matches();
	}

	public static Pattern getRegFind(){
		return bank_reg_p_find;
	}

	// 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位，并与给定的校验位比较
	private static boolean getBankCardCheckCode(String nonCheckCodeCardId,char c) {

		char[] chs = nonCheckCodeCardId.trim().toCharArray();

		int luhmSum = 0;
		// Counting from the rightmost payload digit, even positions are doubled and their digits
		// summed; for payload 7992739871, doubled digits give 28, the rest 39, total 67, so the
		// check digit is 10 - 7 = 3.
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhmSum += k;
		}

		// A sum divisible by ten needs check digit '0'.
		return ((luhmSum % 10 == 0 ? '0' : (char) ((10 - luhmSum % 10) + '0')) == c) ? true : false;
	}
}
