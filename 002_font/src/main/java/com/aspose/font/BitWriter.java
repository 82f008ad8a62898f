/*
 * Packs bits into bytes, most significant first, and collects the finished bytes in an in-memory
 * stream. A partial byte waits in pending until flush writes it with its unused low bits zero.
 * toByteArray returns only bytes already written, so call flush first to include trailing bits.
 */
package com.aspose.font;

import com.aspose.font.internal.io.BinaryWriter;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.Disposable;

class BitWriter implements Disposable
{
	private BinaryWriter encoder;

	private byte pending;

	private int bitCount;

	private ByteStream output = new ByteStream();

	private boolean closed;

	public BitWriter()
	{
		this.encoder = new BinaryWriter(this.output);
	}

	// Bits are packed most significant first; a full byte is written out.
	public void writeBit(int bit)
	{
		this.pending = (byte) (this.pending | (bit << (7 - (this.bitCount))));
		++this.bitCount;
		if (this.bitCount == 8)
		{
			this.encoder.write(this.pending);
			this.pending = 0x0;
			this.bitCount = 0;
		}
	}

	public void writeBit(boolean bit)
	{
		this.writeBit(bit ? 1 : 0);
	}

	public void writeBits(int bits, int count)
	{
		// Emits the low count bits of bits from the highest down; for example, writeBits(5, 3)
		// writes 1, 0, 1.
		for (int i = count - 1; i >= 0; i--)
		{
			this.writeBit(bits >> i & 1);
		}
	}

	public void flush()
	{
		if (this.bitCount > 0)
		{
			this.encoder.write(this.pending);
			this.pending = 0x0;
			this.bitCount = 0;
		}
	}

	public byte[] toByteArray()
	{
		return this.output.toArray();
	}

	@Override
	public void dispose()
	{
		this.closeStream(true);
	}

	private void closeStream(boolean disposing)
	{
		if (!this.closed)
		{
			if (disposing)
			{
				this.output.close();
			}
			this.closed = true;
		}
	}
}
