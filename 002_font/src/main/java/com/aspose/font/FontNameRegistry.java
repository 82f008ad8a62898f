/*
 * Keeps one process-wide list of font definitions, gathered by scanning folders for font files and
 * matching their names. register reads every file of a folder in sorted order and turns each file
 * into definitions by its extension. It keeps the definitions whose names match the request and
 * skips any file path and font name pair it has seen before. getFontDefinitions hands out a copy
 * of the list. Both methods are synchronized on the single instance, so a reader sees the
 * additions of a scan only after that scan ends.
 */
package com.aspose.font;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The fonts registered by name from folders, for the font search: it holds their definitions, as
 * {@link FontFactory#openFromSearcher(FontDefinitionsHolder, FontDefinitionResolver)} takes them.
 */
final class FontNameRegistry implements FontDefinitionsHolder {
    private static final FontNameRegistry instance = new FontNameRegistry();

    private final List<FontDefinition> definitions = new ArrayList<FontDefinition>();
    private final List<String> registeredKeys = new ArrayList<String>();

    private FontNameRegistry() {
    }

    static FontNameRegistry getInstance() {
        return instance;
    }

    /**
     * Registers the fonts of a folder (not its subfolders) whose full name, PostScript name or
     * name in any language is one of the names, compared ignoring case. TrueType and OpenType
     * files (ttf, otf), collections (ttc) and Type 1 programs (pfb, pfa) are read; a file that
     * cannot be read is skipped. A font that is registered already is not registered again.
     *
     * @param directory the folder where to search for fonts
     * @param names     the names of the fonts to register
     * @param options   the options for resolving the names; none is defined, so they change
     *                  nothing
     * @throws IllegalArgumentException when the folder does not exist
     */
    synchronized void register(String directory, String[] names, String[] options) {
        File folder = new File(directory);
        // isDirectory is false both for a missing path and for a plain file, so passing a file
        // path also throws.
        if (!folder.isDirectory()) {
            throw new IllegalArgumentException("The folder '" + directory + "' does not exist.");
        }
        // Requested names are lower-cased once with the root locale, so each later test compares
        // lower-case strings; null names are dropped.
        List<String> wanted = new ArrayList<String>();
        for (String name : names) {
            if (name != null) {
                wanted.add(name.toLowerCase(Locale.ROOT));
            }
        }
        File[] files = folder.listFiles();
        // A folder that cannot be listed, where listFiles returns null, or a request with no
        // usable names ends the call without adding anything.
        if (files == null || wanted.isEmpty()) {
            return;
        }
        // listFiles gives no fixed order, so sorting by path keeps the registration order, and
        // therefore the order of getFontDefinitions, the same from run to run.
        Arrays.sort(files);
        for (File file : files) {
            // Subfolders and other non-file entries are skipped, not searched.
            if (!file.isFile()) {
                continue;
            }
            for (FontDefinition definition : readDefinitions(file)) {
                // The key pairs the absolute path with the font name. Two faces of one collection
                // that have different names both register, while calling register again for the
                // same folder adds nothing new.
                String key = file.getAbsolutePath() + "|" + definition.getFontName();
                if (!registeredKeys.contains(key) && isNamed(definition, wanted)) {
                    registeredKeys.add(key);
                    definitions.add(definition);
                }
            }
        }
    }

    /**
     * Gets the definitions registered so far, in the order they were registered.
     */
    @Override
    public synchronized FontDefinition[] getFontDefinitions() {
        // toArray returns a new array each time, so changing the result does not change the
        // registry.
        return definitions.toArray(new FontDefinition[0]);
    }

    private static FontDefinition[] readDefinitions(File file) {
        // The extension is matched on the lower-cased name, so ".TTF" counts too. Files with other
        // extensions yield an empty array.
        String name = file.getName().toLowerCase(Locale.ROOT);
        String path = file.getAbsolutePath();
        try {
            FontDefinition definition = null;
            if (name.endsWith(".ttc")) {
                // A collection yields one definition per face, and all of them go through the name
                // test.
                return new TtcFontSource(path).getFontDefinitions();
            } else if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                definition = FontDefinition.open(path, FontType.TTF);
            } else if (name.endsWith(".pfb") || name.endsWith(".pfa")) {
                definition = FontDefinition.open(path, FontType.Type1);
            }
            return definition == null ? new FontDefinition[0] : new FontDefinition[]{definition};
        } catch (RuntimeException e) {
            return new FontDefinition[0];
        }
    }

    /**
     * Gathers the main font name, the PostScript name and every string of both name sets. A match
     * on any one of them, ignoring case, selects the font.
     */
    private static boolean isNamed(FontDefinition definition, List<String> wanted) {
        List<String> names = new ArrayList<String>();
        names.add(definition.getFontName());
        names.add(definition.getPostscriptName());
        // Either name set can be absent, in which case only the two single names are tested.
        if (definition.getFontNames() != null) {
            names.addAll(Arrays.asList(definition.getFontNames().getAllStrings()));
        }
        if (definition.getPostscriptNames() != null) {
            names.addAll(Arrays.asList(definition.getPostscriptNames().getAllStrings()));
        }
        for (String name : names) {
            // Null entries, such as a missing PostScript name, are skipped instead of being
            // lower-cased.
            if (name != null && wanted.contains(name.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
