/*
 * Opens the font file named on the command line and prints its name, family, style, PostScript
 * name, glyph count and units per em.
 */
import com.aspose.font.Font;
import com.aspose.font.FontFactory;
import com.aspose.font.FontType;

/**
 * Opens the TrueType or OpenType font given as the argument and prints its names, glyph count
 * and units per em.
 */
public class Example {
    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("usage: java -cp \"target/classes:target/dependency/*\" example/Example.java FONT");
            // A wrong argument count ends the program with status 2 after printing the usage line.
            System.exit(2);
        }
        // The file is opened as FontType.TTF. The tests open FreeSans.otf the same way.
        Font font = new FontFactory().open(FontType.TTF, args[0]);
        System.out.println("Font name:       " + font.getFontName());
        System.out.println("Family:          " + font.getFontFamily());
        System.out.println("Style:           " + font.getStyle());
        System.out.println("PostScript name: " + font.getPostscriptNames().getEnglishString());
        System.out.println("Glyphs:          " + font.getNumGlyphs());
        System.out.println("Units per em:    " + font.getMetrics().getUnitsPerEM());
    }
}
