/*
 * A FlagHolder whose setters discard their input and whose isVisible and isEnabledFlag always
 * return false.
 */
package com.aspose.font;

/**
 * A flag holder that is never visible or enabled and ignores the names and values set on it.
 */
class NullSink implements FlagHolder {
    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void setFlagValue(String value) {
    }

    @Override
    public boolean isEnabledFlag() {
        return false;
    }

    @Override
    public void setFlagName(String value) {
    }
}
