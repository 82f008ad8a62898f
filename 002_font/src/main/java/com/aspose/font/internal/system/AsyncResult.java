package com.aspose.font.internal.system;

/**
 * The handle of a work item started through {@link com.aspose.font.internal.async.AsyncHelper},
 * which the end call takes back.
 */
public interface AsyncResult
{
}
