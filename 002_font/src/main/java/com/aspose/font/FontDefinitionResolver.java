/*
 * Maps a FontDefinitionsHolder to a single FontDefinition through resolve.
 */
package com.aspose.font;

interface FontDefinitionResolver
{
	FontDefinition resolve(FontDefinitionsHolder definitionsHolder);
}
