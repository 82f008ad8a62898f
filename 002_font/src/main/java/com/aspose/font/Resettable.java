/*
 * Declares one reset call, which takes no arguments.
 */
package com.aspose.font;

interface Resettable
{
	void reset();
}
