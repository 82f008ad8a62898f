package com.aspose.font;

/**
 * Accessors for settings, cache, logger, resources, layout and the error reporter.
 */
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
