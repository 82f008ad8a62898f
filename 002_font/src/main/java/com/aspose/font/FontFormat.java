package com.aspose.font;

/**
 * Supported Font formats
 *
 */
enum FontFormat {    
	/// <summary>
    /// True type font format
    /// </summary>
    Ttf,

    /// <summary>
    /// PCL font format
    /// </summary>
    Pcl;

	/**
	 * Returns a new array, so callers may change it without affecting later calls.
	 */
	public static FontFormat[] copyValues() {
		return (FontFormat[]) values().clone();
	}
	
	/**
	 * The name must match a constant exactly, such as "Ttf". Otherwise valueOf throws.
	 */
	public static FontFormat fromName(String name) {
		return FontFormat.valueOf(FontFormat.class, name);
	}

}
