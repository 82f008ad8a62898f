/*
 * Emits an FDSelect block each time reset is called: the format byte, a range count for format 3,
 * then the stored data bytes unchanged.
 */
package com.aspose.font;

/**
 * Writes the FDSelect data of a CID-keyed CFF font: the format byte, the range count of format 3,
 * and the data.
 */
class CffSubrsWriter implements Resettable
{
    private final PrivateDictionary fdSelect;
    private final CffDataWriter output;

    CffSubrsWriter(PrivateDictionary fdSelect, CffDataWriter output)
    {
        this.fdSelect = fdSelect;
        this.output = output;
    }

    @Override
    public void reset()
    {
        byte[] data = fdSelect.getData();
        output.writeByte(fdSelect.getFormat());
        if (fdSelect.getFormat() == 3)
        {
            // The count assumes 3 bytes per range plus a 2-byte tail in data. Example: 11 bytes
            // give (11 - 2) / 3 = 3 ranges.
            output.write((data.length - 2) / 3);
        }
        output.writeBytes(data);
    }
}
