package com.aspose.font;

/**
 * contract interface for points factories.
 */
interface PointFactory
{
	/**
	 * Creates a point.
	 *
	 * @param pointType type of point
	 * @param pointLevel level.
	 *
	 * @return a new point.
	 */
	RangeMatcher createPoint(int pointType, int pointLevel);
}
