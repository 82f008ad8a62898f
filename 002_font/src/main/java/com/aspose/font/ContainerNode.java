/*
 * Builds a pending AfmCharMetric from one line of input, using a flag child and two line-break
 * scanner children handed to the SourceBackedParser base. Any byte counts as a start, and CR LF,
 * CR or LF ends the entry. As children report results, consume copies the flag or the scanned text
 * into the pending metric, then passes the result on to the base class. reset starts a fresh
 * metric and value list and sets the flag child back to true.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.text.Encoding;

class ContainerNode extends SourceBackedParser implements DoubleSupplier
{
	private AfmCharMetric pending;

	private GenericList<Double> metrics;

	public ContainerNode(AfmTokenReader reader, SourceBackedParser parent)
	{
		super(reader, parent);
		this.startMarkers = new byte[][] {};
		this.endMarkers = new byte[][] { (Encoding.getDefault().getBytes("\r\n")), (Encoding.getDefault().getBytes("\r")), (Encoding.getDefault().getBytes("\n")) };
		GenericList<ParserNode> children = new GenericList<ParserNode>();
		children.addItem((ParserNode) new FlagNode(this, reader.getContext()));
		children.addItem((ParserNode) new LineBreakScanner(reader, this));
		children.addItem((ParserNode) new LineBreakScanner(reader, this));
		super.setChildren((ParserNode[]) children.toArray(new ParserNode[] {  }));
	}

	public AfmCharMetric getPending()
	{
		return this.pending;
	}

	public void setPending(AfmCharMetric value)
	{
		this.pending = value;
	}

	@Override
	public GenericList<Double> getValues()
	{
		return this.metrics;
	}

	@Override
	public void setValues(GenericList<Double> value)
	{
		this.metrics = value;
	}

	@Override
	public void reset()
	{
		this.pending = new AfmCharMetric();
		this.metrics = new GenericList<Double>();
		((FlagNode) super.getChildren()[0]).setValue(true);
		super.reset();
	}

	@Override
	protected boolean matchStart(int b, byte[][] startSequence, int[] index)
	{
		// Accepts every byte as a start, records it in index[0] with an empty start sequence, so
		// no opening marker is required.
		index[0] = b;
		startSequence[0] = new byte[] {  };
		return true;
	}

	@Override
	protected void countByte(int value)
	{
		super.countByte(value);
	}

	@Override
	public void consume(Object result)
	{
		FlagNode flag;
		if ((flag = CastHelper.asType(result, FlagNode.class)) != null)
		{
			this.pending.setFlag(flag.getValue());
		}
		else
		{
			LineBreakScanner scanner;
			if ((scanner = CastHelper.asType(result, LineBreakScanner.class)) != null)
			{
				// A scanner result stores its text as the metric value, of type text (0).
				this.pending.setValue((Object) scanner.getText());
				this.pending.setType(0);
			}
		}
		super.consume(result);
	}
}
