/*
 * Owns one GraphicsState, created on construction, and always hands out that same instance.
 */
package com.aspose.font;

class GraphicsStateHolder
{
	private GraphicsState graphicsState;

	public GraphicsStateHolder()
	{
		this.graphicsState = new GraphicsState();
	}

	public GraphicsState getGraphicsState()
	{
		return this.graphicsState;
	}
}
