package com.aspose.font;

/**
 * The caches that a font context offers; see {@link SharedInstances} for the process-wide ones.
 */
interface CacheProvider {
}
