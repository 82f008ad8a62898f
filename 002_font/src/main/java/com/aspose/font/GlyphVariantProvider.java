package com.aspose.font;

/**
 * contract interface for variant providers.
 */
public interface GlyphVariantProvider
{
	/**
	 * Gets variants.
	 *
	 * @param index index of variant.
	 * @return variants
	 */
	FontValidationResult[] getVariants(int index);
}
