/*
 * Parses a subroutine index through two child parsers, an object reference parser and a raw bytes
 * parser, and collects their results in consume. Each ObjectReference adds its entry to the
 * subroutine list, and each RawBytesParser replaces the stored byte buffer. The start pattern
 * always matches with no marker, and the end pattern matches only at the last byte of the data, so
 * one parse spans the whole input. The list starts null, so reset or setSubroutines must run
 * before consume adds to it.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

class CffSubroutineIndex extends SourceBackedParser {

	//
	//  BUFFER
	//
	private byte[] rawBytes;

	public byte[] getIndex() {
		return rawBytes;
	}

	public void setData(byte[] data) {
		this.rawBytes = data;
	}

	//
	//  SUBROUTINES
	//
	private EntryList subroutines;

	public EntryList getLength() {
		return subroutines;
	}

	public void setSubroutines(EntryList subroutines) {
		this.subroutines = subroutines;
	}

	public CffSubroutineIndex(AfmTokenReader reader) {
		super(reader, null);
		SourceBackedParser[] subs;
		super.setChildren(subs = new SourceBackedParser[] {
				new ObjectReference(reader, this, true, true),
				new RawBytesParser(reader, this)
		});
		this.startMarkers = new byte[0][];
		this.endMarkers = new byte[0][];
	}

	/**
	 * matchStart always succeeds and reports a length equal to the index it is given, so parsing
	 * starts at offset 0.
	 */
	public void parseData() {
		byte[][] match = {null};
		int[] matchLength = {0};
		boolean matched;
		if (matched = matchStart(0, match, matchLength)) {
			int[] parsedLength = {0};
			super.parse(matchLength[0], parsedLength);
		}
	}

	//
	//  PATTERN
	//
	@Override
	protected boolean matchStart(int index, byte[][] match, int[] matchLength) {
		// A zero-length empty match at the given index, so a parse may start at any position.
		matchLength[0] = index;
		match[0] = new byte[0];
		return true;
	}

	@Override
	protected byte[] matchEnd(int index, int[] matchLength) {
		// The end matches only at the last byte of the data. Otherwise the result is null with a
		// length of -1.
		matchLength[0] = -1;
		if (index == this.data.length - 1) {
			matchLength[0] = index;
			return new byte[0];
		} else
			return null;
	}

	//
	//  RESET
	//
	@Override
	public void reset() {
		// A fresh list and a null buffer are set before the base reset, so entries from an earlier
		// parse do not carry over.
		setSubroutines(new EntryList());
		setData((byte[]) null);
		super.reset();
	}

	//
	//  BYTE COUNT
	//
	@Override
	protected void countByte(int itemIndex) {
		super.countByte(itemIndex);
	}

	//
	//  CONSUME
	//
	@Override
	public void consume(Object entry) {
		// An entry may match either type or neither, and each check is made on its own; the base
		// consume runs for every entry.
		ObjectReference objRef;
		if ((objRef = CastHelper.as(entry, ObjectReference.class)) != null)
			getLength().add(objRef.getEntry());
		RawBytesParser bytes;
		if ((bytes = CastHelper.as(entry, RawBytesParser.class)) != null)
			setData(bytes.getBytes());

		super.consume(entry);
	}

}
