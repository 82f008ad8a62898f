/*
 * Collects the bytes of a token that starts at a number into a ScanResult of type 1. matchStart
 * fires only where NumberParser sees the start of a number, countByte appends each counted byte to
 * a buffer, and finish turns the buffer into the result's byte array. The result and buffer are
 * created in reset, not in the constructor, so reset has to run before any bytes are counted.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.text.Encoding;

class ForKeywordScanner extends SourceBackedParser
	{
		private ScanResult result;
		private GenericList<Byte> buffer;

		public ForKeywordScanner(AfmTokenReader tokenizer, SourceBackedParser recycler) {
			super(tokenizer, recycler);
			endMarkers = new byte[0][];
			startMarkers = new byte[][]{Encoding.getInstance().getBytes("for")};
		}

		public ScanResult getResult()
		{
			return result;
		}
		
		public void setResult(ScanResult value) {
			result = value;			
		}

		@Override
		public void reset()
		{
			result = new ScanResult();
			buffer = new GenericList<Byte>();
			super.reset();
		}

		
		@Override
		protected boolean matchStart(int position, byte [][] matchedPatterns, int[] from)
		{
			// Cleared first so that a failed match leaves no stale start or pattern in the
			// out-parameters.
			from[0] = -1;
			matchedPatterns[0] = null;
			if (NumberParser.isNumberStart(data, position))
			{
				from[0] = position;
				matchedPatterns[0] = new byte[0];
				return true;
			}
			return false;
		}

		@Override
		protected void countByte(int position)
		{
			buffer.add(data[position]);
			super.countByte(position);
		}

		/**
		 * The bytes are copied out, the type is always 1 (a for-loop fill), and the scanner
		 * disables itself after finishing once.
		 */
		@Override
		protected void finish() {
			byte[] buf = new byte[buffer.size()];
			ArrayHelper.copy(ArrayHelper.wrap((Object) buffer.toArray(new Byte[0])), ArrayHelper.wrap(buf), buffer.size());
			result.setBytes(buf);
			result.setType(1);
			setEnabled(false);
			super.finish();
		}
	}
