/*
 * Checks the licensing entry points and a few FontUtils helpers. License and Metered are given
 * inputs that cannot pass, and the tests check which exception each input raises and that the
 * global LicenseStatus and MeteredStatus stay at their starting values. Opening a font adds its
 * size in megabytes to the consumption counter. A FontCache applied to a factory becomes the info
 * of the fonts that factory opens. FontNameRegistry, a shared singleton, gains one definition for
 * each new font found by full or PostScript name.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.font.internal.cache.FontCache;
import com.aspose.font.internal.licensing.MeteredStatus;
import com.aspose.font.internal.system.ArgumentException;
import com.aspose.font.internal.system.InvalidOperationException;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/**
 * Licence, metered key and consumption, font cache, fonts registered by name and the tagged codes
 * of FontUtils.fillLongs. No licence or metered key can pass here.
 */
class LicenseTest {
    /**
     * A well-formed licence document that setLicense must still refuse, unlike the malformed
     * inputs in the next test.
     */
    private static final String LICENCE = "<License><Data><Products><Product>Font</Product></Products>"
            + "<SubscriptionExpiry>20991231</SubscriptionExpiry></Data><Signature>AAAA</Signature></License>";

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void licenceFileAndStreamAreRefused() throws Exception {
        Path file = Files.createTempFile("font", ".lic");
        // The temp file is removed when the JVM exits, not when the test ends.
        file.toFile().deleteOnExit();
        Files.write(file, LICENCE.getBytes(StandardCharsets.UTF_8));
        // Both the file form and the stream form throw IllegalStateException, and afterwards the
        // global type is still Evaluation.
        assertThrows(IllegalStateException.class, () -> new License().setLicense(file.toString()));
        assertThrows(IllegalStateException.class, () -> new License().setLicense(stream(LICENCE)));
        assertEquals(LicenseType.Evaluation, LicenseStatus.getType());
    }

    @Test
    void licenceNamesAndStreamsThatHoldNoLicence() {
        // An empty name resets and reads no file; a name that resolves to no file is still read.
        assertDoesNotThrow(() -> new License().setLicense(""));
        assertThrows(FileNotFoundException.class, () -> new License().setLicense("no-such-licence.lic"));
        assertEquals("licenseName",
                assertThrows(NullPointerException.class, () -> new License().setLicense((String) null)).getMessage());
        assertEquals("stream",
                assertThrows(NullPointerException.class, () -> new License().setLicense((InputStream) null)).getMessage());
        // Empty, non-XML and wrong-root inputs all fail with IllegalArgumentException, which sets
        // them apart from the document refused above.
        for (String data : new String[]{"", "not xml", "<Licence/>"}) {
            assertThrows(IllegalArgumentException.class, () -> new License().setLicense(stream(data)), data);
        }
        assertEquals(LicenseType.Evaluation, LicenseStatus.getType());
    }

    @Test
    void meteredKeyIsRefused() {
        InvalidOperationException refused = assertThrows(InvalidOperationException.class,
                () -> new Metered().setMeteredKey("public", "private"));
        assertEquals("Authentication failed.", refused.getMessage());
        // A failed authentication leaves the metered state at 0.
        assertEquals(0, MeteredStatus.getState());
        // Empty or null keys are rejected before any authentication with ArgumentException naming
        // the first bad parameter; the public key is checked before the private one.
        assertEquals("publicKey", assertThrows(ArgumentException.class,
                () -> new Metered().setMeteredKey("", "")).getMessage());
        assertEquals("privateKey", assertThrows(ArgumentException.class,
                () -> new Metered().setMeteredKey("public", null)).getMessage());
    }

    @Test
    void openingAFontAddsItsMegabytesToTheConsumption() throws Exception {
        // The counters are global, so the test compares their change across a single open.
        double quantity = Metered.getConsumptionQuantity();
        double credit = Metered.getConsumptionCredit();
        new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
        // ttx -l: an offset table and directory of 12 + 16 * 20 bytes, and 20 tables of 759371 bytes.
        assertEquals(759703 / 1048576.0, Metered.getConsumptionQuantity() - quantity, 1e-12);
        // Opening a font adds to the quantity only; the credit stays the same.
        assertEquals(credit, Metered.getConsumptionCredit());
    }

    @Test
    void fontCacheOfAFactoryReachesItsFonts() {
        FontCache cache = new FontCache();
        FontFactory factory = new FontFactory();
        // applyTo attaches the cache to this factory alone; a font from a separate factory has no
        // info, as the null check below shows.
        FontUtils.applyTo(factory, cache);
        Font font = factory.open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
        assertSame(cache, FontUtils.getFontInfo(font));
        assertNull(FontUtils.getFontInfo(new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString())));
    }

    @Test
    void registeredFontNamesAreFoundBySearch() throws Exception {
        // The other files go next to the copy, so one directory scan sees two fonts and a 3-byte
        // file that cannot be parsed.
        Path dejavu = TestFonts.copy(TestFonts.DEJAVU_SANS, "DejaVuSans.ttf");
        Path dir = dejavu.getParent();
        Files.copy(TestFonts.DEJAVU_SANS_MONO, dir.resolve("DejaVuSansMono.ttf"));
        Files.write(dir.resolve("broken.ttf"), new byte[]{1, 2, 3});
        FontNameRegistry registry = FontNameRegistry.getInstance();
        // The registry is process-wide, so counts are taken relative to what it held before.
        int before = registry.getFontDefinitions().length;

        // Full names are compared ignoring case; the same font is not registered twice.
        FontAccessors.registerFontNames(dir.toString(), new String[]{"dejavu sans", "Missing"}, new String[0]);
        // Registering the same font again, in another case, adds nothing.
        FontAccessors.registerFontNames(dir.toString(), new String[]{"DEJAVU SANS"}, new String[0]);
        FontDefinition[] found = registry.getFontDefinitions();
        // "Missing" matches no file and the broken file is passed over without an exception, so
        // exactly one definition is added.
        assertEquals(before + 1, found.length);
        // The searcher callback picks the newly added definition, at index before.
        Font font = new FontFactory().openFromSearcher(registry, holder -> holder.getFontDefinitions()[before]);
        assertEquals("DejaVu Sans", font.getFontName());

        // PostScript names are compared too (DejaVuSansMono in the name table, id 6).
        FontAccessors.registerFontNames(dir.toString(), new String[]{"DejaVuSansMono"}, new String[0]);
        // A PostScript-name match adds the mono font as the next entry.
        assertEquals("DejaVu Sans Mono", registry.getFontDefinitions()[before + 1].getFontName());
        assertThrows(IllegalArgumentException.class,
                () -> FontAccessors.registerFontNames(dir.resolve("none").toString(), new String[]{"x"}, new String[0]));
    }

    @Test
    void fillLongsReadsTaggedCodesOnly() {
        Long[][] codes = {null};
        // Codes are read only from angle-bracket tokens, decimal or 0x hex, separated by spaces,
        // and the result replaces codes[0].
        FontUtils.fillLongs(" <65><0x42> <0x1F600> ", codes);
        assertArrayEquals(new Long[]{65L, 0x42L, 0x1F600L}, codes[0]);
        // Untagged text, a tag mixed with plain text, a value past 32 bits, an unclosed tag and
        // empty text each leave codes[0] null rather than a partial array.
        for (String text : new String[]{"AB", "<65> B", "<0x100000000>", "<65", ""}) {
            Long[][] untouched = {null};
            FontUtils.fillLongs(text, untouched);
            assertNull(untouched[0], text);
        }
    }
}
