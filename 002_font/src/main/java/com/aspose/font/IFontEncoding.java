/*
 * Converts between glyph ids, Unicode values and character codes, and records new glyph-to-Unicode
 * pairs through encode.
 */
package com.aspose.font;

public interface IFontEncoding
{
	public long gidToUnicode(GlyphId gid);

	public void encode(long gid, long unicode);

	public GlyphId unicodeToGid(long unicode);

	public GlyphId decodeToGid(long code);

	public GlyphId decodeToGidParameterized(IEncodingParameters encodingParameters, long code);
}
