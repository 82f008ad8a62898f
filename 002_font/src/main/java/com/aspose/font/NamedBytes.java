/*
 * Mutable name and byte-array pair; both start null, and getData returns the stored array itself.
 */
package com.aspose.font;

class NamedBytes {
    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    private String name;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    private byte[] data;
}
