/*
 * Holds a blend mode, a clip path state and a transformation matrix, starting with Normal
 * blending, a new matrix and a new clip state. The getters return the held objects themselves, so
 * changes made through them alter this state.
 */
package com.aspose.font;

class GraphicsState
{
	private BlendMode blendMode;

	private ClipPathState clipPath;

	private TransformationMatrix matrix;

	public GraphicsState()
	{
		this.setMatrix(new TransformationMatrix());
		this.blendMode = BlendMode.Normal;
		this.setClipPath(new ClipPathState());
	}

	public BlendMode getBlendMode()
	{
		return this.blendMode;
	}

	public void setBlendMode(BlendMode value)
	{
		this.blendMode = value;
	}

	public TransformationMatrix getMatrix()
	{
		return this.matrix;
	}

	public void setMatrix(TransformationMatrix value)
	{
		this.matrix = value;
	}

	ClipPathState getClipPath()
	{
		return this.clipPath;
	}

	void setClipPath(ClipPathState value)
	{
		this.clipPath = value;
	}
}
