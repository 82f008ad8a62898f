package com.aspose.font;

import com.aspose.font.internal.text.ByteEncoding;
import com.aspose.font.internal.text.StringAccumulator;

/**
 * Collects text as characters; its start markers are CRLF, CR and LF.
 */
class LineBreakScanner extends SourceBackedParser
{
	private String text;
	private StringAccumulator builder;

	public LineBreakScanner(AfmTokenReader tokenizer, SourceBackedParser recycler)
	{
		super(tokenizer, recycler);
		setLookahead(true);
		endMarkers = new byte[0][];
		startMarkers = new byte[][] {
			ByteEncoding.getInstance().getBytes("\r\n"), // CRLF
			ByteEncoding.getInstance().getBytes("\r"), // CR
			ByteEncoding.getInstance().getBytes("\n")	}; // LF

		builder = new StringAccumulator();		
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value) {
		text = value;
	}

	@Override
	public void reset()
	{
		// Text stays null until finish runs.
		text = null;
		builder = new StringAccumulator();
		super.reset();
	}

	/**
	 * Always matches at the current position with an empty pattern, so collecting begins at once.
	 */
	@Override
	protected boolean matchStart(int position, byte [][] matchedPatterns, int[] from) {
		from[0] = position;
		matchedPatterns[0] = new byte[0];
		return true;
	}

	@Override
	protected void countByte(int position)
	{
		// Each byte is decoded on its own and appended.
		builder.append(ByteEncoding.getInstance().getString(new byte[] {data[position]}));
		super.countByte(position);
	}

	@Override
	protected void finish()
	{
		text = builder.toString();
		super.finish();
	}
}
