/*
 * Callback type that receives the handle of a finished work item.
 */
package com.aspose.font.internal.system;

/**
 * Called once a work item has finished.
 */
public interface AsyncCallback
{
    void invoke(AsyncResult result);
}
