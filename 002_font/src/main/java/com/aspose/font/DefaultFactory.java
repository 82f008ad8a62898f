/*
 * getStatus returns a new NullSink on every call.
 */
package com.aspose.font;

class DefaultFactory implements StatusProvider {
    @Override
    public FlagHolder getStatus() {
        return new NullSink();
    }
}
