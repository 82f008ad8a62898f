/*
 * Returns a PlaceholderFont, CacheProvider, GraphicsStateHolder, ContourCounter, EmptyFontMarker
 * and ErrorReporter, and accepts a ByteSource through setHandler.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

interface FontContext
{
	PlaceholderFont getSettings();

	CacheProvider getCache();

	GraphicsStateHolder getLogger();

	ContourCounter getResources();

	EmptyFontMarker getLayout();

	ErrorReporter getErrorReporter();

	void setHandler(ByteSource handler);
}
