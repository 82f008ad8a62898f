/*
 * Declares one call, finish, which takes no arguments and returns nothing.
 */
package com.aspose.font;

interface Finishable
{
	void finish();
}
