/*
 * Pairs an upper pixels-per-em limit with its behavior flags. Both values are set once in the
 * constructor and only read afterwards.
 */
package com.aspose.font;

import com.aspose.font.internal.flags.BitFlags;

public class GaspRange {
	public GaspRange(int rangeMaxPPEM, BitFlags<RangeGaspBehaviorFlags> rangeGaspBehaviorFlags) {
		this.rangeMaxPPEM = rangeMaxPPEM;
		this.rangeGaspBehaviorFlags = rangeGaspBehaviorFlags;
	}

	public int getRangeMaxPPEM() {
		return rangeMaxPPEM;
	}

	public BitFlags<RangeGaspBehaviorFlags> getRangeGaspBehaviorFlags() {
		return rangeGaspBehaviorFlags;
	}

	private int rangeMaxPPEM;
	private BitFlags<RangeGaspBehaviorFlags> rangeGaspBehaviorFlags;
}
