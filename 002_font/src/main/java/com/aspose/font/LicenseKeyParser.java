/*
 * Turns a licence name into the absolute path of an existing file: first the name as given, then
 * its bare file name in the folder that holds the library's classes or archive.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArgumentException;
import com.aspose.font.internal.system.InvalidPathException;

import java.io.File;
import java.net.URISyntaxException;
import java.security.CodeSource;

/**
 * Finds the file of a licence from the name that the caller gives.
 */
final class LicenseKeyParser {
    private LicenseKeyParser() {
    }

    /**
     * Resolves a licence name to the path of an existing file: the name itself (a path, absolute
     * or relative to the working directory), or else the file of that name in the folder of the
     * library's code.
     *
     * @throws InvalidPathException when the name holds a character that no path can hold
     * @throws ArgumentException    when no such file exists
     */
    static String resolve(String licenseName) {
        // A NUL character can't occur in a file path, so such a name is refused before any file is
        // looked up.
        if (licenseName.indexOf('\0') >= 0) {
            throw new InvalidPathException("The licence name is not a valid path: " + licenseName);
        }
        File file = new File(licenseName);
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        File codeFolder = getCodeFolder();
        if (codeFolder != null) {
            // Only the last part of the name is used here, so 'keys/a.lic' is looked for as
            // 'a.lic' beside the code.
            File besideCode = new File(codeFolder, file.getName());
            if (besideCode.isFile()) {
                return besideCode.getAbsolutePath();
            }
        }
        throw new ArgumentException("Cannot find the licence file.", "licenseName");
    }

    private static File getCodeFolder() {
        try {
            CodeSource source = LicenseKeyParser.class.getProtectionDomain().getCodeSource();
            if (source == null || source.getLocation() == null) {
                return null;
            }
            File location = new File(source.getLocation().toURI());
            // A class folder is used as is; a jar's location is the archive file itself, so its
            // parent folder is taken.
            return location.isDirectory() ? location : location.getParentFile();
        } catch (URISyntaxException | SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
