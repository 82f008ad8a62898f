/*
 * Holds a cubic Bezier segment as two control points and an end point. shift adds the same offset
 * to all three points, which keeps the curve's shape. transform maps each point through the matrix
 * one at a time. copy and clone return a new segment with the same coordinates and no parent list.
 */
package com.aspose.font;

/**
 * A path segment that represents drawing a Bezier curve.
 *
 */
public class CurveTo implements IPathSegment {
	private double controlX1;
	private double controlY1;
	private double controlX2;
	private double controlY2;
	private double endX;
	private double endY;
	/**
	 * setElements and setContour both assign this parent list, and getStems reads it.
	 */
	private ElementList parentPath;

	CurveTo(double controlX1, double controlY1, double controlX2, double controlY2, double endPointX,
			double endPointY) {
		this.controlX1 = controlX1;
		this.controlY1 = controlY1;
		this.controlX2 = controlX2;
		this.controlY2 = controlY2;
		this.endX = endPointX;
		this.endY = endPointY;
	}

	public double getX1() {
		return this.controlX1;
	}

	void setX1(double controlX1) {
		this.controlX1 = controlX1;
	}

	public double getY1() {
		return this.controlY1;
	}

	void setY1(double controlY1) {
		this.controlY1 = controlY1;
	}

	public double getX2() {
		return this.controlX2;
	}

	void setX2(double controlX2) {
		this.controlX2 = controlX2;
	}

	public double getY2() {
		return this.controlY2;
	}

	void setY2(double controlY2) {
		this.controlY2 = controlY2;
	}

	public double getX3() {
		return this.endX;
	}

	void setX3(double endPointX) {
		this.endX = endPointX;
	}

	public double getY3() {
		return this.endY;
	}

	void setY3(double endPointY) {
		this.endY = endPointY;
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
		return new CurveTo(this.controlX1, this.controlY1, this.controlX2, this.controlY2, this.endX,
				this.endY);
	}

	@Override
	public void shift(double dx, double dy) {
		this.controlX1 += dx;
		this.controlY1 += dy;
		this.controlX2 += dx;
		this.controlY2 += dy;
		this.endX += dx;
		this.endY += dy;
	}

	@Override
	public void transform(TransformationMatrix transform) {
		// Each point gets its own pair of one-element arrays for the matrix output, so a point is
		// overwritten only after its own transform.
		double[] controlX1 = new double[] { this.controlX1 };
		double[] controlY1 = new double[] { this.controlY1 };
		transform.transform(this.controlX1, this.controlY1, controlX1, controlY1);
		this.controlX1 = controlX1[0];
		this.controlY1 = controlY1[0];
		double[] controlX2 = new double[] { this.controlX2 };
		double[] controlY2 = new double[] { this.controlY2 };
		transform.transform(this.controlX2, this.controlY2, controlX2, controlY2);
		this.controlX2 = controlX2[0];
		this.controlY2 = controlY2[0];
		double[] x3 = new double[] { this.endX };
		double[] y3 = new double[] { this.endY };
		transform.transform(this.endX, this.endY, x3, y3);
		this.endX = x3[0];
		this.endY = y3[0];
	}

	@Override
	public Object clone() {
		return new CurveTo(this.controlX1, this.controlY1, this.controlX2, this.controlY2, this.endX, this.endY);
	}
}
