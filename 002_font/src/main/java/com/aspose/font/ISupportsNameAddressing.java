package com.aspose.font;

/**
 * Implemented by types that can look up char codes by name.
 */
public interface ISupportsNameAddressing
{
	/**
	 *  Gets the map of names to char codes.
	 * 
	 * @return      Map of names to char codes.
	*/
	NameToCodeMap getNameToCharCodeIndex();
}
