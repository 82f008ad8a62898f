/*
 * A static helper with a private constructor: each note becomes one line on the shared DebugWriter
 * instance.
 */
package com.aspose.font;

import com.aspose.font.internal.system.DebugWriter;

/**
 * Notes about font data that the loaders read past or repair. They go to the debug output, which
 * shows them only when its level is enabled.
 */
final class DiagnosticLog {
    private DiagnosticLog() {
    }

    /**
     * Writes one note.
     *
     * @param message the note.
     */
    static void log(String message) {
        DebugWriter.getInstance().writeLine(message);
    }
}
