/*
 * Identifies a glyph by name; it equals another GlyphStringId whose name compares equal through
 * MessageFormatter.equalStrings.
 */
package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.runtime.CastHelper;

public class GlyphStringId extends GlyphId{
	private String value;
	
	public GlyphStringId(String value)
	{
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * A single shared instance named .notdef; calling setValue on it changes it for every caller
	 * of getNotDefId.
	 */
	private static final GlyphStringId notDefId = new GlyphStringId(".notdef");

	public static GlyphStringId getNotDefId() {
		return notDefId;
	}
	
	@Override
	public String toString()
	{
	    return value;
	}
	
	@Override
	public boolean equals(Object obj) {
		GlyphStringId other = CastHelper.tryCast(obj, GlyphStringId.class);
		return other != null ? MessageFormatter.equalStrings(this.value, other.value) : false;
	}
	
	@Override
	public int hashCode()
	{
	    // A null name makes hashCode throw NullPointerException, although equals and toString
	    // accept it.
	    return this.value.hashCode();
	}

	
    @Override
    public GlyphStringId toGlyphStringId() { return this;}

}
