/*
 * Byte ids for a few Unicode blocks, registered with EnumBase under display names in the static
 * block so the values can be handled as enum constants. UNKNOWN is the id for a range with no
 * known block.
 */
package com.aspose.font;

import com.aspose.font.internal.system.EnumBase;

final class UnicodeBlock extends EnumBase
{
	private UnicodeBlock()
	{
		super();
	}

	public static final byte BASIC_LATIN = 0;

	public static final byte LATIN_1_SUPPLEMENT = 1;

	public static final byte LATIN_EXTENDED_A = 2;

	public static final byte LATIN_EXTENDED_B = 3;

	public static final byte DEVANAGARI = 15;
	public static final byte TELUGU = 21;
	public static final byte THAI = 24;

	public static final byte UNKNOWN = 123;

	static
	{
		EnumBase.register(new EnumBase.Descriptor(UnicodeBlock.class, Byte.class)
		{
			{
				addConstant("Basic_Latin", BASIC_LATIN);
				addConstant("Latin_1_Supplement", LATIN_1_SUPPLEMENT);
				addConstant("Latin_Extended_A", LATIN_EXTENDED_A);
				addConstant("Latin_Extended_B", LATIN_EXTENDED_B);
				addConstant("Devanagari", DEVANAGARI);
				addConstant("Telugu", TELUGU);
				addConstant("Thai", THAI);
				addConstant("Unknown", UNKNOWN);
			}
		});
	}
}
