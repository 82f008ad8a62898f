/*
 * Keeps one encoding table per font name, filled from a string array the first time that name is
 * registered; getEncodingFor looks tables up and returns null for unknown names.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

public class FontSpecificEncodings {
    FontSpecificEncodings()
    {
        encodingsByFont = new Dictionary<String, EncodingTable>();
    }

    public void registerEncoding(String fontName, String[] encoding)
    {
        if (!encodingsByFont.containsKey(fontName))
        {
            synchronized (lock)
            {
                // Checked again under the lock so two racing threads cannot both build a table;
                // later arrays for a registered name are ignored.
                if (!encodingsByFont.containsKey(fontName))
                {
                    EncodingTable encodingTable = new EncodingTable();
                    for (int i = 0; i < encoding.length; i++)
                    {
                        // Index i maps to encoding[i], so {"a","b"} gives 0→"a", 1→"b".
                        encodingTable.add(i, encoding[i]);
                    }

                    encodingsByFont.set(fontName, encodingTable);
                }
            }
        }
    }

    EncodingTable getEncodingFor(String fontName)
    {
        if (encodingsByFont.containsKey(fontName))
        {
            return encodingsByFont.get(fontName);
        }

        return null;
    }


    private Dictionary<String, EncodingTable> encodingsByFont;
    private Object lock = new Object();
}
