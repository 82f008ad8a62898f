/*
 * Names a generic list of Tagged items; it adds no members of its own.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

class SegmentList extends GenericList<Tagged> {
}
