/*
 * Gives FontServices its default logger and makes a new FontMetricsInfo for each font it is asked
 * about. Every report looks the flag holder up again through getHolder, so a logger provider
 * changed later in FontServices takes effect without a new provider.
 */
package com.aspose.font;

/**
 * The metrics provider that {@link FontServices} starts with. Its logger writes through the flag
 * holder of the current logger provider: errors as flag names and warnings as flag values, and
 * nothing when the holder is missing or not enabled.
 */
class DefaultMetricsProvider implements StateProvider {

    private final ErrorReporter logger = new ErrorReporter() {
        @Override
        public void reportError(String error) {
            // Errors need only an enabled holder.
            FlagHolder holder = getHolder();
            if (holder != null) {
                holder.setFlagName(error);
            }
        }

        @Override
        public void reportWarning(String warning) {
            FlagHolder holder = getHolder();
            // Warnings also need the holder to be visible, so an enabled but hidden holder drops
            // them.
            if (holder != null && holder.isVisible()) {
                holder.setFlagValue(warning);
            }
        }

        @Override
        public void reportException(RuntimeException ex) {
            // String.valueOf turns a null exception into the text "null" instead of throwing.
            reportError(String.valueOf(ex));
        }

        @Override
        public void reportErrorWithCause(String message, RuntimeException cause) {
            // With no cause the message goes through alone; otherwise the cause's text follows it
            // after one space.
            reportError(cause == null ? message : message + " " + cause);
        }
    };

    DefaultMetricsProvider() {
    }

    /**
     * The enabled flag holder of the current logger provider, or null.
     */
    private static FlagHolder getHolder() {
        StatusProvider provider = FontServices.getInstance().getLoggerProvider();
        FlagHolder holder = provider == null ? null : provider.getStatus();
        // A missing provider, a missing status or a disabled flag all give null, and callers then
        // skip the report.
        return holder != null && holder.isEnabledFlag() ? holder : null;
    }

    @Override
    public ErrorReporter getLogger() {
        return logger;
    }

    @Override
    public FontMetricsInfo create(Font font) {
        // Nothing is cached, so each call gives a new FontMetricsInfo.
        return new FontMetricsInfo(font);
    }
}
