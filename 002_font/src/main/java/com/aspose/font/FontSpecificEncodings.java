/*
 * Maps font names to encoding tables, where slot i of each table holds name i of the registered
 * array. The first registration for a name wins, and later ones for it are ignored. find returns
 * null for an unregistered name.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

public class FontSpecificEncodings {
	FontSpecificEncodings() {
		encodingsByFont = new Dictionary<String, StandardEncodingTable>();
	}

	public void registerEncoding(String fontName, String[] encoding) {
		// The unlocked check skips the lock for names already registered. The second check inside
		// the lock keeps two racing callers from both adding the name.
		if (!encodingsByFont.containsKey(fontName)) {
			synchronized (lock) {
				if (!encodingsByFont.containsKey(fontName)) {
					StandardEncodingTable encodingTable = new StandardEncodingTable();
					for (int i = 0; i < encoding.length; i++) {
						encodingTable.set(i, encoding[i]);
					}

					encodingsByFont.add(fontName, encodingTable);
				}
			}
		}
	}

	StandardEncodingTable find(String fontName) {
		if (encodingsByFont.containsKey(fontName)) {
			return encodingsByFont.get(fontName);
		}
		return null;
	}

	private Object lock = new Object();
	private Dictionary<String, StandardEncodingTable> encodingsByFont;
}
