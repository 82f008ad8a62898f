/*
 * Mutable int holder whose value is zero until setValue is called.
 */
package com.aspose.font;

class OffsetHolder {
    private int value;

    public OffsetHolder() {
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
