package com.aspose.font;

/**
 * Matches a receiver against an int array of values.
 */
interface SequenceMatcher
{
  /**
   * Match data by receiver and values
   *
   * @param point receiver
   * @param values data
   * @return is match
   */
  boolean matchSequence(GlyphSink point, int[] values);
}
