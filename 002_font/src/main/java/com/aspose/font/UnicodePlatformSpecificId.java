package com.aspose.font;

/** 
 * Represents platform-specific encoding ID.
*/
public enum UnicodePlatformSpecificId
{
	/** 
	 * Default platform-specific encoding ID.
	*/
	Default,
	/** 
	 * Unicode 1.1 platform-specific encoding ID.
	*/
	Unicode1_1,
	/** 
	 * ISO 10646 1993 platform-specific encoding ID.
	*/
	ISO10646_1993,
	/** 
	 * Unicode 2.0 BMP Only platform-specific encoding ID.
	*/
	Unicode2_0,
	/** 
	 * Unicode 2.0 Full platform-specific encoding ID.
	*/
	Unicode2_0_Full
}
