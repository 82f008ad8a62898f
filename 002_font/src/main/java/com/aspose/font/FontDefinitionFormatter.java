/*
 * Builds a multi-line text description of a font definition: its name and type, then three lines
 * for each file definition. fontDefinition itself must not be null.
 */
package com.aspose.font;

import com.aspose.font.internal.text.TextBuilder;

class FontDefinitionFormatter
{
	public static String describeFontDefinition(FontDefinition fontDefinition)
	{
		TextBuilder builder = new TextBuilder();

		builder.appendLine("Font Name: {0}", new Object[] { fontDefinition.getFontName() });
		builder.appendLine("Font Type: {0}", new Object[] { fontDefinition.getFontType() });
		
		// A null array and an empty one both produce the "not present" line.
		if (fontDefinition.getFileDefinitions() != null && fontDefinition.getFileDefinitions().length > 0)
		{
			builder.appendLine("Font File Definitions:", new Object[0]);
			for (FontFileDefinition item : fontDefinition.getFileDefinitions())
			{
				builder.appendLine("File Name: {0}", new Object[] { item.getFileName() });
				builder.appendLine("File Extension: {0}", new Object[] { item.getFileExtension() });
				// Any stream source other than FileSystemStreamSource, including null, is reported
				// as a byte array.
				builder.appendLine("Stream Source Type: {0}", 
							new Object[] { (item.getStreamSource() instanceof FileSystemStreamSource) ? "file" : "byte array" });
			}	
		}
		else
		{
			builder.appendLine("Font File Definitions: not present", new Object[0]);
		}

		return builder.toString();
	}
}
