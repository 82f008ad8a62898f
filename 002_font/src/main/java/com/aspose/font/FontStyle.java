package com.aspose.font;

import com.aspose.font.internal.system.EnumBase;
import com.aspose.font.internal.util.ExportedType;

/**
 * Specifies style information applied to text.
 * <p>
 * Adding <code>FontStyle</code> values together allows combining styles, for example, bold and italic.
 */
@ExportedType
public final class FontStyle {
	/**
	 * Specifies that text is formatted in regular (normal) style.
	 */
	public static final int Regular = 1;

	/**
	 * Specifies that text is formatted in bold (thick) style.
	 */
	public static final int Bold = 2;

	/**
	 * Specifies that text is formatted in italic style.
	 */
	public static final int Italic = 4;

	private FontStyle() {
	}

	static {
		EnumBase.register(
				new EnumBase.Descriptor(FontStyle.class, Integer.class) {{
					addConstant("Regular", 1L);
					addConstant("Bold", 2L);
					addConstant("Italic", 4L);
				}}
		);
	}
}
