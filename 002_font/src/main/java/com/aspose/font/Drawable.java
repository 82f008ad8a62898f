/*
 * Declares no members and serves as a marker type, which ValueRange extends.
 */
package com.aspose.font;

interface Drawable
{
}
