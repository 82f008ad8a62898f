package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * Contract interface for double supplier
 */
interface DoubleSupplier
{
	/**
	 * Returns the list of values
	 *
	 * @return sequence of double values.
	 */
	GenericList<Double> getValues();

	/**
	 * Assigns the specified values to  Values property
	 *
	 * @param values list of values.
	 */
	void setValues(GenericList<Double> values);
}
