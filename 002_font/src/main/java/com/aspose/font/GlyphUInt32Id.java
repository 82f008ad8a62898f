/*
 * Identifies a glyph by a numeric index held in a long and equals another GlyphUInt32Id with the
 * same value; toGlyphUInt32Id returns the id itself so GlyphId.equals can compare it.
 */
package com.aspose.font;

import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.runtime.CastHelper;

public class GlyphUInt32Id extends GlyphId {
	public GlyphUInt32Id(long value) {
		this.value = value;
	}

	/**
	 * Index 0 serves as .notdef; the instance is shared, so setValue on it affects every holder.
	 */
	private static final GlyphUInt32Id notDefId = new GlyphUInt32Id(0);
	
	public static GlyphUInt32Id getNotDefId() {
		return notDefId;
	}
	
	private long value;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return IntFormatter.toString(this.value);
	}
	
	@Override
	public boolean equals(Object obj) {
		GlyphUInt32Id other = CastHelper.tryCast(obj, GlyphUInt32Id.class);
		return other != null ? this.value == other.value : false;
	}
	
	/**
	 * Same null rules as GlyphId.op_Equality: null against null is equal, and null against
	 * anything else is not.
	 */
	public static boolean op_Equality(GlyphUInt32Id obj1, Object obj2)
	{
		if (obj1 != null) 
			return obj1.equals(obj2);
		else 
			if (obj2 == null) return true;
		return false;
	}
	
	public static boolean op_Inequality(GlyphUInt32Id obj1, Object obj2)
	{
		if (obj1 != null) 
			return !obj1.equals(obj2);
		else 
			if (obj2 == null) return false;
		return true;
	}

	@Override
	public int hashCode() 
	{
	    return IntFormatter.hashCode(this.value);
	}

	@Override
	public GlyphUInt32Id toGlyphUInt32Id() { return this; } 
	
}
