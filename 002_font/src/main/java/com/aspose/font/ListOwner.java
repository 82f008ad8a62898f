package com.aspose.font;

/**
 * A table that owns an {@link IndexListTable}.
 */
interface ListOwner {
}
