/*
 * Holds one shared runtime, created when the class loads, whose validator builds a parser with
 * LicenseLoader's settings to show that licences can be read before one is applied.
 */
package com.aspose.font;

import javax.xml.parsers.ParserConfigurationException;

/**
 * The runtime that licences are applied through.
 */
final class LicenseRuntime {
    private static final LicenseRuntime instance = new LicenseRuntime();

    private final Validator validator = new Validator();

    private LicenseRuntime() {
    }

    static LicenseRuntime getInstance() {
        return instance;
    }

    /**
     * Gets the validator that checks the runtime before a licence is applied.
     */
    Validator getValidator() {
        return validator;
    }

    /**
     * Checks that licences can be read here: a licence is an XML document, so the runtime must
     * offer a parser that refuses document type declarations.
     */
    static final class Validator {
        void validate() {
            try {
                // The builder is made and then dropped: creating it is the whole test, since the
                // factory settings fail at this point when the parser does not support them.
                LicenseLoader.createDocumentBuilderFactory().newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                throw new IllegalStateException("Licences cannot be read: no suitable XML parser is available.", e);
            }
        }
    }
}
