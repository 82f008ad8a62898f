package com.aspose.font;

import com.aspose.font.internal.io.Path;
import com.aspose.font.internal.io.FileInfo;
import com.aspose.font.internal.system.MessageFormatter;
import java.io.File;

/**
 * Contains information about a font file.
 */
public class FontFileDefinition {
	/**
	 * Creates a font file that uses one file to store font.
	 *
	 * @param streamSource The source of the stream.
	 */
	public FontFileDefinition(StreamSource streamSource) {
		this((String) null, streamSource);
	}

	/**
	 * Creates a font file that uses one file to store font.
	 *
	 * @param fileExtension File extension that identifies type of the file.
	 * @param streamSource  The source of the stream.
	 */
	public FontFileDefinition(String fileExtension, StreamSource streamSource) {
		this((String) null, fileExtension, streamSource);
	}

	/**
	 * Creates a font file that has offset.
	 *
	 * @param fileExtension File extension that identifies type of the file.
	 * @param streamSource  The source of the stream.
	 * @param offset        Offset of the file in the stream.
	 */
	public FontFileDefinition(String fileExtension, StreamSource streamSource, long offset) {
		this((String) null, fileExtension, streamSource, offset);
	}

	/**
	 * Creates a font file that uses one file to store font.
	 *
	 * @param fontFile Single-file font.
	 */
	FontFileDefinition(FileInfo fontFile) {
		this(fontFile.getName(), extensionOf(fontFile.getName()),
				new FileSystemStreamSource(fontFile.getPath()), 0L);
	}

	public FontFileDefinition(File fontFile) {
		this(fontFile.getName(),
				extensionOf(fontFile.getName()),
				new FileSystemStreamSource(fontFile.getAbsolutePath()), 0L, fontFile.exists() ? fontFile.length() : -1L);
	}

	/**
	 * The extension of a file name as the loaders compare it: without its dot and in lower case
	 * ("A.TTF" gives "ttf"). A name without an extension gives null, the "no recorded extension"
	 * for which the loaders take their default (TrueType; PFA text for Type 1). The recorded ".TTF",
	 * or an empty extension, matched no loader and failed with "could not load font".
	 */
	private static String extensionOf(String name) {
		String extension = MessageFormatter.toLower(MessageFormatter.trim(Path.getExtension(name), new char[]{'.'}));
		return extension.isEmpty() ? null : extension;
	}

	private FontFileDefinition(String fileName, String fileExtension, StreamSource streamSource) {
		this(fileName, fileExtension, streamSource, 0L);
	}

	/**
	 * Creates a font file that uses one file to store font.
	 *
	 * @param fileName      name of the file, that contains font data.
	 * @param fileExtension File extension that identifies type of the file.
	 * @param streamSource  The source of the stream.
	 * @param offset        Offset where definition of the font starts.
	 */
	private FontFileDefinition(String fileName, String fileExtension, StreamSource streamSource, long offset) {
		this(fileName, fileExtension, streamSource, offset, -1L);
	}

	private FontFileDefinition(String fileName, String fileExtension, StreamSource streamSource, long offset, long length) {
		this.offset = offset;
		this.fileName = fileName != null ? MessageFormatter.normalize(fileName) : fileName;
		this.fileExtension = fileExtension != null ? MessageFormatter.normalize(fileExtension) : null;
		this.streamSource = streamSource;
		// An unknown length (-1) is taken from the stream source.
		this.length = length == -1 && streamSource != null ? streamSource.getLength() : length;
	}

	/**
	 * Gets the file name of this font.
	 *
	 * @return File name of this font.
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Gets the file extension.
	 *
	 * @return File extension
	 */
	public String getFileExtension() {
		return fileExtension;
	}

	/**
	 * Gets the source of this font file.
	 *
	 * @return Source of this font file.
	 */
	public StreamSource getStreamSource() {
		return streamSource;
	}

	/**
	 * Gets the offset of the data source.
	 *
	 * @return Gets the offset of the data source.
	 */
	public long getOffset() {
		return offset;
	}

	long getLength() {
		return length;
	}

	private String fileName;
	private String fileExtension;
	private StreamSource streamSource;
	private long offset;
	private long length;
}
