/*
 * Public static helpers that reach into package-level font types. They attach or read a FontCache,
 * parse a name into a Long table, and fetch a MorseCharTable from the service registry. They also
 * convert a long through calculateBlocks and choose a character merger for two fonts.
 */
package com.aspose.font;

import com.aspose.font.internal.cache.FontCache;
import com.aspose.font.textutils.MorseCharTable;
import com.aspose.font.textutils.TextUtilsFactory;

public class FontUtils {

	public static void applyTo(Object x, FontCache y) {
		// Only Font and FontFactory accept a cache; any other object, including null, is silently
		// ignored.
		if (x instanceof Font) {
			((Font) x).setFontCache(y);
		} else if (x instanceof FontFactory) {
			((FontFactory) x).setFontCache(y);
		}
	}

	public static FontCache getFontInfo(Font font) {
		return font.getFontCache();
	}

	public static void fillLongs(String name, Long[][] table) {
		LongCodeParser.tryParse(name, table);
	}

	public static MorseCharTable getTextUtils() {
		return ServiceRegistry.getInstance().getTextServices().getTextUtils();
	}

	public static int toInt(long value) {
		// The long is widened to double before it reaches calculateBlocks.
		return MeteredSizeReporter.calculateBlocks((double) value);
	}

	public static FontCharactersMerger createMerger(Font font1, Font font2, FontType type) {

		// The TrueType merger needs both fonts to be TtfFont and the type to be TTF; otherwise the
		// CFF check runs.
		if (font1 instanceof TtfFont && font2 instanceof TtfFont && type == FontType.TTF)
			return new TtfCharactersMerger((TtfFont) font1, (TtfFont) font2);

		// The casts to CffFont depend on isCffSimpleFontMerging having accepted this pair.
		if (TextUtilsFactory.isCffSimpleFontMerging(font1, font2, type))
			return new CffCharactersMerger((CffFont) font1, (CffFont) font2);

		// When no merger fits the pair, the caller gets null rather than an exception.
		return null;
	}
}
