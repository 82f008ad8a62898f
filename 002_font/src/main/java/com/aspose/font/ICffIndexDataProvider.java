package com.aspose.font;

/**
 * Item count and raw bytes of a CFF index.
 */
public interface ICffIndexDataProvider
{
	/// Gets number of items
	int getCount();

	/// Raw index data
	byte[] getRawBytes();
}
