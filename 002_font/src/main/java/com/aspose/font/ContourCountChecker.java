/*
 * Answers count questions about a wrapped ContourCounter, reading its current count on every call
 * so later changes to the counter show.
 */
package com.aspose.font;

class ContourCountChecker {

    private ContourCounter counter;

    public ContourCountChecker(ContourCounter counter) {
        this.counter = counter;
    }

    public boolean hasContours() {
        return counter.getCount() > 0;
    }

    public boolean hasMultipleContours() {
        return hasAtLeast(2);
    }

    public boolean hasAtLeast(int limit) {
        return counter.getCount() >= limit;
    }
}
