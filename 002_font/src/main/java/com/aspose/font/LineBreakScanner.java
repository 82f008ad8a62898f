/*
 * Accumulates the bytes it is shown into a string that getText returns after finish. matchStart
 * accepts every position with an empty pattern, so the CR, LF and CRLF start markers are not
 * consulted here. countByte decodes each byte on its own and appends it, and reset discards both
 * the text and the builder.
 */
package com.aspose.font;

import com.aspose.font.internal.text.Encoding;
import com.aspose.font.internal.text.TextBuilder;

class LineBreakScanner extends SourceBackedParser
{
	private String text;
	private TextBuilder builder;

	public LineBreakScanner(AfmTokenReader tokenizer, SourceBackedParser recycler)
	{
		super(tokenizer, recycler);
		setLookahead(true);
		endMarkers = new byte[0][];
		startMarkers = new byte[][] {
			Encoding.getInstance().getBytes("\r\n"), // CRLF
			Encoding.getInstance().getBytes("\r"), // CR
			Encoding.getInstance().getBytes("\n")	}; // LF

		builder = new TextBuilder();		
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
		text = null;
		builder = new TextBuilder();
		super.reset();
	}

	@Override
	protected boolean matchStart(int position, byte [][] matchedPatterns, int[] from) {
		from[0] = position;
		matchedPatterns[0] = new byte[0];
		return true;
	}

	@Override
	protected void countByte(int position)
	{
		builder.append(Encoding.getInstance().getString(new byte[] {data[position]}));
		super.countByte(position);
	}

	@Override
	protected void finish()
	{
		// Until finish runs, text stays null.
		text = builder.toString();
		super.finish();
	}
}
