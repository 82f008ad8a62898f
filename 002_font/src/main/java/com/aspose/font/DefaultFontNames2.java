/*
 * Fills the inherited names list with a fixed set of three font names.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.Arrays;

class DefaultFontNames2 extends com.aspose.font.FontNameListBase
{
	public DefaultFontNames2()
	{
		names = new ArrayList<String>(Arrays.asList("OpenSans", "Times-Roman", "Times-Italic"));
	}
}
