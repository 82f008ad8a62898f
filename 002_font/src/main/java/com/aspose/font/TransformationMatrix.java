/*
 * Represents a 2D affine transform stored as six doubles a, b, c, d, tx, ty, where a point maps to
 * (a·x + c·y + tx, b·x + d·y + ty). transform and scale apply the matrix with and without
 * translation, unTransform and unScale invert those steps, and multiply composes two matrices.
 * Point results are returned through element 0 of arrays supplied by the caller.
 */
package com.aspose.font;

import com.aspose.font.internal.helpers.CopyMethod;
import com.aspose.font.internal.system.ArgumentException;
import com.aspose.font.internal.system.ObjectHelper;

public class TransformationMatrix {
	/**
	 * Always holds six entries in the order a, b, c, d, tx, ty.
	 */
	private double[] values;

	public double getA() {
		return values[0];
	}

	public void setA(double value) {
		values[0] = value;
	}

	public double getB() {
		return values[1];
	}

	public void setB(double value) {
		values[1] = value;
	}

	public double getC() {
		return values[2];
	}

	public void setC(double value) {
		values[2] = value;
	}

	public double getD() {
		return values[3];
	}

	public void setD(double value) {
		values[3] = value;
	}

	public double getTX() {
		return values[4];
	}

	public void setTX(double value) {
		values[4] = value;
	}

	public double getTY() {
		return values[5];
	}

	public void setTY(double value) {
		values[5] = value;
	}

	/**
	 * Identity matrix: every point maps to itself.
	 */
	public TransformationMatrix() {
		this.values = new double[] { 1.0, 0.0, 0.0, 1.0, 0.0, 0.0 };
	}

	public TransformationMatrix(double[] matrixArray) {
		if (matrixArray.length != 6)
			throw new ArgumentException();
		// Keeps the caller's array itself, so later writes to that array change this matrix.
		// copy() clones the array before it calls this constructor.
		this.values = matrixArray;
	}

	public void transform(double x, double y, double[] x1, double[] y1) {
		// With a = d = 2, b = c = 0, tx = 10 and ty = 0, the point (1, 1) maps to (12, 2).
		x1[0] = this.getA() * x + this.getC() * y + this.getTX();
		y1[0] = this.getB() * x + this.getD() * y + this.getTY();
	}

	/**
	 * For the matrix above, (12, 2) gives x = (2·12 − 0 + 0 − 2·10)/4 = 1 and y = (2·2 − 0 + 0 −
	 * 0)/4 = 1. When a·d − c·b is zero, the double division yields infinite or NaN values.
	 */
	public void unTransform(double x1, double y1, double[] x, double[] y) {
		// Removes the translation, then applies the inverse of | A B; C D |: 1/(AD-CB) * | D -B; -C A |
		x[0] = (this.getD() * x1 - this.getC() * y1 + this.getC() * this.getTY() - this.getD() * this.getTX()) / (this.getA() * this.getD() - this.getC() * this.getB());
		y[0] = (this.getA() * y1 - this.getB() * x1 + this.getB() * this.getTX() - this.getA() * this.getTY()) / (this.getA() * this.getD() - this.getC() * this.getB());
	}

	public void unScale(double x1, double y1, double[] x, double[] y) {
		// Applies the inverse of | A B; C D | without translation: 1/(AD-CB) * | D -B; -C A |
		x[0] = (this.getD() * x1 - this.getC() * y1) / (this.getA() * this.getD() - this.getC() * this.getB());
		y[0] = (this.getA() * y1 - this.getB() * x1) / (this.getA() * this.getD() - this.getC() * this.getB());
	}

	public void scale(double x, double y, double[] x1, double[] y1) {
		x1[0] = this.getA() * x + this.getC() * y;
		y1[0] = this.getB() * x + this.getD() * y;
	}

	/**
	 * Composes this matrix followed by the argument: result.transform(p) equals
	 * matrix.transform(this.transform(p)). For that reason this matrix's translation passes
	 * through the argument's linear part before the argument's own translation is added.
	 */
	public TransformationMatrix multiply(TransformationMatrix matrix) {
		TransformationMatrix result = new TransformationMatrix();
		result.setA(this.getA() * matrix.getA() + this.getB() * matrix.getC());
		result.setB(this.getA() * matrix.getB() + this.getB() * matrix.getD());
		result.setC(this.getC() * matrix.getA() + this.getD() * matrix.getC());
		result.setD(this.getC() * matrix.getB() + this.getD() * matrix.getD());
		result.setTX(this.getTX() * matrix.getA() + this.getTY() * matrix.getC() + matrix.getTX());
		result.setTY(this.getTX() * matrix.getB() + this.getTY() * matrix.getD() + matrix.getTY());
		return result;
	}

	public double[] toArray() {
		// Returns a clone, so changing the returned array leaves the matrix untouched.
		return (double[]) this.values.clone();
	}

	/**
	 * Valid indexes are 0 to 5, in the a…ty order; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public double get(int index) {
		return this.values[index];
	}

	@CopyMethod
	Object copy() {
		return new TransformationMatrix((double[]) this.values.clone());
	}

	/**
	 * Compares all six components with ObjectHelper.approxEquals, so matrices that differ only
	 * within that helper's tolerance count as equal.
	 */
	boolean approxEquals(TransformationMatrix matrix) {
		return ObjectHelper.approxEquals(this.getA(), matrix.getA())
				&& ObjectHelper.approxEquals(this.getB(), matrix.getB())
				&& ObjectHelper.approxEquals(this.getC(), matrix.getC())
				&& ObjectHelper.approxEquals(this.getD(), matrix.getD())
				&& ObjectHelper.approxEquals(this.getTX(), matrix.getTX())
				&& ObjectHelper.approxEquals(this.getTY(), matrix.getTY());
	}
}
