package com.calvanor.chinaminshengbanklife.Tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks of mainland resident ID numbers (15 or 18 characters, birth date yyMMdd or yyyyMMdd at
 * index 6, and for 18 characters the ISO 7064 MOD 11-2 check character at the end).
 */
public final class DateUtils {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CHARS = "10X98765432";

	/**
	 * Returns "true" for a valid ID number, otherwise the message to show. A birth date that is
	 * no calendar date throws ParseException.
	 */
	public static String validateIdCard(String idCard) throws ParseException {
		if (idCard.length() != 15 && idCard.length() != 18) {
			return "身份证号码应为15位或18位";
		}
		if (!idCard.matches(idCard.length() == 15 ? "\\d{15}" : "\\d{17}[0-9Xx]")) {
			return "身份证号码只能是数字，18位号码的最后一位可以是X";
		}
		if (parseIdCardDate(idCard).after(new Date())) {
			return "身份证号码中的出生日期无效";
		}
		if (idCard.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
			}
			if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CHARS.charAt(sum % 11)) {
				return "身份证号码校验位不正确";
			}
		}
		return "true";
	}

	/**
	 * The birth date of a 15- or 18-character ID number.
	 */
	public static Date parseIdCardDate(String idCard) throws ParseException {
		String birth;
		if (idCard.length() == 15) {
			birth = "19" + idCard.substring(6, 12);
		} else if (idCard.length() == 18) {
			birth = idCard.substring(6, 14);
		} else {
			throw new ParseException(idCard, 0);
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		format.setLenient(false);
		return format.parse(birth);
	}
}
