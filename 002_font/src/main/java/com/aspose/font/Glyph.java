/*
 * Holds one glyph's outline and metrics and computes the costly parts on first use. getPath builds
 * the SegmentPath from pathSource once. getGlyphBBox derives a box from the end points of that
 * path's segments. The two left-sidebearing getters take the box's xMin and yMax unless a setter
 * has supplied a value. Each lazy value has its own lock object and is checked both before and
 * inside its synchronized block. clone builds a separate Glyph through createEmpty and copies the
 * box, cache, source and path or path source into it.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.system.Copyable;
import com.aspose.font.internal.runtime.CastHelper;

public class Glyph implements Cloneable {

	SegmentPath path;
	/**
	 * -Double.MAX_VALUE means not yet set, so the getter fills it from the bounding box; passing
	 * this exact value to the setter makes the next read recompute it.
	 */
	private double leftSidebearingX = -Double.MAX_VALUE;
	private double leftSidebearingY = -Double.MAX_VALUE;
	private double widthVectorX;
	private double widthVectorY;
	private int sourceResolution;
	private FontBBox glyphBBox;
	/**
	 * When locks nest, they are taken in the order sidebearing lock, then bboxLock, then pathLock
	 * (reached through fillBBox and getPath).
	 */
	private Object bboxLock = new Object();
	private Object leftXLock = new Object();
	private Object leftYLock = new Object();
	private CloneableList cache;

	private GlyphSource source = GlyphSource.empty;
	
	SegmentPathFactory pathSource;
	/**
	 * False means path still has to be built from pathSource; it goes back to false whenever the
	 * source changes.
	 */
	private boolean pathLoaded = false;
	
	private GlyphState state;
	/**
	 * The raw outline points (see getData); null until first needed.
	 */
	GlyphContent data;
	private Object pathLock = new Object();
	
	Glyph() {
		setState(GlyphState.Success);
		cache = new CloneableList();
		// Without a path source, getPath returns this empty path, so isEmpty is true and the box
		// is all zeros.
		path = new SegmentPath();
	}
	
	SegmentPathFactory getPathSource() {
		return pathSource;
	}

	void setPathSource(SegmentPathFactory value) {
		pathSource = value;
		// Forces the next getPath to rebuild from the new source; a box or sidebearing already
		// computed is kept.
		pathLoaded = false;
	}
	
	GlyphSource getSource() {
		return source;
	}

	void setSource(GlyphSource value) {
		this.source = value;
	}
	
	public GlyphState getState() {
		return state;
	}

	void setState(GlyphState value) {
		state = value;
	}

	public boolean isEmpty() {
		return getPath().getSegments().size() == 0;
	}

	public SegmentPath getPath() {
		if (getPathSource() != null && !pathLoaded) {
			synchronized (pathLock) {
				// Checked again under the lock so that two threads racing past the outer test
				// build the path only once.
				if (!pathLoaded) {
					path = pathSource.newSegmentPath();
					pathLoaded = true;
				}
			}
		}
		return path;
	}

	public double getLeftSidebearingX() {
		
		// Example: a path MoveTo(10,20), LineTo(50,-5) gives a box with xMin 10, xMax 50, yMin -5
		// and yMax 20, so this returns 10 and getLeftSidebearingY returns 20.
		if (leftSidebearingX == -Double.MAX_VALUE) {
			synchronized (leftXLock) {
				if (leftSidebearingX == -Double.MAX_VALUE)
					leftSidebearingX = getGlyphBBox().getXMin();
			}
		}
		return leftSidebearingX;
	}

	void setLeftSidebearingX(double value) {
		leftSidebearingX = value;
	}

	public double getLeftSidebearingY() {
		if (leftSidebearingY == -Double.MAX_VALUE) {
			synchronized (leftYLock) {
				if (leftSidebearingY == -Double.MAX_VALUE)
					leftSidebearingY = getGlyphBBox().getYMax();
			}
		}
		return leftSidebearingY;
	}

	void setLeftSidebearingY(double value) {
		leftSidebearingY = value;
	}

	public double getWidthVectorX() {
		return widthVectorX;
	}

	void setWidthVectorX(double value) {
		widthVectorX = value;
	}
	
	public double getWidthVectorY() {
		return widthVectorY;
	}

	void setWidthVectorY(double value) {
		widthVectorY = value;
	}

	public int getSourceResolution() {
		return sourceResolution;
	}

	void setSourceResolution(int value) {
		sourceResolution = value;
	}

	public FontBBox getGlyphBBox() {
		if (glyphBBox == null) {
			synchronized (bboxLock) {
				if (glyphBBox == null) {
					// Computed once; later path changes do not update it unless setGlyphBBox
					// replaces it.
					glyphBBox = new FontBBox();

					fillBBox(glyphBBox);
				}
			}
		}
		return glyphBBox;
	}

	void setGlyphBBox(FontBBox value) {
		glyphBBox = value;
	}

	CloneableList getCache() {
		return cache;
	}

	/**
	 * The raw outline points, built once from a SimpleGlyph path source. A glyph without one has
	 * no points.
	 */
	GlyphContent getData() {
		if (data == null) {
			SegmentPathFactory source = getPathSource();
			data = source instanceof SimpleGlyph ? GlyphData.fromSimpleGlyph((SimpleGlyph) source) : GlyphData.create();
		}
		return data;
	}

	void setData(GlyphContent data) {
		this.data = data;
	}

	void fillBBox(FontBBox bbox) {
		// A null box is ignored; the method only writes into the box it is given.
		if (bbox == null)
			return;

		double xMin;
		double xMax;
		double yMin;
		double yMax;

		// An empty path yields a zero box rather than the inverted MAX/-MAX starting bounds.
		if (getPath().getSegments().size() == 0) {
			xMin = 0;
			xMax = 0;
			yMax = 0;
			yMin = 0;
		}
		else {
			
			// Start inverted so that the first end point sets all four bounds.
			xMin = Double.MAX_VALUE;
			xMax = -Double.MAX_VALUE;
			
			yMin = Double.MAX_VALUE;
			yMax = -Double.MAX_VALUE;
			
			for (IPathSegment seg : getPath().getSegments()) {
				// Integer.MIN_VALUE marks segments without an end point
				double x = Integer.MIN_VALUE, y = Integer.MIN_VALUE;

				MoveTo moveElement;
				LineTo lineElement;
				CurveTo curveElement;
	
				if ((moveElement = CastHelper.tryCast(seg, MoveTo.class)) != null) {
					x = moveElement.getX();
					y = moveElement.getY();
	
				} else if ((lineElement = CastHelper.tryCast(seg, LineTo.class)) != null) {
					x = lineElement.getX();
					y = lineElement.getY();
				} else if ((curveElement= CastHelper.tryCast(seg, CurveTo.class)) != null) {
					// Only the curve's end point counts; the control points X1,Y1 and X2,Y2 do not
					// widen the box.
					x = curveElement.getX3();
					y = curveElement.getY3();
				}
				
				// Other segment types, such as ClosePath, keep the marker values and are skipped;
				// a path made only of such segments leaves the box at MAX/-MAX.
				if (x != Integer.MIN_VALUE && y != Integer.MIN_VALUE) {
					if (x < xMin)
						xMin = x;
					if (x > xMax)
						xMax = x;
					if (y < yMin)
						yMin = y;
					if (y > yMax)
						yMax = y;
				}
			}
		}
		bbox.setXMin(xMin);
		bbox.setXMax(xMax);
		bbox.setYMin(yMin);
		bbox.setYMax(yMax);
	}

	private void translate(double offsetX, double offsetY)
	{

		for (IPathSegment seg : getPath().getSegments()) {
			MoveTo moveElement;
			LineTo lineElement;
			CurveTo curveElement;
			ClosePath moveOrLineElement;

			if ((moveElement = CastHelper.tryCast(seg, MoveTo.class)) != null)
			{
				moveElement.setX(moveElement.getX() + offsetX);
				moveElement.setY(moveElement.getY() + offsetY);

			}
			else if ((lineElement = CastHelper.tryCast(seg, LineTo.class)) != null)
			{
				lineElement.setX(lineElement.getX() + offsetX);
				lineElement.setY(lineElement.getY() + offsetY);
			}
			else if ((curveElement = CastHelper.tryCast(seg, CurveTo.class)) != null)
			{
				curveElement.setX1(curveElement.getX1() + offsetX);
				curveElement.setY1(curveElement.getY1() + offsetY);
				curveElement.setX2(curveElement.getX2() + offsetX);
				curveElement.setY2(curveElement.getY2() + offsetY);
				curveElement.setX3(curveElement.getX3() + offsetX);
				curveElement.setY3(curveElement.getY3() + offsetY);
			}
			else if ((moveOrLineElement = CastHelper.tryCast(seg, ClosePath.class)) != null)
			{
				moveOrLineElement.setX(moveOrLineElement.getX() + offsetX);
				moveOrLineElement.setY(moveOrLineElement.getY() + offsetY);
			}
		}
	}
	
	private void transform(TransformationMatrix matrix)
	{
		double[] newx = { 0 };
		double[] newy = { 0 };
		for (IPathSegment seg : getPath().getSegments()) {
			MoveTo moveElement;
			LineTo lineElement;
			CurveTo curveElement;
			ClosePath moveOrLineElement;
			if ((moveElement = CastHelper.tryCast(seg, MoveTo.class)) != null)
			{
				transformPoint(moveElement.getX(), moveElement.getY(), matrix, newx, newy);
				double x = newx[0], y = newy[0];
				moveElement.setX(x);
				moveElement.setY(y);
			}
			else if ((lineElement = CastHelper.tryCast(seg, LineTo.class)) != null)
			{
				transformPoint(lineElement.getX(), lineElement.getY(), matrix, newx, newy);
				double x = newx[0], y = newy[0];
				lineElement.setX(x);
				lineElement.setY(y);
			}
			else if ((curveElement = CastHelper.tryCast(seg, CurveTo.class)) != null)
			{
				transformPoint(curveElement.getX1(), curveElement.getY1(), matrix, newx, newy);
				double x0 = newx[0], y0 = newy[0];
				curveElement.setX1(x0);
				curveElement.setY1(y0);
				newx[0] = x0;
				newy[0] = y0;
				transformPoint(curveElement.getX2(), curveElement.getY2(), matrix, newx, newy);
				double x = newx[0], y = newy[0];
				curveElement.setX2(x);
				curveElement.setY2(y);
				newx[0] = x;
				newy[0] = y;
				transformPoint(curveElement.getX3(), curveElement.getY3(), matrix, newx, newy);
				x = newx[0];
				y = newy[0];
				curveElement.setX3(x);
				curveElement.setY3(y);
			}
			else if ((moveOrLineElement = CastHelper.tryCast(seg, ClosePath.class)) != null)
			{
				transformPoint(moveOrLineElement.getX(), moveOrLineElement.getY(), matrix, newx, newy);
				double x = newx[0], y = newy[0];
				moveOrLineElement.setX(x);
				moveOrLineElement.setY(y);
			}
		}
	}

	private void transformPoint(double x, double y, TransformationMatrix matrix, double[] newX, double[] newY)
	{
		newX[0]=(x * matrix.getA() + y * matrix.getB());
		newY[0]=(x * matrix.getC() + y * matrix.getD());
	}

	
	/**
	 * Records where a glyph came from: the table context, the glyph id and the raw bytes. copy
	 * duplicates the byte array but shares the font and glyph id objects.
	 */
	static class GlyphSource implements Copyable
	{
	    private byte[] data;

	    private TtfTableContext font;

	    private GlyphId glyphId;

		/**
		 * Shared default with no font, the numeric .notdef id 0 and no data.
		 */
		public static GlyphSource empty = new GlyphSource(null, GlyphUInt32Id.getNotDefId(), null); 
	    
	    public GlyphSource(TtfTableContext font, GlyphId glyphId, byte[] data)
	    {
	        this.data = data;
	        this.font = font;
	        this.glyphId = glyphId;
	    }

	    public TtfTableContext getFont()
	    {
	        return font;
	    }

	    public GlyphId getGlyphId()
	    {
	        return this.glyphId;
	    }
	    
	    public void setGlyphId(GlyphId value)
	    {
	        glyphId = value;
	    }

	    public byte[] getData()
	    {
	        return this.data;
	    }

		@Override
		public Object copy() {

			byte[] array = null;
			if (data != null) {
				array = new byte[data.length];
				ArrayHelper.copy(ArrayHelper.wrap(data), ArrayHelper.wrap(array), data.length);
			}
			return new GlyphSource(font, glyphId, array);
		}
	}

	/**
	 * clone builds its copy through this method, so a subclass that overrides it gets copies of
	 * its own type.
	 */
	Glyph createEmpty() {
		return new Glyph();
	}
	
	@Override
	public Object clone() {
		Glyph glyph = createEmpty();
		
		if (this.glyphBBox != null) {
			glyph.glyphBBox = new FontBBox(this.glyphBBox.getXMin(), this.glyphBBox.getYMin(), this.glyphBBox.getXMax(), this.glyphBBox.getYMax());
		}
		
		glyph.state = this.state;
		// The outline points are shared with the copy, not duplicated.
		glyph.data = this.data;
		glyph.cache = (CloneableList) this.cache.copy();


		// A SimpleGlyph source is cloned so the copy can rebuild its path on its own; any other
		// factory is shared.
		if (getPathSource() instanceof SimpleGlyph) {
			glyph.pathSource = (SegmentPathFactory) ((SimpleGlyph)this.pathSource).clone();
		} else {
			glyph.pathSource = this.pathSource;
		}
		glyph.pathLoaded = this.pathLoaded;
		// The path is copied only once it is final; otherwise the copy keeps its empty path and
		// builds one from its own pathSource on the first getPath.
		if (this.pathSource == null || this.pathLoaded)
			glyph.path = (SegmentPath) this.path.clone();
		
		glyph.leftSidebearingX = this.leftSidebearingX;
		glyph.leftSidebearingY = this.leftSidebearingY;
		
		glyph.widthVectorX = this.widthVectorX;
		glyph.widthVectorY = this.widthVectorY;
		
		glyph.sourceResolution = this.sourceResolution;
		
		// Gives the copy its own data array; a null array stays null.
		glyph.source = (GlyphSource) this.source.copy();

		return glyph;
	}

}
