/*
 * Screens a TrueType font's table tags for two validation modes and otherwise hands the request to
 * the font's TableSupplier. For flags 1 and 4 it gathers every tag from the table repository and
 * its extra tables. If any tag is neither a known table nor one of the extra allowed tags, it
 * returns a single result naming the font and that tag instead of delegating.
 */
package com.aspose.font;

import java.util.Iterator;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

/**
 * Checks the table tags of a TrueType font before delegating to the table supplier.
 */
class TtfTableFilter implements GlyphVariantProvider {

    /**
     * Tags are compared after trimming, so a padded tag such as "cvt " in a font matches "cvt"
     * here.
     */
    private static final String[] KNOWN_TABLE_TAGS = new String[] {
            "cmap", "head", "hhea", "hmtx", "maxp", "name", "OS/2", "post",
            "cvt", "fpgm", "glyf", "loca", "prep",
            "CFF", "VORG", "EBDT", "EBLC", "EBSC", "BASE", "GDEF", "GPOS", "GSUB", "JSTF",
            "DSIG", "gasp", "hdmx", "kern", "LTSH", "PCLT", "VDMX", "vhea", "vmtx",
            "acnt", "ankr", "avar", "bdat", "bhed", "bloc", "bsln", "cvar", "fdsc", "feat",
            "fmtx", "fond", "fvar", "gvar", "just", "kerx", "lcar", "ltag", "meta", "mort",
            "morx", "opbd", "sbix", "trak", "xref", "Zapf"
    };
    private static final String[] BASIC_TABLE_TAGS = new String[] {
            "cmap", "head", "hhea", "hmtx", "maxp", "name", "OS/2", "post"
    };

    /**
     * These are checked by exact item match, and only after the known-table list has failed.
     */
    private static final GenericList<String> EXTRA_ALLOWED_TAGS;

    static {
        EXTRA_ALLOWED_TAGS = new GenericList<String>();
        EXTRA_ALLOWED_TAGS.add("MTfn");
        EXTRA_ALLOWED_TAGS.add("edt0");
        EXTRA_ALLOWED_TAGS.add("FFTM");
        EXTRA_ALLOWED_TAGS.add("TSIV");
        EXTRA_ALLOWED_TAGS.add("MERG");
    }

    private final TtfFont font;

    public TtfTableFilter(TtfFont font) {
        this.font = font;
    }

    @Override
    public FontValidationResult[] getVariants(int flags) {
        // these modes also check the font's table tags
        switch (flags) {
            case 1:
            case 4:
                return collectTables(flags);
        }

        return TableSupplier.forFont(font).getVariants(flags);
    }

    private FontValidationResult[] collectTables(int flags) {
        // check table tags
        final GenericList<String> found = new GenericList<String>();
        // Keys of tablesByTag and tags of the extra tables are combined into one list, so both
        // kinds are checked the same way.
        Iterator iterator = font.getTtfTables().tablesByTag.getKeys().iterator();
        while (iterator.hasNext())
            found.add((String) iterator.next());

        for (CustomTable table : font.getTtfTables().getExtraTables())
            found.add(table.getTag());

        for (int tag = 0; tag < found.size(); tag++)
            found.set(tag, found.get(tag).trim());

        // Only the first offending tag is reported; the remaining tags are not examined.
        for (String tag : found)
            if (!isKnownTable(tag))
                if (!EXTRA_ALLOWED_TAGS.containsItem(tag))
                    return new FontValidationResult[] {
                            new FontValidationResult(
                                    MessageFormatter.format(
                                            MessageFormatter.concat(new String[] {"Font \"{0}\" contains table \"{1}\""," which can't be used in this PDF format"}),
                                            new Object[] { font.getFontName(), tag }),
                                    "6.3",
                                    !isEmbeddingAllowed(font))
                    };

        // When every tag passes, the result is the same as for any other mode.
        return TableSupplier.forFont(font).getVariants(flags);
    }

    private static boolean isKnownTable(String tag) {
        String[] names = KNOWN_TABLE_TAGS;

        for (String name : names)
            if (0 == MessageFormatter.compare(name, tag, true))
                return true;

        return false;
    }

    /**
     * Returns true if embedding allowed by the font.
     *
     * @return truth flag.
     */
    private static boolean isEmbeddingAllowed(TtfFont font) {
        TtfOs2Table os2Table = font.getTtfTables().getOs2Table();
        // A font without an OS/2 table is treated as allowing embedding.
        if (os2Table == null)
            return true;

        long fsType = CastHelper.toLong(os2Table.getFSType(), 8);
        // A zero fsType sets no embedding restrictions, so embedding is allowed.
        if (CastHelper.toLong(Long.valueOf(fsType), 10) == 0L)
            return true;

        // If any of bits 1, 2, 8 or 9 is set, as BitUtils reports them, embedding is disallowed,
        // and the validation result's last argument is then true.
        return !(BitUtils.isBitSet(fsType, 1) | BitUtils.isBitSet(fsType, 2) | BitUtils.isBitSet(fsType, 8) | BitUtils.isBitSet(fsType, 9));
    }
}
