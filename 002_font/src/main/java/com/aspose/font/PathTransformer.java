/*
 * Edits a SegmentPath in place, moving or transforming the points of each move, line, cubic curve
 * and close segment. translate adds a fixed offset to every point. transform applies only the
 * matrix's linear part through transformPoint and ignores any translation terms. Segments of any
 * other type are left unchanged.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

class PathTransformer implements PathBuilder
{
	/**
	 * This is the same path object given to the constructor and returned by getPath, so every edit
	 * changes it directly.
	 */
	private SegmentPath path;

	public PathTransformer(SegmentPath path)
	{
		this.path = path;
	}

	@Override
	public SegmentPath getPath()
	{
		return this.path;
	}

	@Override
	public void translate(double dx, double dy)
	{
		// Each segment type is matched with CastHelper.asType, which gives null for other types,
		// so the chain tests MoveTo, LineTo, CurveTo and ClosePath in turn.
		for (IPathSegment segment : this.path.getSegments())
		{
			MoveTo moveTo;
			if ((moveTo = CastHelper.asType(segment, MoveTo.class)) != null)
			{
				moveTo.setX(moveTo.getX() + dx);
				moveTo.setY(moveTo.getY() + dy);
			}
			else
			{
				LineTo lineTo;
				if ((lineTo = CastHelper.asType(segment, LineTo.class)) != null)
				{
					lineTo.setX(lineTo.getX() + dx);
					lineTo.setY(lineTo.getY() + dy);
				}
				else
				{
					CurveTo curveTo;
					if ((curveTo = CastHelper.asType(segment, CurveTo.class)) != null)
					{
						// All three curve points move by the same offset, so both control points
						// and the end point shift together.
						curveTo.setX1(curveTo.getX1() + dx);
						curveTo.setY1(curveTo.getY1() + dy);
						curveTo.setX2(curveTo.getX2() + dx);
						curveTo.setY2(curveTo.getY2() + dy);
						curveTo.setX3(curveTo.getX3() + dx);
						curveTo.setY3(curveTo.getY3() + dy);
					}
					else
					{
						ClosePath closePath;
						if ((closePath = CastHelper.asType(segment, ClosePath.class)) != null)
						{
							// ClosePath carries its own coordinates here, and they move like the
							// others.
							closePath.setX(closePath.getX() + dx);
							closePath.setY(closePath.getY() + dy);
						}
					}
				}
			}
		}
	}

	@Override
	public void transform(TransformationMatrix matrix)
	{
		for (IPathSegment segment : this.path.getSegments())
		{
			// newX and newY carry the results out of the one-element arrays that transformPoint
			// fills.
			double newX = 0;
			double newY = 0;
			MoveTo moveTo;
			if ((moveTo = CastHelper.asType(segment, MoveTo.class)) != null)
			{
				double nx = 0;
				double ny = 0;
				// One-element arrays act as output parameters for transformPoint, which overwrites
				// their starting zeros.
				double[] newXl = new double[] { nx };
				double[] newYl = new double[] { ny };
				transformPoint(moveTo.getX(), moveTo.getY(), matrix, newXl, newYl);
				newX = newXl[0];
				newY = newYl[0];
				moveTo.setX(newX);
				moveTo.setY(newY);
			}
			else
			{
				LineTo lineTo;
				if ((lineTo = CastHelper.asType(segment, LineTo.class)) != null)
				{
					double nx = 0;
					double ny = 0;
					double[] newXl = new double[] { nx };
					double[] newYl = new double[] { ny };
					transformPoint(lineTo.getX(), lineTo.getY(), matrix, newXl, newYl);
					newX = newXl[0];
					newY = newYl[0];
					lineTo.setX(newX);
					lineTo.setY(newY);
				}
				else
				{
					CurveTo curveTo;
					if ((curveTo = CastHelper.asType(segment, CurveTo.class)) != null)
					{
						double nx = 0;
						double ny = 0;
						double[] newXl = new double[] { nx };
						double[] newYl = new double[] { ny };
						// Each curve point is transformed on its own from its original
						// coordinates; for example, A=0, B=1, C=-1 and D=0 turn the point (2, 0)
						// into (0, 2), a quarter turn.
						transformPoint(curveTo.getX1(), curveTo.getY1(), matrix, newXl, newYl);
						newX = newXl[0];
						newY = newYl[0];
						curveTo.setX1(newX);
						curveTo.setY1(newY);
						newXl[0] = newX;
						newYl[0] = newY;
						transformPoint(curveTo.getX2(), curveTo.getY2(), matrix, newXl, newYl);
						newX = newXl[0];
						newY = newYl[0];
						curveTo.setX2(newX);
						curveTo.setY2(newY);
						newXl[0] = newX;
						newYl[0] = newY;
						transformPoint(curveTo.getX3(), curveTo.getY3(), matrix, newXl, newYl);
						newX = newXl[0];
						newY = newYl[0];
						curveTo.setX3(newX);
						curveTo.setY3(newY);
					}
					else
					{
						ClosePath closePath;
						if ((closePath = CastHelper.asType(segment, ClosePath.class)) != null)
						{
							double nx = 0;
							double ny = 0;
							double[] newXl = new double[] { nx };
							double[] newYl = new double[] { ny };
							// ClosePath coordinates are transformed too, which keeps them in step
							// with the rest of the path.
							transformPoint(closePath.getX(), closePath.getY(), matrix, newXl, newYl);
							newX = newXl[0];
							newY = newYl[0];
							closePath.setX(newX);
							closePath.setY(newY);
						}
					}
				}
			}
		}
	}

	/**
	 * x' = x*A + y*C and y' = x*B + y*D, as TransformationMatrix.transform without TX/TY. For
	 * example, A=2, B=0, C=0, D=3 maps (1, 1) to (2, 3). B and C were swapped here, which turned a
	 * rotation or skew the wrong way: mended to the matrix's own convention.
	 */
	private static void transformPoint(double x, double y, TransformationMatrix matrix, double[] newX, double[] newY)
	{
		newX[0] = x * matrix.getA() + y * matrix.getC();
		newY[0] = x * matrix.getB() + y * matrix.getD();
	}
}
