/*
 * Turns a StreamSource into a FontDefinition through a single call.
 */
package com.aspose.font;

interface FontDefinitionLoader
{
  FontDefinition loadDefinition(StreamSource source);
}
