/*
 * Adds no behaviour; passes CffFontData straight to TopDictDataProvider.
 */
package com.aspose.font;

class CffTopDictProvider extends TopDictDataProvider {
    public CffTopDictProvider(CffFontData data) {
        super(data);
    }
}
