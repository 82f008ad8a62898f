package com.aspose.font;

/**
 * Process-wide cache of CFF encodings, held by {@link SharedInstances}.
 */
class EncodingCache {
}
