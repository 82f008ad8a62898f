/*
 * Declares a single boolean check over a record store, a font context, layout options and a
 * progress reporter.
 */
package com.aspose.font.internal.cache;

import com.aspose.font.internal.core.ProgressReporter;
import com.aspose.font.internal.core.RecordStore;
import com.aspose.font.internal.text.FontContext;

public interface RecordMatcher {

    boolean match(RecordStore source, FontContext context, LayoutOptions options, ProgressReporter reporter);
}
