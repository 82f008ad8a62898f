package com.aspose.font;

/**
 * Contract interface for Path object builder
 *
 */
interface PathBuilder
{
	/**
	 * Moves every point of the path by (dx, dy)
	 *
	 * @param dx X offset
	 * @param dy Y offset
	 */
	void translate(double dx, double dy);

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
