/*
 * Holds one process-wide set of caches. getInstance returns the same static SharedInstances
 * object, and each cache getter creates its cache on the first call and returns that same object
 * afterwards.
 */
package com.aspose.font;

import com.aspose.font.internal.cache.FontCache;

class SharedInstances
{

    /**
     * Created when the class is loaded, so getInstance never returns null.
     */
    private static SharedInstances instance = new SharedInstances();
    private CharsetCache charsetCache;
    private EncodingCache encodingCache;
    private GlyphCache glyphCache;
    private SubrCache subrCache;
    private FontCache fontCache;

    // Singleton
    public static SharedInstances getInstance()
    {
        return instance;
    }

    /**
     * Gets the CharsetCache instance.
     */
    public CharsetCache getCharsetCache()
    {
        // A null field means this cache has not been requested yet; the other getters follow the
        // same pattern.
        if (this.charsetCache == null)
        {
            this.charsetCache = new CharsetCache();
        }
        return this.charsetCache;
    }

    /**
     * Gets the EncodingCache instance.
     */
    public EncodingCache getEncodingCache()
    {
        if (this.encodingCache == null)
        {
            this.encodingCache = new EncodingCache();
        }
        return this.encodingCache;
    }

    /**
     * Gets the GlyphCache instance.
     */
    public GlyphCache getGlyphCache()
    {
        if (this.glyphCache == null)
        {
            this.glyphCache = new GlyphCache();
        }
        return this.glyphCache;
    }

    /**
     * Gets the SubrCache instance.
     */
    public SubrCache getSubrCache()
    {
        if (this.subrCache == null)
        {
            this.subrCache = new SubrCache();
        }
        return this.subrCache;
    }

    /**
     * Gets the FontCache instance.
     */
    public FontCache getFontCache()
    {
        if (this.fontCache == null)
        {
            this.fontCache = new FontCache();
        }

        return this.fontCache;
    }
}
