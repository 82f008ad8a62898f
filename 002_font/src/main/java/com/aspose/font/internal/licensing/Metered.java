/*
 * Keeps process-wide totals in one eagerly created singleton. Every adder and getter synchronizes
 * on that instance, so concurrent additions are not lost and reads see the latest totals. Nothing
 * resets the totals, and a total goes down only if a caller adds a negative amount.
 */
package com.aspose.font.internal.licensing;

/**
 * The metered accounting of the library: the megabytes of the fonts it has processed and the
 * number of operations it has counted, since the process started.
 */
public final class Metered {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final Metered instance = new Metered();

    private double size;
    private long count;

    private Metered() {
    }

    public static Metered getInstance() {
        return instance;
    }

    /**
     * Adds processed data, in megabytes.
     */
    public synchronized void addSize(double megabytes) {
        size += megabytes;
    }

    /**
     * Adds counted operations.
     */
    public synchronized void addCount(long operations) {
        count += operations;
    }

    /**
     * Gets the megabytes added so far.
     */
    public synchronized double getSize() {
        return size;
    }

    /**
     * Gets the operations counted so far.
     */
    public synchronized long getCount() {
        return count;
    }
}
