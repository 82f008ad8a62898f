/*
 * Tests whether a double lies within a range and clamps a double into it.
 */
package com.aspose.font;

interface ValueRange extends Drawable
{
	 boolean isInRange(double value);

  double clampValue(double value);
}
