package app.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class DecimalUtil {

	public static String doubleToStr(Double value) {
		if (value == null)
			return "";
		// Uses the default locale with grouping off, so 1234567.0 gives "1234567". The default
		// instance keeps at most three fraction digits, so 1.23456 gives "1.235".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		String str = nf.format(value);
		return str;
	}

	public static String doubleToStr(String value) {
		if (value == null)
			return "";
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		// Input that is not numeric throws NumberFormatException.
		String str = nf.format(Double.valueOf(value));
		return str;
	}

	/**
	 * 提供（相对）精确的加法运算。
	 * 
	 * @param v1
	 *            被加数
	 * @param v2
	 *            加数
	 * @return 当为字符串时，大精度不精确。
	 */
	public static Double add(Double v1, Double v2) {
		// Building from toString keeps the short decimal form: "0.1" rather than the binary
		// expansion of 0.1. So add(0.1, 0.2) returns 0.3. Null arguments throw.
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return new Double(b1.add(b2).doubleValue());
	}

	/**
	 * 提供（相对）精确的减法运算。
	 * 
	 * @param v1
	 *            被减数
	 * @param v2
	 *            减数
	 * @return 当为字符串时，大精度不精确。
	 */
	public static Double sub(Double v1, Double v2) {
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return new Double(b1.subtract(b2).doubleValue());
	}

	/**
	 * 提供（相对）精确的乘法运算。
	 * 
	 * @param v1
	 *            被乘数
	 * @param v2
	 *            乘数
	 * @return 当为字符串时，大精度不精确。
	 */
	public static Double mul(Double v1, Double v2) {
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return new Double(b1.multiply(b2).doubleValue());
	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
	 * 
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @return 当为字符串时，大精度不精确。
	 */
	public static Double div(Double v1, Double v2) {
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		int scale = 10;
		// Rounds half-up to 10 places, so div(1.0, 3.0) gives 0.3333333333. A zero divisor throws
		// ArithmeticException.
		return new Double(b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue());
	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
	 * 
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 */
	public static Double div(Double v1, Double v2, int scale) {
		// Scale must be zero or more. It counts the digits kept after the decimal point.
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return new Double(b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue());
	}
}
