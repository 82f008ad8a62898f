/*
 * Builds a FontDefinition for a Type 1 source. It reads the whole stream into memory, decodes it
 * with the default encoding and takes the font name from the first /FontName … def entry a regex
 * finds. loadDefinition stores the source, runs prepare and then readFontDefinition, and returns
 * the definition left in the field. FontException passes through unchanged; other runtime failures
 * are wrapped in FontParsingException2. Because source and definition are instance fields, one
 * parser serves one load at a time.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.regex.MatchCollection;
import com.aspose.font.internal.regex.Regex;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.text.Encoding;

class Type1FontParser implements com.aspose.font.FontDefinitionLoader
{
    private StreamSource source;
    private FontDefinition definition;
    /**
     * Group 1 captures the text between the slash after /FontName and the following "def" or
     * "readonly def". Example: "/FontName /Helvetica def" yields "Helvetica".
     */
    private static Regex fontNamePattern = new Regex("\\/FontName[^\\/]*?\\/((.)*?)((\\Wdef)|(\\Wreadonly def))", 0);

    public Type1FontParser()
    {
    }

    @Override
    public FontDefinition loadDefinition(StreamSource source)
    {
        try
        {
            this.source = source;
            prepare();
            readFontDefinition();
            return definition;
        }
        catch (FontException exc)
        {
            throw exc;
        }
        catch (RuntimeException e)
        {
            throw new FontParsingException2("Unexpected font parsing exception", e);
        }
    }

    private void prepare()
    {
    }

    private void readFontDefinition()
    {
        // Without a match, the name stays empty and the definition is still built, using it as
        // both names.
        String name = MessageFormatter.EMPTY;
        ByteSink stream = source.openStream();
            try
            {
                stream.position((long)0);
                // Sizes the buffer from the stream length cast to int and fills it with a single
                // read call.
                byte[] content = new byte[(int)stream.length()];
                stream.read(content, 0, (int)stream.length());

                String coded = Encoding.getDefault().decode(content);

                MatchCollection matches = fontNamePattern.matches(coded);
                if (matches.size() > 0)
                {
                    name = matches.get(0).getGroups().get(1).getValue();
                }

                definition = new FontDefinition(name,name,FontType.Type1,new FontFileDefinition(source));
            }
            finally
            {
                // The stream is closed only when the source reports mustCloseAfterUse; otherwise
                // it is left open.
                if (source != null && source.mustCloseAfterUse())
                {
                    stream.close();
                }
            }


    }
}
