/*
 * Formats doubles as plain strings and does decimal-exact arithmetic on Double values via
 * BigDecimal. Each operation converts its operands with Double.toString, so 0.1 stays exactly 0.1
 * rather than its binary expansion. It computes in BigDecimal and converts the result back to a
 * Double. A null operand throws NullPointerException.
 */
package app.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class DecimalUtil {

	public static String doubleToStr(Double value) {
		if (value == null)
			return "";
		// Uses the default locale's format with grouping off, so 12345.678 prints without
		// separators. The default allows three fraction digits, so 1.23456 becomes 1.235; the
		// decimal mark follows the locale.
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
		// The string is parsed first, so non-numeric text throws NumberFormatException.
		String str = nf.format(Double.valueOf(value));
		return str;
	}

	/**
	 * 提供（相对）精确的加法运算。
	 * 
	 * @param augend
	 *            被加数
	 * @param addend
	 *            加数
	 * @return 当为字符串时，大精度不精确。
	 */
	public static Double add(Double augend, Double addend) {
		// For example, 0.1 + 0.2 gives 0.3 here, where plain double addition gives
		// 0.30000000000000004.
		BigDecimal augendDecimal = new BigDecimal(augend.toString());
		BigDecimal addendDecimal = new BigDecimal(addend.toString());
		return new Double(augendDecimal.add(addendDecimal).doubleValue());
	}

	/**
	 * 提供（相对）精确的减法运算。
	 * 
	 * @param minuend
	 *            被减数
	 * @param subtrahend
	 *            减数
	 * @return 当为字符串时，大精度不精确。
	 */
	public static Double sub(Double minuend, Double subtrahend) {
		BigDecimal minuendDecimal = new BigDecimal(minuend.toString());
		BigDecimal subtrahendDecimal = new BigDecimal(subtrahend.toString());
		return new Double(minuendDecimal.subtract(subtrahendDecimal).doubleValue());
	}

	/**
	 * 提供（相对）精确的乘法运算。
	 * 
	 * @param multiplicand
	 *            被乘数
	 * @param multiplier
	 *            乘数
	 * @return 当为字符串时，大精度不精确。
	 */
	public static Double mul(Double multiplicand, Double multiplier) {
		BigDecimal multiplicandDecimal = new BigDecimal(multiplicand.toString());
		BigDecimal multiplierDecimal = new BigDecimal(multiplier.toString());
		return new Double(multiplicandDecimal.multiply(multiplierDecimal).doubleValue());
	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
	 * 
	 * @param dividend
	 *            被除数
	 * @param divisor
	 *            除数
	 * @return 当为字符串时，大精度不精确。
	 */
	public static Double div(Double dividend, Double divisor) {
		BigDecimal dividendDecimal = new BigDecimal(dividend.toString());
		BigDecimal divisorDecimal = new BigDecimal(divisor.toString());
		int scale = 10;
		// Rounds half up at ten decimals, so 1.0 / 3.0 gives 0.3333333333; a zero divisor throws
		// ArithmeticException.
		return new Double(dividendDecimal.divide(divisorDecimal, scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue());
	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
	 * 
	 * @param dividend
	 *            被除数
	 * @param divisor
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 */
	public static Double div(Double dividend, Double divisor, int scale) {
		// A negative scale is rejected before dividing; with scale 2, 2.0 / 3.0 gives 0.67.
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal dividendDecimal = new BigDecimal(dividend.toString());
		BigDecimal divisorDecimal = new BigDecimal(divisor.toString());
		return new Double(dividendDecimal.divide(divisorDecimal, scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue());
	}
}
