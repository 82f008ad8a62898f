package com.aspose.font;

// Represents glyph encoding parameters
public interface IEncodingParameters
{

}
