/*
 * Works on the path string only and never touches the file system, taking both '/' and backslash
 * as separators.
 */
package com.aspose.font.internal.io;

/**
 * File path helpers.
 */
public final class Path
{
    private Path()
    {
    }

    /**
     * The extension of the last name in path with its dot, such as ".afm" for "fonts/a.afm";
     * "" when the name has no dot or ends with one, and null for null.
     */
    public static String getExtension(String path)
    {
        if (path == null)
        {
            return null;
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        // Examples: "dir.v2/file" has its dot at 3, before the slash at 6, so it gives ""; "a."
        // ends in its dot, so ""; ".bashrc" gives ".bashrc".
        if (dot <= slash || dot == path.length() - 1)
        {
            return "";
        }
        return path.substring(dot);
    }
}
