package com.aspose.font;

/**
 * Process-wide cache of CFF charsets, held by {@link SharedInstances}.
 */
class CharsetCache {
}
