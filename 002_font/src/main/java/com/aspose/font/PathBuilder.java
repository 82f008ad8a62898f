package com.aspose.font;

/**
 * Contract interface for Path object builder
 *
 */
interface PathBuilder
{
	/**
	 * Adds a point to the path
	 *
	 * @param x X coordinate
	 * @param y Y coordinate
	 */
	void moveOrLineTo(double x, double y);

	/**
	 * Transform the builder's path with specified transformation matrix
	 *
	 * @param matrix transform matrix
	 */
	void transform(TransformationMatrix matrix);

	/**
	 * Gets the built path
	 *
	 * @return built path
	 */
	SegmentPath getPath();

}
