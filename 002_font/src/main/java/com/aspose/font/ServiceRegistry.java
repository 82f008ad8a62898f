/*
 * Holds one eagerly created registry for the whole process and, through it, one EvaluationManager;
 * there is no setter, so every call to getTextServices returns the same instance.
 */
package com.aspose.font;

/**
 * Process-wide access to the services of the library.
 */
final class ServiceRegistry {
    private static final ServiceRegistry instance = new ServiceRegistry();

    private final EvaluationManager textServices = new EvaluationManager();

    private ServiceRegistry() {
    }

    static ServiceRegistry getInstance() {
        return instance;
    }

    /**
     * Gets the text services, which hand out the Morse char table with the limits of evaluation
     * mode.
     */
    EvaluationManager getTextServices() {
        return textServices;
    }
}
