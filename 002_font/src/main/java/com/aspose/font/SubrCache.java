package com.aspose.font;

/**
 * Process-wide cache of CFF subroutines, held by {@link SharedInstances}.
 */
class SubrCache {
}
