/*
 * A single eagerly created instance holds three providers shared by all callers, each given a
 * default in the private constructor. The metrics and logger providers can be replaced; the cache
 * provider cannot.
 */
package com.aspose.font;

class FontServices {

    private static FontServices instance = new FontServices();
    private StateProvider metricsProvider;
    private StatusProvider loggerProvider;
    private FontProcessorFactory cacheProvider;

    public static FontServices getInstance() {
        return instance;
    }

    private FontServices() {
        this.metricsProvider = new DefaultMetricsProvider();
        this.loggerProvider = new DefaultFactory();
        this.cacheProvider = new FontWriterFactory();
    }

    public StateProvider getMetricsProvider() {
        return metricsProvider;
    }

    /**
     * There is no null check, so a null passed here is what getMetricsProvider later returns.
     */
    public void setMetricsProvider(StateProvider provider) {
        this.metricsProvider = provider;
    }

    public StatusProvider getLoggerProvider() {
        return loggerProvider;
    }

    public void setLoggerProvider(StatusProvider provider) {
        this.loggerProvider = provider;
    }

    public FontProcessorFactory getCacheProvider() {
        return cacheProvider;
    }

}
