/*
 * Exposes the base encoder's integer encoding through a public writeInteger method.
 */
package com.aspose.font;

class CffIntegerWriter extends CffEncoderBase {
    public CffIntegerWriter(CffDataWriter data)
    {
        super(data);
    }

    public void writeInteger(int value) {
        encodeInteger(value);
    }
}
