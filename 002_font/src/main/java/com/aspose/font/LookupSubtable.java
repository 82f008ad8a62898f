/*
 * Common base of the GSUB and GPOS subtables. create reads a subtable's format, picks a class by
 * table kind, lookup type and, for chained positioning, format, then has the new object read
 * itself at the same offset. Subclasses supply read, a format name for errors, and apply, which
 * returns where the lookup goes on. readFormat1 serves the subclasses that have only one format.
 */
package com.aspose.font;

/**
 * Base of the subtables of GSUB and GPOS lookups. {@code offset} is the start of the subtable,
 * where its format number stands.
 */
abstract class LookupSubtable extends LayoutTable {
    private final int lookupType;

    LookupSubtable(long offset, int lookupType) {
        super(offset);
        this.lookupType = lookupType;
    }

    int getLookupType() {
        return lookupType;
    }

    /**
     * A name for messages, such as "Chain context positioning Format 2".
     */
    abstract String getFormatName();

    /**
     * The error for a format number that this kind of subtable does not have.
     */
    TableFormatException unknownFormat() {
        return new TableFormatException("Unknown format of " + getFormatName());
    }

    /**
     * Seeks to the subtable and reads its format number, which must be 1 for the kinds of subtable
     * that have no other format.
     *
     * @throws TableFormatException when the format is not 1
     */
    void readFormat1(BigEndianReader reader) {
        // Leaves the reader just after the format number, where the single-format subtables keep
        // their next field.
        reader.seek(offset);
        if (reader.readUShortChecked() != 1) {
            throw unknownFormat();
        }
    }

    /**
     * Applies the subtable to the glyph at the position of the runner's glyphs.
     *
     * @return the position where the lookup goes on, or -1 when the subtable does not apply there
     */
    abstract int apply(LookupRunner runner, int position);

    /**
     * Reads the subtable at {@code subtableOffset} of a lookup of the given type. An extension
     * subtable gives the subtable it points to. Returns null for a kind of subtable that this code
     * does not apply (GSUB reverse chaining, GPOS cursive attachment, unknown formats).
     */
    static LookupSubtable create(BigEndianReader reader, long subtableOffset, int lookupType, boolean positioning) {
        reader.seek(subtableOffset);
        // The format is read for every type, but only the extension branch and GPOS type 8 use it
        // here.
        int format = reader.readUShortChecked();
        // GSUB type 7 and GPOS type 9 are extension subtables: a format, the real lookup type,
        // then a 32-bit offset counted from the extension subtable.
        if ((!positioning && lookupType == 7) || (positioning && lookupType == 9)) {
            if (format != 1) {
                return null;
            }
            int extensionType = reader.readUShortChecked();
            long extensionOffset = reader.readUInt32();
            // The call recurses with the real type; an offset of 0x10 in an extension at 500 reads
            // the real subtable at 516.
            return create(reader, subtableOffset + extensionOffset, extensionType, positioning);
        }
        LookupSubtable subtable = null;
        if (!positioning) {
            switch (lookupType) {
                case 1:
                    subtable = new SingleSubstitution(subtableOffset, lookupType);
                    break;
                case 2:
                // Types 2 and 3 share one class, which is given the lookup type.
                case 3:
                    subtable = new SequenceSubstitution(subtableOffset, lookupType);
                    break;
                case 4:
                    subtable = new LigatureSubstitution(subtableOffset, lookupType);
                    break;
                case 5:
                case 6:
                    // Type 6 is the chained form, so the flag is true only there.
                    subtable = new ContextSubtable(subtableOffset, lookupType, lookupType == 6);
                    break;
                default:
                    break;
            }
        } else {
            switch (lookupType) {
                case 1:
                    subtable = new SinglePositioning(subtableOffset, lookupType);
                    break;
                case 2:
                    subtable = new PairPositioning(subtableOffset, lookupType);
                    break;
                case 4:
                // Types 4, 5 and 6 all go to MarkAttachment with their type; type 3 has no case
                // and yields null.
                case 5:
                case 6:
                    subtable = new MarkAttachment(subtableOffset, lookupType);
                    break;
                case 7:
                    subtable = new ContextSubtable(subtableOffset, lookupType, false);
                    break;
                case 8:
                    // For chained positioning the class depends on the format: formats 2 and 3
                    // have their own classes, and any other format goes to the chained
                    // ContextSubtable.
                    if (format == 2) {
                        subtable = new ChainContextPosFormat2(subtableOffset, lookupType);
                    } else if (format == 3) {
                        subtable = new ChainContextPosFormat3(subtableOffset, lookupType);
                    } else {
                        subtable = new ContextSubtable(subtableOffset, lookupType, true);
                    }
                    break;
                default:
                    break;
            }
        }
        // Only a built subtable is read; for a null result the reader stays just after the fields
        // read above.
        if (subtable != null) {
            subtable.read(reader);
        }
        return subtable;
    }
}
