/*
 * Holds one kerning entry: value is the adjustment, and code is the key it is stored under in
 * KernPairIndex.
 */
package com.aspose.font;

class KernPair {
    public double value;
    public int code;
}
