/*
 * Serves font data from an in-memory byte array: each getFontStream call wraps the array in a new
 * ByteArrayInputStream that starts at offset zero, and deepClone passes the same array to the new
 * source.
 */
package com.aspose.font;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Stream source based on binary content.
 */
public class ByteContentStreamSource extends StreamSource {

	private byte[] content;

	private ByteContentStreamSource() {
	}

	public ByteContentStreamSource(byte[] fileContent) {
		this.content = fileContent;
	}

	@Override
	public InputStream getFontStream() {
		return new ByteArrayInputStream(content);
	}

	@Override
	public Object deepClone() {
		return new ByteContentStreamSource(content);
	}

}
