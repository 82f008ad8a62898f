/*
 * Builds a Type 1 font object from a font definition that holds a program file (PFA, PFB or one
 * file with no extension) and, optionally, an AFM or PFM metrics file. load sorts the files by
 * extension and creates either a Type1Font or, when only metrics exist, a Type1MetricFont.
 * parseFontProgram then feeds the file bytes to parsers, which call consume back with each
 * structure they parse. consume routes each structure to an apply method, which walks its entries
 * and writes them into the font's program, private dictionary, encoding or metrics, matching names
 * through keyNames. The fields font and fontData are state shared by these callbacks, so the
 * parsers run one after another on a single loader.
 */
package com.aspose.font;

import java.util.Iterator;

class Type1FontLoader extends com.aspose.font.FontBuilder implements com.aspose.font.ObjectConsumer
{
	/**
	 * Program file used when the definition is one file with no extension, or when a file has the
	 * PFA extension; it is read as text.
	 */
	private com.aspose.font.FontFileDefinition primaryFile;
	/**
	 * Binary program file; parseFontProgram reads it instead of primaryFile whenever the binary
	 * flag was left set.
	 */
	private com.aspose.font.FontFileDefinition pfbFile;
	/**
	 * Metrics files; PFM is read in preference to AFM when both are present.
	 */
	private com.aspose.font.FontFileDefinition afmFile;
	private com.aspose.font.FontFileDefinition pfmFile;
	/**
	 * The font being built; every apply method writes into it, so load must create it before any
	 * parser runs.
	 */
	private com.aspose.font.Type1Font font;
	/**
	 * Single reader reused for every parse: setData swaps its input between the program file, the
	 * private data and the metrics file, and other steps set its binary flag and lenIV.
	 */
	private com.aspose.font.AfmTokenReader fontData = new AfmTokenReader();
	private static final int FILE_KIND_PFB = 2;
	private static final int FILE_KIND_PFM = 4;
	private static final int FILE_KIND_AFM = 6;
	private static final int FILE_KIND_OTHER = 8;
	// WX, N and B take white space (\s+) after the key, so that the minus sign of a negative width or
	// bounding box stays with the number, and a glyph name runs to the next white space or ';'.
	private static com.aspose.font.internal.regex.Regex headerPattern =
		new com.aspose.font.internal.regex.Regex("(^\\W*(-?[0-9a-fA-F]*))|(WX\\s+(-?[\\d]+))|(N\\s+([^;\\s]+))|(B\\s+([^;\r\n]+))",
			70);
	/**
	 * Group numbers in kerningPattern: 1 is the first glyph name and 3 the kerning value.
	 */
	private static final int GROUP_KEY = 1;
	private static final int GROUP_VALUE = 2;
	private static final int GROUP_EXTRA = 3;
	// A glyph name runs to the next white space; [^\w-]* in front of the value leaves its minus sign to the value.
	private static com.aspose.font.internal.regex.Regex kerningPattern =
		new com.aspose.font.internal.regex.Regex("^\\s*(\\S*)\\s*(\\S*)[^\\w-]*(-?[\\d]*)", 70);

	/**
	 * indexOf gives a name's position in this list, and the numeric case labels in the switches
	 * below are those positions, so inserting or reordering a name shifts every later label.
	 */
	private static final com.aspose.font.internal.runtime.StringSwitchMap keyNames =
		new com.aspose.font.internal.runtime.StringSwitchMap("EncodingScheme", "FontName", "FamilyName", "Weight", "ItalicAngle",
			"UnderlinePosition", "UnderlineThickness", "CapHeight", "XHeight", "Ascender", "Descender", "StdHW",
			"StdVW", "IsFixedPitch", "FontBBox", "StartCharMetrics", "StartComposites", "StartKernPairs",
			"StartTrackKern", "AdobeStandardEncoding", "FontSpecific", "JIS12-88-CFEncoding", "CharStrings", "version",
			"Notice", "FullName", "isFixedPitch", "Encoding", "PaintType", "FontType", "FontMatrix", "UniqueID",
			"Metrics", "StrokeWidth", "RD", "ND", "NP", "Subrs", "OtherSubrs",
			"BlueValues", "OtherBlues", "FamilyBlues", "FamilyOtherBlues",
			"BlueScale", "BlueShift", "BlueFuzz",
			"StemSnapH", "StemSnapV", "ForceBold", "LanguageGroup",
			"password", "lenIV", "MinFeature", "RndStemUp"
		);

	public Type1FontLoader()
	{
	}

	/** 
	 Creates the font from definition.
	 
	 @param definition The font file definition.
	 @return <see cref="T:Aspose.Font.Font"/> object.
	*/
	@Override
	public com.aspose.font.Font load(com.aspose.font.FontDefinition definition)
	{
		// Exceptions of type FontException pass through unchanged; every other RuntimeException is
		// rethrown as FontParsingException2 with the original as its cause, for example the
		// UnsupportedOperationException raised for an unknown named encoding.
		try
		{
			readFileDefinitions(definition);
			// Any program file makes a full Type1Font; a metrics file alone gives a
			// Type1MetricFont only when no program file was found.
			if (pfbFile != null || primaryFile != null)
			{
				font = new Type1Font(definition);
			}
			else if (pfmFile != null || afmFile != null)
			{
				font = new Type1MetricFont(definition);
			}
			// Reads the files chosen above into the font just created.
			parseFontProgram();
			// A program file with no CharStrings is no Type 1 font.
			if (!(font instanceof com.aspose.font.Type1MetricFont) && font.getFontProgram().getOutlineOptions().charStrings == null)
			{
				throw new com.aspose.font.FontParsingException2("The font program has no CharStrings.");
			}

			return font;
		}
		catch (com.aspose.font.FontException ce)
		{
			throw ce;
		}
		catch (RuntimeException e)
		{
			throw new com.aspose.font.FontParsingException2("Unexpected font parsing exception", e);
		}
	}

	/**
	 * Sorts the definition's files into the four file fields by extension and sets fontData's
	 * binary flag to match the program file chosen; a null definition throws
	 * FontCreationException.
	 */
	private void readFileDefinitions(com.aspose.font.FontDefinition definition)
	{
		if (definition == null)
		{
			throw new com.aspose.font.FontCreationException("Font creation error. Could not find the font.");
		}
		// A single file with no extension is taken as a text program file, whatever its content.
		if (definition.getFileDefinitions().length == 1 && definition.getFileDefinitions()[0].getFileExtension() == null)
		{
			primaryFile = definition.getFileDefinitions()[0];
			fontData.setBinary(false);
		}
		else
		{
			// Walks the files from last to first, so when two files share an extension the one
			// earliest in the array is assigned last and wins. In the same way, when both PFA and
			// PFB are present, the binary flag follows whichever of them comes earlier.
			for (int i = definition.getFileDefinitions().length - 1; i >= 0; --i)
			{
				if (com.aspose.font.internal.system.MessageFormatter.equals(definition.getFileDefinitions()[i].getFileExtension(),
					FontExtensions.pfaExtension()))
				{
					primaryFile = definition.getFileDefinitions()[i];
					fontData.setBinary(false);
				}
				if (com.aspose.font.internal.system.MessageFormatter.equals(definition.getFileDefinitions()[i].getFileExtension(),
					FontExtensions.pfbExtension()))
				{
					pfbFile = definition.getFileDefinitions()[i];
					fontData.setBinary(true);
				}
				else if (com.aspose.font.internal.system.MessageFormatter.equals(definition.getFileDefinitions()[i].getFileExtension(),
					FontExtensions.afmExtension()))
				{
					afmFile = definition.getFileDefinitions()[i];
				}
				else if (com.aspose.font.internal.system.MessageFormatter.equals(definition.getFileDefinitions()[i].getFileExtension(),
					FontExtensions.pfmExtension()))
				{
					pfmFile = definition.getFileDefinitions()[i];
				}
			}
		}
		// Resets the inherited length; parseFontProgram later sets it to the program file's byte
		// count.
		length = 0;
		return;
	}

	// Reads the font program and then the metrics file, if any; the parsers report their entries through consume.
	private void parseFontProgram()
	{
		// Metric-only fonts have no program to read, so they go straight to the metrics file.
		if (font instanceof com.aspose.font.Type1Font && !(font instanceof com.aspose.font.Type1MetricFont))
		{
			// The binary flag set in readFileDefinitions chooses between the PFB file and the text
			// program file.
			com.aspose.font.StreamSource source = fontData.isBinary() ? ((com.aspose.font.FontFileDefinition) pfbFile)
				.getStreamSource() : ((com.aspose.font.FontFileDefinition) primaryFile).getStreamSource();
			com.aspose.font.internal.io.ByteSink sink = source.openStream();
			try
			{
				// Reads the whole stream, from position zero, into one array sized by the stream
				// length.
				sink.seek(0);
				byte[] data = new byte[(int) sink.getLength()];
				sink.read(data, 0, (int) sink.getLength());
				fontData.setData(data);

				// First pass, over the program file: consume hands the result to applyCharStrings,
				// which applies its entries and stores the private data the second pass needs.
				com.aspose.font.CffSubroutineIndex index = new com.aspose.font.CffSubroutineIndex(fontData);
				index.setConsumer(this);
				try
				{
					index.parse();
				}
				finally
				{
					// The consumer is detached in finally, so it is removed even when parse
					// throws.
					index.setConsumer((ObjectConsumer) null);
				}
				int count = 0;
				// Second pass parses the private data saved by applyCharStrings; reversing the two
				// passes would leave nothing to read here.
				fontData.setData(font.getFontProgram().getPrivateData());

				com.aspose.font.FontObjectList fontDictionary = new com.aspose.font.FontObjectList(fontData);
				fontDictionary.setConsumer(this);
				try
				{
					// count goes in as a one-element array so that parse can write it back.
					int[] tempRefArg = {count};
					fontDictionary.parse(0, tempRefArg);
					count = tempRefArg[0];
				}
				finally
				{
					fontDictionary.setConsumer((ObjectConsumer) null);
				}
				// Records the program file's size in bytes in the inherited length.
				this.length = data.length;
			}
			finally
			{
				// Only streams that report mustCloseAfterUse are closed here; the others stay open
				// for their owner.
				if (source != null && source.mustCloseAfterUse())
				{
					sink.close();
				}
			}
		}
		// A PFM file is preferred; an AFM file is used only when there is no PFM file.
		com.aspose.font.StreamSource metricsSource = pfmFile != null
			? ((com.aspose.font.FontFileDefinition) pfmFile).getStreamSource()
			: afmFile != null ? ((com.aspose.font.FontFileDefinition) afmFile).getStreamSource() : null;
		if (metricsSource != null)
		{
			com.aspose.font.internal.io.ByteSink sink = metricsSource.openStream();
			try
			{
				sink.seek(0);
				byte[] data = new byte[(int) sink.getLength()];
				sink.read(data, 0, (int) sink.getLength());
				fontData.setData(data);
				// Its result arrives in consume and goes to applyPrivateDict, which fills the
				// font's Type1FontMetrics.
				com.aspose.font.TopDictionary topDictionary = new com.aspose.font.TopDictionary(fontData);
				topDictionary.setConsumer(this);
				try
				{
					topDictionary.parse();
				}
				finally
				{
					topDictionary.setConsumer((ObjectConsumer) null);
				}
			}
			finally
			{
				if (metricsSource.mustCloseAfterUse())
				{
					sink.close();
				}
			}
		}
		// Runs after both passes, so the ZapfDingbats symbol names replace whatever encoding names
		// the parsers set.
		if ("ZapfDingbats".equals(font.getFontName()))
		{
			((com.aspose.font.Type1Encoding) font.getEncoding()).setCharNames(com.aspose.font.SymbolEncodings.getZapfDingbats());
		}
	}

	/**
	 * Each parser calls this with the structure it parsed; dispatch is by runtime type, and any
	 * other type is ignored.
	 */
	@Override
	public void consume(Object value)
	{
		if (value instanceof com.aspose.font.TopDictionary)
		{
			applyPrivateDict(value);
		}
		else if (value instanceof com.aspose.font.FontObjectList)
		{
			applyFontDict(value);
		}
		else if (value instanceof com.aspose.font.CffSubroutineIndex)
		{
			applyCharStrings(value);
		}
	}

	/**
	 * Applies metrics-file entries to the font's Type1FontMetrics, choosing by keyNames index;
	 * names that have no case here, such as StartComposites or StartTrackKern, are skipped.
	 */
	private void applyPrivateDict(Object value)
	{
		for (com.aspose.font.AfmCharMetric entry : ((com.aspose.font.TopDictionary) value).getEntries().getItems())
		{
			switch (keyNames.indexOf(entry.getName()))
			{
				// The encoding scheme is applied only to metric-only fonts; a full font keeps the
				// encoding from its program.
				case 0 //EncodingScheme
				:
					if (font instanceof com.aspose.font.Type1MetricFont)
					{
						String name2 = (String) entry.getValue();
						// The scheme value is itself looked up in keyNames. Only
						// AdobeStandardEncoding (19) and FontSpecific (20) are handled; any other
						// scheme, JIS12-88-CFEncoding included, leaves the encoding as it is.
						switch (keyNames.indexOf(name2))
						{
							case 19:
								//AdobeStandardEncoding
								((com.aspose.font.Type1Encoding) font.getEncoding()).getCharNames().loadStandard();
								break;
							case 20:
								//FontSpecific
								((com.aspose.font.Type1Encoding) font.getEncoding()).getCharNames().clear();
								// Looks up a font-specific code-to-name table by font name; when
								// none is found, the names just cleared stay empty.
								com.aspose.font.StandardEncodingTable table2 = com.aspose.font.FontEnvironment.getCurrent()
									.getFontSpecificEncodings().find(font.getFontName());
								if (table2 != null)
								{
									Iterator iterator = table2.getKeys().iterator();
									while (iterator.hasNext())
									{
										int code = (Integer) iterator.next();
										String name = table2.getName(code);
										((com.aspose.font.Type1Encoding) font.getEncoding()).getCharNames().set(code, name);
									}
								}
								break;
						}
					}
					break;
				case 1 //FontName
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setFontName((String) entry.getValue());
					break;
				case 2 //FamilyName
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setFontFamily((String) entry.getValue());
					break;
				case 3 //Weight
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setWeight((String) entry.getValue());
					break;
				case 4 //ItalicAngle
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setItalicAngle(readNumber(entry));
					break;
				case 5 //UnderlinePosition
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setUnderlinePosition(readNumber(entry));
					break;
				case 6 //UnderlineThickness
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setUnderlineThickness(readNumber(entry));
					break;
				case 7 //CapHeight
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setCapHeight(readNumber(entry));
					break;
				case 8 //XHeight
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setXHeight(readNumber(entry));
					break;
				case 9 //Ascender
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).ascender2 = readNumber(entry);
					break;
				case 10 //Descender
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).descender2 = readNumber(entry);
					break;
				case 11 //StdHW
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setStdHW(readNumber(entry));
					break;
				case 12 //StdVW
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setStdVW(readNumber(entry));
					break;
				case 13 //IsFixedPitch
				:
					((com.aspose.font.Type1FontMetrics) font.getMetrics()).setFixedPitch(readBoolean(entry));
					break;
				case 14 //FontBBox
				:
					String number = (String) entry.getValue();
					// The value must split on spaces or tabs into exactly four numbers; any other
					// count, or a token NumberParser rejects, leaves the box unset and raises no
					// error.
					String[] tokens =
						com.aspose.font.internal.system.MessageFormatter.split(number, ((char) 32),
							((char) 9)
						);
					if (tokens.length == 4)
					{
						try
						{
							((com.aspose.font.Type1FontMetrics) font.getMetrics()).setFontBBox(new com.aspose.font.FontBBox(com.aspose.font.NumberParser.parse(tokens[0]),
								com.aspose.font.NumberParser.parse(tokens[1]), com.aspose.font.NumberParser.parse(tokens[2]),
								com.aspose.font.NumberParser.parse(tokens[3])));
						}
						catch (com.aspose.font.internal.system.FormatException tex)
						{
						}
					}
					break;
				case 15 //StartCharMetrics
				:
					for (com.aspose.font.AfmCharMetric metric : ((com.aspose.font.AfmCharMetricList) entry.getValue())
						.getItems())
					{
						// Only type 0 items, which are text lines, are parsed. Each line is
						// scanned for every match of headerPattern, and a later match of a key
						// overwrites an earlier one. For C 65 ; WX 722 ; N A ; B 15 0 706 674 ;
						// the loop yields width 722, name A and box 15 0 706 674.
						if (metric.getType() == 0)
						{
							String line = (String) metric.getValue();
							Iterable matches = headerPattern.matches(line);
							// Despite its name, code receives the WX width from group 4, and that
							// value is parsed as putGlyphMetrics' integer argument.
							String code = com.aspose.font.internal.system.MessageFormatter.EMPTY;
							String name = com.aspose.font.internal.system.MessageFormatter.EMPTY;
							String bbox = com.aspose.font.internal.system.MessageFormatter.EMPTY;
							com.aspose.font.FontBBox boundBox = null;
							// groups: 4 = WX width, 6 = N glyph name, 8 = B bounding box
							for (com.aspose.font.internal.regex.Match match : (Iterable<com.aspose.font.internal.regex.Match>) matches)
							{
								if (match.getGroups().get(4).isSuccess())
								{
									code = match.getGroups().get(4).getValue();
								}
								if (match.getGroups().get(6).isSuccess())
								{
									name = match.getGroups().get(6).getValue();
								}
								if (match.getGroups().get(8).isSuccess())
								{
									bbox = com.aspose.font.internal.system.MessageFormatter
										.trim(match.getGroups().get(8).getValue());
								}
							}

							// An empty bbox means the line had no B key; boundBox then stays null
							// and the glyph is stored without a box.
							if (!com.aspose.font.internal.system.MessageFormatter.equals(bbox, com.aspose.font.internal.system.MessageFormatter.EMPTY))
							{
								tokens =
									com.aspose.font.internal.system.MessageFormatter.split(bbox, ((char) 32),
										((char) 9)
									);

								if (tokens.length == 4)
								{
									try
									{
										boundBox = new com.aspose.font.FontBBox(com.aspose.font.NumberParser.parse(tokens[0]),
											com.aspose.font.NumberParser.parse(tokens[1]),
											com.aspose.font.NumberParser.parse(tokens[2]),
											com.aspose.font.NumberParser.parse(tokens[3])
										);
									}
									catch (com.aspose.font.internal.system.FormatException tex)
									{
									}
								}

							}
							// A width that IntFormatter cannot parse is logged, and only that
							// glyph is skipped; the remaining lines are still read.
							try
							{
								((com.aspose.font.Type1FontMetrics) font.getMetrics()).putGlyphMetrics(
									new com.aspose.font.GlyphStringId(name), com.aspose.font.internal.system.IntFormatter.parse(code),
									boundBox
								);
							}
							catch (com.aspose.font.internal.system.FormatException tex)
							{
								com.aspose.font.DiagnosticLog.log(
									com.aspose.font.internal.system.MessageFormatter.format("Error happened during parsing glyph {0} metrics",
										new Object[]{name}
									)
								);
							}
						}
					}
					break;
				case 17 //StartKernPairs
				:
					for (com.aspose.font.AfmCharMetric metric : ((com.aspose.font.AfmCharMetricList) entry.getValue())
						.getItems())
					{
						// Kern pairs are type 0 text lines; a line that kerningPattern does not
						// match is skipped silently.
						if (metric.getType() == 0)
						{
							String line = (String) metric.getValue();
							com.aspose.font.internal.regex.Match matches = kerningPattern.match(line);
							if (matches.isSuccess())
							{
								// For a line reading A V -80 the groups give first glyph A, second
								// glyph V and kern -80.
								String name1 = matches.getGroups().get(GROUP_KEY).getValue();
								String name2 = matches.getGroups().get(2).getValue();
								String kern = matches.getGroups().get(GROUP_EXTRA).getValue();
								// A kern value that NumberParser rejects is logged with both glyph
								// names, and that pair is dropped.
								try
								{
									((com.aspose.font.Type1FontMetrics) font.getMetrics()).putKerning(
										new com.aspose.font.GlyphStringId(name1), new com.aspose.font.GlyphStringId(name2),
										com.aspose.font.NumberParser.parse(kern));
								}
								catch (com.aspose.font.internal.system.FormatException tex)
								{
									com.aspose.font.DiagnosticLog.log(
										com.aspose.font.internal.system.MessageFormatter.format(
											"Error happened during parsing kerning pair glyph1: {0}; glyph2: {1}",
											new Object[]{name1, name2}
										));
								}
							}
						}
					}
					break;
			}
		}
	}


	/**
	 * Applies the entries of the dictionary parsed from the private data, after stripFontName has
	 * taken out every entry named FontName.
	 */
	private void applyFontDict(Object value)
	{
		com.aspose.font.FontObjectList fontDictionary = (com.aspose.font.FontObjectList) value;
		stripFontName(fontDictionary);
		for (com.aspose.font.AfmCharMetric entry : fontDictionary.getIndex())
		{
			applyEntry(font, entry);
		}
	}

	/**
	 * Applies each entry of the program-file parse, then stores the index's getIndex result as the
	 * font program's private data for the second pass in parseFontProgram.
	 */
	private void applyCharStrings(Object value)
	{
		com.aspose.font.CffSubroutineIndex subroutineIndex = (com.aspose.font.CffSubroutineIndex) value;

		for (com.aspose.font.AfmCharMetric entry : subroutineIndex.getLength())
		{
			applyEntry(font, entry);
		}

		font.getFontProgram().setPrivateData(subroutineIndex.getIndex());
	}

	/**
	 * Replaces the dictionary's items with a new EntryList that holds, in their original order,
	 * every entry except those named FontName.
	 */
	private void stripFontName(com.aspose.font.FontObjectList fontDictionary)
	{
		com.aspose.font.EntryList list = new com.aspose.font.EntryList();
		for (com.aspose.font.AfmCharMetric entry : fontDictionary.getIndex())
		{
			if (!entry.getName().equals("FontName"))
			{
				list.add(entry);
			}
		}
		fontDictionary.setItems(list);
	}

	/**
	 * Rebuilds the glyph table from a CharStrings list: charStrings holds one NamedBytes per entry
	 * in list order, and glyphIndexMap maps each name to that position. Entries of type 8 carry
	 * their bytes, while others keep only their name. Each call replaces both the array and the
	 * map.
	 */
	private void applyCharStringEntries(com.aspose.font.Type1Font font, com.aspose.font.AfmCharMetricList entries)
	{
		font.getFontProgram().getOutlineOptions().charStrings = new com.aspose.font.NamedBytes[entries.getItems().size()];

		font.getFontProgram().getOutlineOptions().glyphIndexMap = new com.aspose.font.internal.collections.Dictionary<>();
		for (int i = 0; i < entries.getItems().size(); i++)
		{
			com.aspose.font.AfmCharMetric metric = entries.getItems().get(i);
			com.aspose.font.NamedBytes bytes = new NamedBytes();
			bytes.setName(metric.getName());
			if (metric.getType() == 8)
			{
				bytes.setData((byte[]) metric.getValue());
			}
			font.getFontProgram().getOutlineOptions().charStrings[i] = bytes;
			font.getFontProgram().getOutlineOptions().glyphIndexMap.put(bytes.getName(), i);
		}
	}

	/**
	 * Builds the Subrs array from the parsed state: its size is getDepth plus one, or zero when
	 * the builder is empty, and each result goes to the slot its getStart gives. With depth 2
	 * there are three slots; a result starting at 3 is dropped, and an unfilled slot stays null.
	 */
	private void applySubrs(com.aspose.font.Type1Font font, com.aspose.font.GlyphBuilderState state)
	{
		font.getFontProgram().getPrivateDict().setSubrs(new com.aspose.font.ItemHolder());
		int len = state.getBuilder().size() == 0 ? 0 : state.getDepth() + 1;
		font.getFontProgram().getPrivateDict().getSubrs().items = new com.aspose.font.SubrEntry[len];
		for (int i = 0; i < state.getBuilder().size(); i++)
		{
			com.aspose.font.ScanResult result = (com.aspose.font.ScanResult) state.getBuilder().get(i);
			com.aspose.font.SubrEntry subrEntry = new com.aspose.font.SubrEntry();
			// A result whose bytes are not a byte array still gets a SubrEntry, only without data.
			if (result.getBytes() != null && result.getBytes() instanceof byte[])
			{
				subrEntry.setData((byte[]) (byte[]) ((result.getBytes() instanceof byte[]) ? (byte[]) result.getBytes()
					: null));
			}

			if (result.getStart() >= 0 && result.getStart() < font.getFontProgram().getPrivateDict().getSubrs().items.length)
			{
				font.getFontProgram().getPrivateDict().getSubrs().items[result.getStart()] = subrEntry;
			}
		}
	}

	private void applyEntry(com.aspose.font.Type1Font font, com.aspose.font.AfmCharMetric entry)
	{
		// Type 3 entries are nested lists. CharStrings builds the glyph table, and any other list
		// is applied entry by entry through applyEntries, so keys inside nested dictionaries land
		// on the same font as top-level keys.
		if (entry.getType() == 3)
		{
			switch (keyNames.indexOf(entry.getName()))
			{
				case 22 //CharStrings
				:
					applyCharStringEntries(font, (com.aspose.font.AfmCharMetricList) entry.getValue());
					break;
				default:
					applyEntries(font, (com.aspose.font.AfmCharMetricList) entry.getValue());
					break;
			}
			return;
		}
		// Other entries are matched by their keyNames index; names with no case here do nothing.
		switch (keyNames.indexOf(entry.getName()))
		{
			case 1 //FontName
			:
				font.getFontProgram().setFontName(readString(entry));
				break;
			case 2 //FamilyName
			:
				font.getFontProgram().getFontInfo().setFamilyName(readString(entry));
				break;
			case 3 //Weight
			:
				font.getFontProgram().getFontInfo().setStyleName(readString(entry));
				break;
			case 4 //ItalicAngle
			:
				font.getFontProgram().getFontInfo().setItalicAngle(readDouble(entry));
				break;
			case 5 //UnderlinePosition
			:
				font.getFontProgram().getFontInfo().setUnderlinePosition(readDouble(entry));
				break;
			case 6 //UnderlineThickness
			:
				font.getFontProgram().getFontInfo().setUnderlineThickness(readDouble(entry));
				break;
			case 11 //StdHW
			:
				font.getFontProgram().getPrivateDict().setStdHW(readString(entry));
				break;
			case 12 //StdVW
			:
				font.getFontProgram().getPrivateDict().setStdVW(readString(entry));
				break;
			case 14 //FontBBox
			:
				font.getFontProgram().getBoundingBox().setValues(readDoubleArray(entry));
				break;
			case 23 //version
			:
				font.getFontProgram().getFontInfo().setVersion(readString(entry));
				break;
			case 24 //Notice
			:
				font.getFontProgram().getFontInfo().setNotice(readString(entry));
				break;
			case 25 //FullName
			:
				font.getFontProgram().getFontInfo().setFullName(readString(entry));
				break;
			case 26 //isFixedPitch
			:
				font.getFontProgram().getFontInfo().setFixedPitch(readBoolean(entry));
				break;
			case 27 //Encoding
			:
				if (entry.getType() == 0)
				{
					// A named encoding must be StandardEncoding; any other name throws
					// UnsupportedOperationException, which load rethrows as FontParsingException2.
					String enc = readString(entry);
					if ("StandardEncoding".equals(enc))
					{
						((com.aspose.font.Type1Encoding) font.getEncoding()).getCharNames().loadStandard();
					}
					else
					{
						throw new UnsupportedOperationException(
							com.aspose.font.internal.system.MessageFormatter.format(
								"The encoding named '{0}' is not supporded", new Object[]{enc}));
					}
				}
				else if (entry.getType() == 4)
				{
					// Type 4 holds an explicit encoding as scan results: type 1 results are text
					// ranges, and type 2 results map the code in getStart to the glyph name
					// decoded from their bytes.
					com.aspose.font.GlyphBuilderState state = (com.aspose.font.GlyphBuilderState) entry
						.getValue();
					for (com.aspose.font.ScanResult result : state.getBuilder())
					{
						if (result.getType() == 1)
						{
							// "first step last" range of codes mapped to .notdef
							int i = 1;
							int j = i + 1;
							int k = j + 1;
							// Takes the first three numbers separated by single white-space
							// characters, in the order first, step, last.
							com.aspose.font.internal.regex.Regex encodingHeaderPattern =
								new com.aspose.font.internal.regex.Regex("(\\d+)\\s(\\d+)\\s(\\d+)");
							com.aspose.font.internal.regex.Match matches = encodingHeaderPattern.match(com.aspose.font.internal.text.Encoding
								.getDefault().getString((byte[]) result.getBytes()));
							if ((matches.getGroups().get(i).isSuccess() && matches.getGroups().get(j).isSuccess())
								&& matches.getGroups().get(k).isSuccess())
							{
								int first =
									com.aspose.font.internal.system.IntFormatter.parse(matches.getGroups().get(i).getValue());
								int interval =
									com.aspose.font.internal.system.IntFormatter.parse(matches.getGroups().get(j).getValue());
								int last =
									com.aspose.font.internal.system.IntFormatter.parse(matches.getGroups().get(k).getValue());
								// For 0 1 255 every code from 0 to 255 becomes .notdef, and
								// nothing is set when first exceeds last. A step of zero or less
								// is ignored because the loop would never end. The long counter
								// keeps code += interval from overflowing near Integer.MAX_VALUE.
								if (interval > 0)
								{
									for (long code = first; code <= last; code += interval)
									{
										((com.aspose.font.Type1Encoding) font.getEncoding()).getCharNames().set((int) code,
											".notdef"
										);
									}
								}
							}
						}
						else if (result.getType() == 2)
						{
							((com.aspose.font.Type1Encoding) font.getEncoding()).getCharNames().set(result.getStart(), com.aspose.font.internal.text.Encoding.getDefault().getString((byte[]) result.getBytes())
							);
						}
					}
				}
				break;
			case 28 //PaintType
			:
				font.getFontProgram().setPaintType(readInt(entry));
				break;
			case 29 //FontType
			:
				font.getFontProgram().setFontType(readInt(entry));
				break;
			case 30 //FontMatrix
			:
				font.getFontProgram().getFontMatrix().setValues(readDoubleArray(entry));
				break;
			case 31 //UniqueID
			:
				font.getFontProgram().setUniqueId(readInt(entry));
				break;
			case 32 //Metrics
			:
				font.getFontProgram().getMetrics().setValue(readString(entry));
				break;
			// The width goes through readInt, so a fractional value such as 1.5 is stored as 1.0.
			case 33 //StrokeWidth
			:
				font.getFontProgram().setStrokeWidth((double) readInt(entry));
				break;
			case 34 //RD
			:
				font.getFontProgram().getPrivateDict().setRD(readString(entry));
				break;
			case 35 //ND
			:
				font.getFontProgram().getPrivateDict().setND(readString(entry));
				break;
			case 36 //NP
			:
				font.getFontProgram().getPrivateDict().setNP(readString(entry));
				break;
			case 37 //Subrs
			:
				applySubrs(font, readArrayValue(entry));
				break;
			case 38 //OtherSubrs
			:
				font.getFontProgram().getPrivateDict().setNP(entry.getValue().toString());
				break;
			case 39 //BlueValues
			:
				font.getFontProgram().getPrivateDict().setBlueValues(readDoubleArray(entry));
				break;
			case 40 //OtherBlues
			:
				font.getFontProgram().getPrivateDict().setOtherBlues(readDoubleArray(entry));
				break;
			case 41 //FamilyBlues
			:
				font.getFontProgram().getPrivateDict().setFamilyBlues(readDoubleArray(entry));
				break;
			case 42 //FamilyOtherBlues
			:
				font.getFontProgram().getPrivateDict().setFamilyOtherBlues(readDoubleArray(entry));
				break;
			case 43 //BlueScale
			:
				font.getFontProgram().getPrivateDict().setBlueScale(readDouble(entry));
				break;
			case 44 //BlueShift
			:
				font.getFontProgram().getPrivateDict().setBlueShift(readInt(entry));
				break;
			case 45 //BlueFuzz
			:
				font.getFontProgram().getPrivateDict().setBlueFuzz(readInt(entry));
				break;
			case 46 //StemSnapH
			:
				font.getFontProgram().getPrivateDict().setStemSnapH(readString(entry));
				break;
			case 47 //StemSnapV
			:
				font.getFontProgram().getPrivateDict().setStemSnapV(readString(entry));
				break;
			case 48 //ForceBold
			:
				font.getFontProgram().getPrivateDict().setForceBold(readBoolean(entry));
				break;
			case 49 //LanguageGroup
			:
				font.getFontProgram().getPrivateDict().setLanguageGroup(readInt(entry));
				break;
			case 50 //password
			:
				font.getFontProgram().getPrivateDict().setPassword(readInt(entry));
				break;
			case 51 //lenIV
			:
				font.getFontProgram().getPrivateDict().setLenIV(readInt(entry));
				// Copies the new lenIV into the shared reader fontData, keeping its setting in
				// step with the private dictionary from here on.
				fontData.setLenIV(font.getFontProgram().getPrivateDict().getLenIV());
				break;
			case 52 //MinFeature
			:
				font.getFontProgram().getPrivateDict().setMinFeature(readString(entry));
				break;
			case 53 //RndStemUp
			:
				font.getFontProgram().getPrivateDict().setForceBold(readBoolean(entry));
				break;
		}
	}

	/**
	 * Parses a type 5 entry, a string separated by spaces or tabs, into doubles. Other types, an
	 * empty string or any unparsable token give an empty array; only an unparsable token is
	 * logged.
	 */
	private double[] readDoubleArray(com.aspose.font.AfmCharMetric entry)
	{
		try
		{
			if (entry.getType() == 5)
			{
				String val = (String) entry.getValue();
				if (val.length() > 0)
				{
					String[] tokens =
						com.aspose.font.internal.system.MessageFormatter.split(
							com.aspose.font.internal.system.MessageFormatter.trim(val), ((char) 32),
							((char) 9)
						);
					// Non-empty tokens are counted first so the array has exactly the right size,
					// and the fill loop must apply the same test. For the value 1 0  0 1, with a
					// doubled space, the result is {1, 0, 0, 1}.
					int count = 0;
					for (String tok : tokens)
					{
						if (!com.aspose.font.internal.system.MessageFormatter.equals(tok, com.aspose.font.internal.system.MessageFormatter.EMPTY))
						{
							count++;
						}
					}
					double[] values = new double[count];
					int i = 0;
					for (String tok : tokens)
					{
						if (!com.aspose.font.internal.system.MessageFormatter.equals(tok, com.aspose.font.internal.system.MessageFormatter.EMPTY))
						{
							values[i++] = com.aspose.font.NumberParser.parse(tok);
						}
					}
					return values;
				}
			}
		}
		catch (com.aspose.font.internal.system.FormatException tex)
		{
			com.aspose.font.DiagnosticLog.log(com.aspose.font.internal.system.MessageFormatter.format("Error happened during parsing array: {0}", new Object[]{(String) entry.getValue()})
			);
		}
		return new double[0];
	}

	/**
	 * Returns the value only for type 0 text entries, and an empty string for any other type.
	 */
	private String readString(com.aspose.font.AfmCharMetric entry)
	{
		if (entry.getType() == 0)
		{
			return (String) entry.getValue();
		}
		return com.aspose.font.internal.system.MessageFormatter.EMPTY;
	}

	/**
	 * Accepts types 1 and 2 when they hold a Double or an Integer; a Double is truncated toward
	 * zero, so -2.7 gives -2. Anything else yields Integer.MIN_VALUE, which the callers store
	 * unchanged.
	 */
	private int readInt(com.aspose.font.AfmCharMetric entry)
	{
		if (entry.getType() == 2 || entry.getType() == 1)
		{
			if (entry.getValue() instanceof Double)
			{
				return (int) (double) (Double) entry.getValue();
			}
			if (entry.getValue() instanceof Integer)
			{
				return (Integer) entry.getValue();
			}
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * Reads only a type 2 entry that holds a Double; in every other case it returns
	 * -Double.MAX_VALUE.
	 */
	private double readDouble(com.aspose.font.AfmCharMetric entry)
	{
		if (entry.getType() == 2 && entry.getValue() instanceof Double)
		{
			return (Double) entry.getValue();
		}
		return -Double.MAX_VALUE;
	}

	/**
	 * Like readDouble, but also accepts type 0 strings, which it normalizes with NumberParser and
	 * parses with the invariant culture. The holder starts at -Double.MAX_VALUE, and the result is
	 * whatever tryParse leaves in it.
	 */
	private double readNumber(com.aspose.font.AfmCharMetric entry)
	{
		if (entry.getType() == 2 && entry.getValue() instanceof Double)
		{
			return (Double) entry.getValue();
		}
		if (entry.getType() == 0 && entry.getValue() instanceof String)
		{
			double x = -Double.MAX_VALUE;
			double[] tempRefArg = new double[] { x };
			com.aspose.font.internal.system.DoubleHelper.tryParse(com.aspose.font.NumberParser.normalize((String) entry.getValue()),
				167, com.aspose.font.internal.globalization.CultureInfo.getInvariantCulture(), tempRefArg
			);
			x = tempRefArg[0];
			return x;
		}
		return -Double.MAX_VALUE;
	}

	/**
	 * Parses a type 0 string with BooleanHelper; a string it rejects, or an entry of any other
	 * type, gives false.
	 */
	private boolean readBoolean(com.aspose.font.AfmCharMetric entry)
	{
		if (entry.getType() == 0 && entry.getValue() instanceof String)
		{
			try
			{
				return com.aspose.font.internal.system.BooleanHelper.parse((String) entry.getValue());
			}
			catch (com.aspose.font.internal.system.FormatException tex)
			{
			}

		}
		return false;
	}

	/**
	 * Returns the GlyphBuilderState of a type 4 entry, and null for every other type.
	 */
	private com.aspose.font.GlyphBuilderState readArrayValue(com.aspose.font.AfmCharMetric entry)
	{
		if (entry.getType() == 4)
		{
			return (com.aspose.font.GlyphBuilderState) entry.getValue();
		}

		return null;
	}


	/**
	 * Applies each item of a nested list through applyEntry, which recurses again for any list
	 * found inside it.
	 */
	private void applyEntries(com.aspose.font.Type1Font font, com.aspose.font.AfmCharMetricList list)
	{
		for (com.aspose.font.AfmCharMetric metric : list.getItems())
		{
			applyEntry(font, metric);
		}
	}
}
