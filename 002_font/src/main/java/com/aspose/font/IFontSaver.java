/*
 * Writes a font to a stream or a file path, or to a stream in a chosen saving format.
 */
package com.aspose.font;

import java.io.IOException;
import java.io.OutputStream;

public interface IFontSaver
{
    void save(OutputStream stream);

    void save(String path);

    void saveToFormat(OutputStream stream, FontSavingFormats savingType) throws IOException;
}
