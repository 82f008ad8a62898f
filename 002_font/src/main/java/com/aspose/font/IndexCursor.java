package com.aspose.font;

/**
 * Interface for cursor operations
 *
 */
interface IndexCursor
{
	/**
	 * Gets cursor index
	 *
	 * @return cursor index
	 */
	int getIndex();

	/**
	 * Sets cursor index
	 *
	 * @param value cursor index
	 */
	void setIndex(int value);

	/**
	 * Gets length
	 *
	 * @return length
	 */
	int getLength();

	/**
	 * Sets length
	 *
	 * @param value length
	 */
	void setLength(int value);
}
