/*
 * Exposes an array of FontDefinition objects, the input that FontDefinitionResolver takes.
 */
package com.aspose.font;

interface FontDefinitionsHolder
{
	FontDefinition[] getFontDefinitions();
}
