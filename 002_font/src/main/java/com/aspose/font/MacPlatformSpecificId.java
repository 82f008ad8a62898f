package com.aspose.font;

/**Macintosh Platform Specific id values.*/
public enum MacPlatformSpecificId
{
	/**Roman alphabet.*/
	Roman,
	/**Japanese.*/
	Japanese,
	/**Traditional Chinese.*/
	Traditional_Chinese,
	/**Korean.*/
	Korean,
	/**Arabic.*/
	Arabic,
	/**Hebrew.*/
	Hebrew,
	/**Greek.*/
	Greek,
	/**Russian.*/
	Russian,
	/**RSymbol.*/
	RSymbol,
	/**Devanagari.*/
	Devanagari,
	/**Gurmukhi.*/
	Gurmukhi,
	/**Gujarati.*/
	Gujarati,
	/**Oriya.*/
	Oriya,
	/**Bengali.*/
	Bengali,
	/**Tamil.*/
	Tamil,
	/**Telugu.*/
	Telugu,
	/**Kannada.*/
	Kannada,
	/**Malayalam.*/
	Malayalam,
	/**Sinhalese.*/
	Sinhalese,
	/**Burmese.*/
	Burmese,
	/**Khmer.*/
	Khmer,
	/**Thai.*/
	Thai,
	/**Lao.*/
	Laotian,
	/**Georgian.*/
	Georgian,
	/**Armenian.*/
	Armenian,
	/**Simplified Chinese.*/
	Simplified_Chinese,
	/**Tibetan.*/
	Tibetan,
	/**Mongolian.*/
	Mongolian,
	/**Geez.*/
	Geez,
	/**Slavic.*/
	Slavic,
	/**Vietnamese.*/
	Vietnamese,
	/**Sindhi.*/
	Sindhi,
	/**Uninterpreted.*/
	Uninterpreted
}
