/*
 * Locates fonts at fixed system paths and derives test inputs from them. copy puts a file into a
 * new temporary folder. run starts a command-line tool in a given folder and throws with the
 * tool's output when it exits non-zero. woff, woff2 and pfa combine the two and return the path
 * where the tool's output is expected beside the copy. bareCff reads the sfnt table directory
 * itself to cut out the CFF table.
 */
package com.aspose.font;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * The test fonts, from the Debian packages that .ci/run installs, and the files that the Debian font tools
 * make from them (WOFF, WOFF2, PFA, a bare CFF).
 */
final class TestFonts {
    static final Path DEJAVU_SANS = Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
    static final Path DEJAVU_SANS_MONO = Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf");
    static final Path FREE_SANS = Paths.get("/usr/share/fonts/opentype/freefont/FreeSans.otf");
    static final Path WQY_MICROHEI = Paths.get("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc");
    /**
     * A folder, not a font; the two Nimbus paths below resolve inside it.
     */
    static final Path URW = Paths.get("/usr/share/fonts/type1/urw-base35");
    static final Path NIMBUS_SANS_T1 = URW.resolve("NimbusSans-Regular.t1");
    static final Path NIMBUS_SANS_AFM = URW.resolve("NimbusSans-Regular.afm");

    private TestFonts() {
    }

    /** A fresh copy of a file in a temporary folder, under the given name. */
    static Path copy(Path source, String name) throws IOException {
        // Every call gets its own folder, so the fixed names that woff, woff2 and pfa use never
        // collide between calls.
        Path dir = Files.createTempDirectory("fonts");
        // deleteOnExit deletes in reverse order of registration, so the file registered after this
        // is removed first and the folder is empty when its turn comes.
        dir.toFile().deleteOnExit();
        Path target = dir.resolve(name);
        Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        target.toFile().deleteOnExit();
        return target;
    }

    /** Runs a tool and fails when it fails. */
    static void run(Path dir, String... command) throws IOException, InterruptedException {
        // Merging stderr into stdout lets one read collect everything the tool prints for the
        // failure message.
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        // Draining the output before waitFor keeps a talkative tool from blocking on a full pipe.
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + new String(out, StandardCharsets.UTF_8));
        }
    }

    /** A WOFF file that sfnt2woff makes from the given TrueType font. */
    static Path woff(Path ttf) throws IOException, InterruptedException {
        Path copy = copy(ttf, "font.ttf");
        run(copy.getParent(), "sfnt2woff", copy.toString());
        // The path is returned unchecked, so output written under another name only shows up when
        // the caller opens it.
        return copy.resolveSibling("font.woff");
    }

    /** A WOFF2 file that woff2_compress makes from the given TrueType font. */
    static Path woff2(Path ttf) throws IOException, InterruptedException {
        Path copy = copy(ttf, "font.ttf");
        run(copy.getParent(), "woff2_compress", copy.toString());
        return copy.resolveSibling("font.woff2");
    }

    /** A PFA file that t1ascii makes from the given Type 1 binary program. */
    static Path pfa(Path t1) throws IOException, InterruptedException {
        Path dir = copy(t1, "font.t1").getParent();
        // The names are relative because run sets the working directory to dir.
        run(dir, "t1ascii", "font.t1", "font.pfa");
        return dir.resolve("font.pfa");
    }

    /** The bytes of the font's 'CFF ' table: a bare CFF font. */
    static byte[] bareCff(Path otf) throws IOException {
        byte[] data = Files.readAllBytes(otf);
        ByteBuffer b = ByteBuffer.wrap(data);
        // numTables is the unsigned 16-bit field at offset 4 of the sfnt header; the mask keeps
        // values above 32767 positive.
        int numTables = b.getShort(4) & 0xFFFF;
        for (int i = 0; i < numTables; i++) {
            // Records follow the 12-byte header at 16 bytes each: tag, checksum, offset, length.
            // For example, i = 2 gives a record at 44, with its offset at 52 and its length at 56.
            int rec = 12 + 16 * i;
            String tag = new String(data, rec, 4, StandardCharsets.US_ASCII);
            if (tag.equals("CFF ")) {
                int offset = b.getInt(rec + 8);
                int length = b.getInt(rec + 12);
                return Arrays.copyOfRange(data, offset, offset + length);
            }
        }
        // Reached for fonts with TrueType outlines, whose table directory has no 'CFF ' entry.
        throw new IOException("no CFF table in " + otf);
    }
}
