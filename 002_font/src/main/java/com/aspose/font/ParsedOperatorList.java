package com.aspose.font;

import java.util.ArrayList;

/**
 * Defines the class for storing of a list of separate operators. Contains objects of type ScanResult.
 */
class ParsedOperatorList extends ArrayList<ScanResult>
{
    /**
     * Creates a new empty operator list.
     */
    public ParsedOperatorList()
    {
        // A plain ArrayList of ScanResult with no extra behavior.
        super();
    }
}
