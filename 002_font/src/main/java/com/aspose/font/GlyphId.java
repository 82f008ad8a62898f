/*
 * Base of the glyph identifiers, comparing numeric and named ids by value. equals asks this id for
 * its numeric or string form through toGlyphUInt32Id and toGlyphStringId, which both return null
 * here. It compares only when both sides have the same form, so a numeric id and a named id are
 * never equal.
 */
package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.runtime.CastHelper;

public abstract class GlyphId {

	GlyphId() {}
	
	@Override
	public abstract String toString();

	@Override
	public abstract int hashCode();
	
	/**
	 * Null-tolerant equality: two nulls are equal, and a null against a non-null is not.
	 */
	public static boolean op_Equality(GlyphId obj1, Object obj2)
	{
		if (obj1 != null) 
			return obj1.equals(obj2);
		else 
			if (obj2 == null) return true;
		return false;
	}
	public static boolean op_Inequality(GlyphId obj1, Object obj2)
	{
		if (obj1 != null) 
			return !obj1.equals(obj2);
		else 
			if (obj2 == null) return false;
		return true;
	}
	
	@Override
	public boolean equals(Object obj) {
		GlyphUInt32Id otherAsUInt = toGlyphUInt32Id();
		GlyphUInt32Id objAsUInt = CastHelper.tryCast(obj, GlyphUInt32Id.class);

		if (otherAsUInt != null && objAsUInt != null )
			return (otherAsUInt.getValue() == objAsUInt.getValue()); 
		
		GlyphStringId otherAsString = toGlyphStringId();
		GlyphStringId objAsString = CastHelper.tryCast(obj, GlyphStringId.class);
		
		if (otherAsString != null && objAsString != null ) {
			return MessageFormatter.equalStrings(otherAsString.getValue(), objAsString.getValue());
		}
		
		return false;
	}

	public GlyphUInt32Id toGlyphUInt32Id() { return null;} 
	public GlyphStringId toGlyphStringId() { return null;} 
}
