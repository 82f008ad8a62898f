/*
 * Creates path builders, savers, name providers and loaders, each bound to the path, font or
 * stream passed in.
 */
package com.aspose.font;

interface FontProcessorFactory
{
	PathBuilder createPathBuilder(SegmentPath path);

	FontSaverResult createSaver(Font font, FontSavingFormats format);

	FontNameProvider createNameProvider(Font font);

	FontLoadResult createLoader(StreamSource source, TtfFont font);
}
