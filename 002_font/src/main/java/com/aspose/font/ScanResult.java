package com.aspose.font;

class ScanResult	{
	/**
	 * The kind of the item read (PsItemType): 1 a for-loop fill, 2 an encoding item, 3 a procedure.
	 */
	private int type;
	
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

	public int getType() {
		return type;
	}
	
	public void setType(int value) {
		type = value;
	}
}
