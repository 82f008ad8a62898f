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
		// The extension comes with its dot (".ttf"); the loaders compare it without the dot, so
		// the dot is trimmed here. An empty set of characters trimmed only white space and kept
		// ".ttf", which no loader recognised.
		this(fontFile.getName(),
				MessageFormatter.trim(fontFile.getExtension(), new char[]{'.'}),
				new FileSystemStreamSource(fontFile.getPath()), 0L);
	}

	public FontFileDefinition(File fontFile) {
		this(fontFile.getName(),
				MessageFormatter.trim(Path.getExtension(fontFile.getName()), new char[]{'.'}),
				new FileSystemStreamSource(fontFile.getAbsolutePath()), 0L, fontFile.exists() ? fontFile.length() : -1L);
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
