/*
 * Implemented by tables that read their sub-tables on demand; the interface holds no state itself.
 */
package com.aspose.font;

/**
 * A table whose sub-tables are read on demand; tells whether they have been read.
 */
interface Loadable {
    boolean isLoaded();
}
