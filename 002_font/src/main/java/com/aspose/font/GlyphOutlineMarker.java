/*
 * Declares no members and acts as a marker type accepted by OutlineConsumer.
 */
package com.aspose.font;

interface GlyphOutlineMarker
{
}
