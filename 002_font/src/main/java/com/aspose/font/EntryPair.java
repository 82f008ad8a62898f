/*
 * Immutable pair of ValueRecords, first and second, set once by the constructor and read through
 * getters.
 */
package com.aspose.font;

class EntryPair {
    private ValueRecord first;
    private ValueRecord second;

    EntryPair(ValueRecord first, ValueRecord second)
    {
        this.first = first;
        this.second = second;
    }

    public ValueRecord getFirst() {
        return first;
    }

    public ValueRecord getSecond() {
        return second;
    }
}
