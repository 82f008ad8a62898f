package com.aspose.font;

/**
 * Contract interface for validatable objects
 *
 */
interface Validatable
{
	/**
	 * Is object valid
	 *
	 * @return is object valid
	 */
	boolean isValid();

}
