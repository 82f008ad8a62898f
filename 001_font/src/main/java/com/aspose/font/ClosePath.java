/*
 * Holds the closing segment of a path as one point. shift and transform move that point in place,
 * and copy and clone return a new segment with the same point but no parent list.
 */
package com.aspose.font;

/**
 * A path segment that represents drawing a line back to the starting point of path.
 *
 */
public class ClosePath implements IPathSegment {
	private double pointX;
	private double pointY;
	/**
	 * setElements and setContour both set this parent list, and getStems reads it.
	 */
	private ElementList parentPath;

	ClosePath(double x, double y) {
		this.pointX = x;
		this.pointY = y;
	}

	public double getX() {
		return pointX;
	}

	void setX(double pointX) {
		this.pointX = pointX;
	}

	public double getY() {
		return pointY;
	}

	void setY(double pointY) {
		this.pointY = pointY;
	}

	ElementList getStems() {
		return this.parentPath;
	}

	void setElements(ElementList parentPath) {
		this.parentPath = parentPath;
	}

	void setContour(ElementList parentPath) {
		this.parentPath = parentPath;
	}

	@Override
	public IPathSegment copy() {
		return new ClosePath(this.pointX, this.pointY);
	}

	@Override
	public void shift(double dx, double dy) {
		this.pointX += dx;
		this.pointY += dy;
	}

	@Override
	public void transform(TransformationMatrix transform) {
		double[] x = new double[] { this.pointX };
		// The matrix writes its result into the one-element arrays, which act as out parameters.
		double[] y = new double[] { this.pointY };
		transform.transform(this.pointX, this.pointY, x, y);
		this.pointX = x[0];
		this.pointY = y[0];
	}

	@Override
	public Object clone() {
		return new ClosePath(this.pointX, this.pointY);
	}
}
