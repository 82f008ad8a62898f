/*
 * Declares an empty public class with no members.
 */
package com.aspose.font;

public class Marker
{
}
