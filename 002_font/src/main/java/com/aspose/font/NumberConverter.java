package com.aspose.font;

/**
 * Coercion for numerical types.
 */
interface NumberConverter
{
	/**
	 * Converts value of long to int
	 *
	 * @param x number
	 *
	 * @return converted From number
	 */
	int toInt(long x);


	/**
	 * Converts value of long to string in the specified numerical system
	 *
	 * @param x number
	 * @param radix numerical system
	 *
	 * @return converted From number
	 */
	String toStringRadix(long x, int radix);


	/**
	 * Converts value of long to string
	 *
	 * @param x number
	 *
	 * @return converted From number
	 */
	String toHexString(long x);

	/**
	 * Parses string to long based on specified numerical system
	 *
	 * @param value string value
	 * @param radix numerical system
	 *
	 * @return parsed number
	 */
	long parseLong(String value, int radix);

	/**
	 * Parses string to int
	 *
	 * @param value string value
	 *
	 * @return parsed number
	 */
	int parseInt(String value);

	/**
	 * Parses string to long
	 *
	 * @param value string value
	 *
	 * @return parsed number
	 */
	long parseLongDefault(String value);
}
