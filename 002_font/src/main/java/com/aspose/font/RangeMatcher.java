package com.aspose.font;

/**
 * Adds receiver-only and indexed matching to the sequence match of SequenceMatcher.
 */
interface RangeMatcher extends SequenceMatcher
{
	/**
	 * Match data by receiver
	 *
	 * @param point receiver
	 * @return is match
	 */
	boolean matches(GlyphSink point);

	/**
	 * Match data by receiver and index
	 *
	 * @param point receiver
	 * @param indices sequence of data
	 * @param index current index
	 * @return is match
	 */
	boolean matchesWithIndex(GlyphSink point, int[] indices, int index);
}
