/*
 * Fixed set of Macintosh language-id constants, each a distinct instance wrapping one integer
 * code. Codes run without gaps from 0 to 94 and again from 128 to 150; nothing in 95 to 127 is
 * defined. The constructor is private, so these are the only instances and each code has exactly
 * one, which lets callers compare them by reference. The class offers no lookup from an integer
 * back to a constant; only getId converts a constant to its number.
 */
package com.aspose.font;

/**Macintosh platform specific values for the TrueType 'Language ID' records.*/
public final class MacLanguageId
{
	/**English.*/
	public static final MacLanguageId English = new MacLanguageId(0);
	/**French.*/
	public static final MacLanguageId French = new MacLanguageId(1);
	/**German.*/
	public static final MacLanguageId German = new MacLanguageId(2);
	/**Italian.*/
	public static final MacLanguageId Italian = new MacLanguageId(3);
	/**Dutch.*/
	public static final MacLanguageId Dutch = new MacLanguageId(4);
	/**Swedish.*/
	public static final MacLanguageId Swedish = new MacLanguageId(5);
	/**Spanish.*/
	public static final MacLanguageId Spanish = new MacLanguageId(6);
	/**Danish.*/
	public static final MacLanguageId Danish = new MacLanguageId(7);
	/**Portuguese.*/
	public static final MacLanguageId Portuguese = new MacLanguageId(8);
	/**Norwegian.*/
	public static final MacLanguageId Norwegian = new MacLanguageId(9);
	/**Hebrew.*/
	public static final MacLanguageId Hebrew = new MacLanguageId(10);
	/**Japanese.*/
	public static final MacLanguageId Japanese = new MacLanguageId(11);
	/**Arabic.*/
	public static final MacLanguageId Arabic = new MacLanguageId(12);
	/**Finnish.*/
	public static final MacLanguageId Finnish = new MacLanguageId(13);
	/**Greek.*/
	public static final MacLanguageId Greek = new MacLanguageId(14);
	/**Icelandic.*/
	public static final MacLanguageId Icelandic = new MacLanguageId(15);
	/**Maltese.*/
	public static final MacLanguageId Maltese = new MacLanguageId(16);
	/**Turkish.*/
	public static final MacLanguageId Turkish = new MacLanguageId(17);
	/**Croatian.*/
	public static final MacLanguageId Croatian = new MacLanguageId(18);
	/**Chinese (Traditional).*/
	public static final MacLanguageId Chinese_Traditional = new MacLanguageId(19);
	/**Urdu.*/
	public static final MacLanguageId Urdu = new MacLanguageId(20);
	/**Hindi.*/
	public static final MacLanguageId Hindi = new MacLanguageId(21);
	/**Thai.*/
	public static final MacLanguageId Thai = new MacLanguageId(22);
	/**Korean.*/
	public static final MacLanguageId Korean = new MacLanguageId(23);
	/**Lithuanian.*/
	public static final MacLanguageId Lithuanian = new MacLanguageId(24);
	/**Polish.*/
	public static final MacLanguageId Polish = new MacLanguageId(25);
	/**Hungarian.*/
	public static final MacLanguageId Hungarian = new MacLanguageId(26);
	/**Estonian.*/
	public static final MacLanguageId Estonian = new MacLanguageId(27);
	/**Latvian.*/
	public static final MacLanguageId Latvian = new MacLanguageId(28);
	/**Sami.*/
	public static final MacLanguageId Sami = new MacLanguageId(29);
	/**Faroese.*/
	public static final MacLanguageId Faroese = new MacLanguageId(30);
	/**Farsi/Persian.*/
	public static final MacLanguageId Farsi_Persian = new MacLanguageId(31);
	/**Russian.*/
	public static final MacLanguageId Russian = new MacLanguageId(32);
	/**Chinese (Simplified).*/
	public static final MacLanguageId Chinese_Simplified = new MacLanguageId(33);
	/**Flemish.*/
	public static final MacLanguageId Flemish = new MacLanguageId(34);
	/**Irish Gaelic.*/
	public static final MacLanguageId Irish_Gaelic = new MacLanguageId(35);
	/**Albanian.*/
	public static final MacLanguageId Albanian = new MacLanguageId(36);
	/**Romanian.*/
	public static final MacLanguageId Romanian = new MacLanguageId(37);
	/**Czech.*/
	public static final MacLanguageId Czech = new MacLanguageId(38);
	/**Slovak.*/
	public static final MacLanguageId Slovak = new MacLanguageId(39);
	/**Slovenian.*/
	public static final MacLanguageId Slovenian = new MacLanguageId(40);
	/**Yiddish.*/
	public static final MacLanguageId Yiddish = new MacLanguageId(41);
	/**Serbian.*/
	public static final MacLanguageId Serbian = new MacLanguageId(42);
	/**Macedonian.*/
	public static final MacLanguageId Macedonian = new MacLanguageId(43);
	/**Bulgarian.*/
	public static final MacLanguageId Bulgarian = new MacLanguageId(44);
	/**Ukrainian.*/
	public static final MacLanguageId Ukrainian = new MacLanguageId(45);
	/**Byelorussian.*/
	public static final MacLanguageId Byelorussian = new MacLanguageId(46);
	/**Uzbek.*/
	public static final MacLanguageId Uzbek = new MacLanguageId(47);
	/**Kazakh.*/
	public static final MacLanguageId Kazakh = new MacLanguageId(48);
	/**Azerbaijani in Cyrillic script.*/
	public static final MacLanguageId Azerbaijani_Cyrillic = new MacLanguageId(49);
	/**Azerbaijani in Arabic script.*/
	public static final MacLanguageId Azerbaijani_Arabic = new MacLanguageId(50);
	/**Armenian.*/
	public static final MacLanguageId Armenian = new MacLanguageId(51);
	/**Georgian.*/
	public static final MacLanguageId Georgian = new MacLanguageId(52);
	/**Moldavian.*/
	public static final MacLanguageId Moldavian = new MacLanguageId(53);
	/**Kirghiz.*/
	public static final MacLanguageId Kirghiz = new MacLanguageId(54);
	/**Tajiki.*/
	public static final MacLanguageId Tajiki = new MacLanguageId(55);
	/**Turkmen.*/
	public static final MacLanguageId Turkmen = new MacLanguageId(56);
	/**Mongolian (in Mongolian script).*/
	public static final MacLanguageId Mongolian_Mongolian = new MacLanguageId(57);
	/**Mongolian (in Cyrillic script).*/
	public static final MacLanguageId Mongolian_Cyrillic = new MacLanguageId(58);
	/**Pashto.*/
	public static final MacLanguageId Pashto = new MacLanguageId(59);
	/**Kurdish.*/
	public static final MacLanguageId Kurdish = new MacLanguageId(60);
	/**Kashmiri.*/
	public static final MacLanguageId Kashmiri = new MacLanguageId(61);
	/**Sindhi.*/
	public static final MacLanguageId Sindhi = new MacLanguageId(62);
	/**Tibetan.*/
	public static final MacLanguageId Tibetan = new MacLanguageId(63);
	/**Nepali.*/
	public static final MacLanguageId Nepali = new MacLanguageId(64);
	/**Sanskrit.*/
	public static final MacLanguageId Sanskrit = new MacLanguageId(65);
	/**Marathi.*/
	public static final MacLanguageId Marathi = new MacLanguageId(66);
	/**Bengali.*/
	public static final MacLanguageId Bengali = new MacLanguageId(67);
	/**Assamese.*/
	public static final MacLanguageId Assamese = new MacLanguageId(68);
	/**Gujarati.*/
	public static final MacLanguageId Gujarati = new MacLanguageId(69);
	/**Punjabi.*/
	public static final MacLanguageId Punjabi = new MacLanguageId(70);
	/**Oriya.*/
	public static final MacLanguageId Oriya = new MacLanguageId(71);
	/**Malayalam.*/
	public static final MacLanguageId Malayalam = new MacLanguageId(72);
	/**Kannada.*/
	public static final MacLanguageId Kannada = new MacLanguageId(73);
	/**Tamil.*/
	public static final MacLanguageId Tamil = new MacLanguageId(74);
	/**Telugu.*/
	public static final MacLanguageId Telugu = new MacLanguageId(75);
	/**Sinhalese.*/
	public static final MacLanguageId Sinhalese = new MacLanguageId(76);
	/**Burmese.*/
	public static final MacLanguageId Burmese = new MacLanguageId(77);
	/**Khmer.*/
	public static final MacLanguageId Khmer = new MacLanguageId(78);
	/**Lao.*/
	public static final MacLanguageId Lao = new MacLanguageId(79);
	/**Vietnamese.*/
	public static final MacLanguageId Vietnamese = new MacLanguageId(80);
	/**Indonesian.*/
	public static final MacLanguageId Indonesian = new MacLanguageId(81);
	/**Tagalog.*/
	public static final MacLanguageId Tagalog = new MacLanguageId(82);
	/**Malay in Roman script.*/
	public static final MacLanguageId Malay_Roman = new MacLanguageId(83);
	/**Malay in Arabic script.*/
	public static final MacLanguageId Malay_Arabic = new MacLanguageId(84);
	/**Amharic.*/
	public static final MacLanguageId Amharic = new MacLanguageId(85);
	/**Tigrinya.*/
	public static final MacLanguageId Tigrinya = new MacLanguageId(86);
	/**Galla.*/
	public static final MacLanguageId Galla = new MacLanguageId(87);
	/**Somali.*/
	public static final MacLanguageId Somali = new MacLanguageId(88);
	/**Swahili.*/
	public static final MacLanguageId Swahili = new MacLanguageId(89);
	/**Kinyarwanda/Ruanda.*/
	public static final MacLanguageId Kinyarwanda_Ruanda = new MacLanguageId(90);
	/**Rundi.*/
	public static final MacLanguageId Rundi = new MacLanguageId(91);
	/**Nyanja/Chewa.*/
	public static final MacLanguageId Nyanja_Chewa = new MacLanguageId(92);
	/**Malagasy.*/
	public static final MacLanguageId Malagasy = new MacLanguageId(93);
	/**Esperanto.*/
	public static final MacLanguageId Esperanto = new MacLanguageId(94);
	/**Welsh.*/
	public static final MacLanguageId Welsh = new MacLanguageId(128);
	/**Basque.*/
	public static final MacLanguageId Basque = new MacLanguageId(129);
	/**Catalan.*/
	public static final MacLanguageId Catalan = new MacLanguageId(130);
	/**Latin.*/
	public static final MacLanguageId Latin = new MacLanguageId(131);
	/**Quechua.*/
	public static final MacLanguageId Quechua = new MacLanguageId(132);
	/**Guarani.*/
	public static final MacLanguageId Guarani = new MacLanguageId(133);
	/**Aymara.*/
	public static final MacLanguageId Aymara = new MacLanguageId(134);
	/**Tatar.*/
	public static final MacLanguageId Tatar = new MacLanguageId(135);
	/**Uighur.*/
	public static final MacLanguageId Uighur = new MacLanguageId(136);
	/**Dzongkha.*/
	public static final MacLanguageId Dzongkha = new MacLanguageId(137);
	/**Javanese.*/
	public static final MacLanguageId Javanese = new MacLanguageId(138);
	/**Sundanese.*/
	public static final MacLanguageId Sundanese = new MacLanguageId(139);
	/**Galician.*/
	public static final MacLanguageId Galician = new MacLanguageId(140);
	/**Afrikaans.*/
	public static final MacLanguageId Afrikaans = new MacLanguageId(141);
	/**Breton.*/
	public static final MacLanguageId Breton = new MacLanguageId(142);
	/**Inuktitut.*/
	public static final MacLanguageId Inuktitut = new MacLanguageId(143);
	/**Scottish Gaelic.*/
	public static final MacLanguageId Scottish_Gaelic = new MacLanguageId(144);
	/**Manx Gaelic.*/
	public static final MacLanguageId Manx_Gaelic = new MacLanguageId(145);
	/**Irish Gaelic with dot above.*/
	public static final MacLanguageId Irish_Gaelic_WDA = new MacLanguageId(146);
	/**Tongan.*/
	public static final MacLanguageId Tongan = new MacLanguageId(147);
	/**Classical Greek (Greek Polytonic).*/
	public static final MacLanguageId Greek_Polytonic = new MacLanguageId(148);
	/**Greenlandic.*/
	public static final MacLanguageId Greenlandic = new MacLanguageId(149);
	/**Azerbaijani in Roman script.*/
	public static final MacLanguageId Azerbaijani_Roman = new MacLanguageId(150);

	/**
	 * The numeric code passed to the constructor; no setter exists, so it stays fixed for the
	 * instance's lifetime.
	 */
	private int languageId;

	/**
	 * Private so no code outside this class can create further ids; the static fields run it once
	 * per constant during class initialization.
	 */
	private MacLanguageId(int id)
	{
		languageId = id;
	}

	/**
	 * Returns the raw integer code, e.g. 150 for Azerbaijani_Roman and 0 for English; equals and
	 * hashCode are not overridden, so equality is identity, which matches one instance per code.
	 */
	public int getId()
	{
		return languageId;
	}
}
