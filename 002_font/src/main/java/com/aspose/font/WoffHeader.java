/*
 * Holds the fields of a WOFF header as plain values, each behind a getter and setter that store
 * and return it without checks.
 */
package com.aspose.font;

class WoffHeader
{
    /**
     * The first four bytes of the data; WoffFontLoader picks the parser by matching this against
     * the wOFF or wOF2 constant.
     */
    protected long signature;
    
    /**
     * Flavor of the wrapped font. WoffFontLoader refuses the ttcf value for WOFF2 and passes the
     * flavor on to writeSfntTables.
     */
    protected long flavor;
    
    /**
     * Declared file length; WoffFileParser requires 44 + 20 * numTables to fit within it.
     */
    protected long length;
    
    /**
     * Table count; WoffFileParser rejects values above 0xFFFF and sizes its entry array from it.
     */
    protected long numTables;
    
    /**
     * WoffFileParser throws unless this is 0.
     */
    protected int reserved;
    
    protected long totalSfntSize;
    
    protected long majorVersion;
    
    protected long minorVersion;
    
    protected long metaOffset;
    
    protected long metaLength;
    
    protected long metaOrigLength;
    
    protected long privOffset;
    
    protected long privLength;

	public long getSignature() {
		return signature;
	}

	public void setSignature(long signature) {
		this.signature = signature;
	}

	public long getFlavor() {
		return flavor;
	}

	public void setFlavor(long flavor) {
		this.flavor = flavor;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public long getNumTables() {
		return numTables;
	}

	public void setNumTables(long numTables) {
		this.numTables = numTables;
	}

	public int getReserved() {
		return reserved;
	}

	public void setReserved(int reserved) {
		this.reserved = reserved;
	}

	public long getTotalSfntSize() {
		return totalSfntSize;
	}

	public void setTotalSfntSize(long totalSfntSize) {
		this.totalSfntSize = totalSfntSize;
	}

	public long getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(long majorVersion) {
		this.majorVersion = majorVersion;
	}

	public long getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(long minorVersion) {
		this.minorVersion = minorVersion;
	}

	public long getMetaOffset() {
		return metaOffset;
	}

	public void setMetaOffset(long metaOffset) {
		this.metaOffset = metaOffset;
	}

	public long getMetaLength() {
		return metaLength;
	}

	public void setMetaLength(long metaLength) {
		this.metaLength = metaLength;
	}

	public long getMetaOrigLength() {
		return metaOrigLength;
	}

	public void setMetaOrigLength(long metaOrigLength) {
		this.metaOrigLength = metaOrigLength;
	}

	public long getPrivOffset() {
		return privOffset;
	}

	public void setPrivOffset(long privOffset) {
		this.privOffset = privOffset;
	}

	public long getPrivLength() {
		return privLength;
	}

	public void setPrivLength(long privLength) {
		this.privLength = privLength;
	}
}
