package com.aspose.font;

class ScanResult	{
	private int length;
	
	private byte [] bytes;

    /**
     * Integer.MIN_VALUE means no start position has been set.
     */
    private int start = Integer.MIN_VALUE;
		
	public byte[] getBytes() {
		return bytes;
	}
	
	public void setBytes(byte[] buf) {
		bytes = buf;		
	}
	
	public int getStart() {
		return start;
	}

	public void setStart(int value) 
	{
		start = value;
	}

	public int getLength() {
		return length;
	}
	
	public void setLength(int value) {
		length = value;
	}
}
