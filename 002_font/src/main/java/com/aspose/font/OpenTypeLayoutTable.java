/*
 * Parses the shared GSUB or GPOS header on first use: each getter and isValid first call
 * ensureParsed. In readFields, the version and three list offsets are read from the table start,
 * and then the script, lookup and feature lists are loaded. The lists are stored only after all
 * three have read, so a failure leaves every getter returning null and valid false. isPositioning
 * is the one thing a subclass supplies, and it decides how the lookup list reads its subtables.
 */
package com.aspose.font;

import com.aspose.font.internal.io.EndOfStreamException;
import com.aspose.font.internal.system.ArgumentException;

/**
 * The layout data that GSUB and GPOS share: a script list, a feature list and a lookup list,
 * read on first use. A table that cannot be read is not valid, and shaping leaves it out.
 */
abstract class OpenTypeLayoutTable extends TtfTableBase {
    private ScriptListTable scriptList;
    private FeatureList featureList;
    private LookupList lookupList;
    private boolean valid;

    OpenTypeLayoutTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    /**
     * True for GPOS, whose lookups position glyphs; false for GSUB, whose lookups substitute them.
     */
    abstract boolean isPositioning();

    public ScriptListTable getScriptList() {
        ensureParsed();
        return scriptList;
    }

    public FeatureList getFeatureList() {
        ensureParsed();
        return featureList;
    }

    public LookupList getLookupList() {
        ensureParsed();
        return lookupList;
    }

    /**
     * Whether the table is version 1 and its script, feature and lookup lists could be read.
     */
    @Override
    boolean isValid() {
        ensureParsed();
        return valid;
    }

    @Override
    void readFields(BigEndianReader reader) {
        // With no reader the lists stay null and valid stays false.
        if (reader == null) {
            return;
        }
        try {
            long base = getOffset();
            reader.seek(base);
            int majorVersion = reader.readUShortChecked();
            reader.readUShortChecked(); // minor version; 1.1 adds feature variations, not used here
            int scriptListOffset = reader.readUShortChecked();
            int featureListOffset = reader.readUShortChecked();
            int lookupListOffset = reader.readUShortChecked();
            // Any major version other than 1, or a zero offset for an absent list, leaves the
            // table invalid. For example, a header of 1, 0, 10, 0, 30 returns here because the
            // script list offset is 0.
            if (majorVersion != 1 || scriptListOffset == 0 || featureListOffset == 0 || lookupListOffset == 0) {
                return;
            }
            // Header offsets count from the table start, so base is added to each one before
            // loading.
            ScriptListTable scripts = LayoutTable.loadTable(new ScriptListTable(base + scriptListOffset), reader);
            LookupList lookups = LayoutTable.loadTable(new LookupList(base + lookupListOffset, isPositioning()), reader);
            FeatureList features = new FeatureList(base + featureListOffset);
            // The feature list is read through a separate FontReader over the context's stream
            // source, and finally disposes of it even when read throws.
            FontReader featureReader = new FontReader(getContext().getStreamSource());
            try {
                features.read(featureReader);
            } finally {
                featureReader.dispose();
            }
            // Assigned together only after every list has read, so a table that fails partway
            // exposes no lists at all.
            scriptList = scripts;
            lookupList = lookups;
            featureList = features;
            valid = true;
        } catch (FontException | TableFormatException | FontReadException | EndOfStreamException | ArgumentException ex) {
            // A table that does not read is left invalid; text is then mapped without shaping.
            valid = false;
        }
    }
}
