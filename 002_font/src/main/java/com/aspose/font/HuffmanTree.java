/*
 * Keeps an adaptive Huffman tree in a flat array with node 1 as root, children of i at 2i and
 * 2i+1, and symbol -1 marking internal nodes. The constructor sums leaf weights upward and then
 * raises chosen symbols; each update climbs from a leaf to the root, swapping a node with the
 * first equal-weight node before incrementing it.
 */
package com.aspose.font;

class HuffmanTree
{
	public Node[] nodes;
	/**
	 * leaves[s] is the current node index of symbol s; swapNodes rewrites it whenever a leaf
	 * moves.
	 */
	public short[] leaves;
	private int symbolCount;
	public static final int ROOT = 1;

	public static int highestSetBit(int x)
	{
		// Gives the 1-based position of the highest set bit, e.g. 43 (binary 101011) gives 6; 0
		// and 1 both give 1, so the result is never 0.
		int oneBit = 32;
		while (oneBit > 1)
		{
			if ((x & (1 << (oneBit - 1))) != 0)
			{
				break;
			}
			oneBit -= 1;
		}
		return oneBit;
	}

	public HuffmanTree(int count)
	{
		this.symbolCount = count;

		int LOWER_SYMBOL_STORE_BITS = 9;
		// Because highestSetBit never returns 0, lowBits is nonzero exactly when count lies
		// between 257 and 511; e.g. count 300 gives highestSetBit(43) = 6.
		int lowBits = count > (1 << (LOWER_SYMBOL_STORE_BITS - 1)) && count < (1 << LOWER_SYMBOL_STORE_BITS) ? highestSetBit(count - (1 << (LOWER_SYMBOL_STORE_BITS - 1)) - 1) : 0;

		leaves = new short[count];
		nodes = new Node[2 * count];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = new Node();
		for (int i = ROOT + 1; i < nodes.length; i++)
		{
			nodes[i].parent = (short)(i / 2);
			nodes[i].weight = 1;
		}
		// Only indices below count are internal; for count 4 the root has children 2 and 3, which
		// hold leaves 4-5 and 6-7, so computeWeight gives them 2 each and the root 4.
		for (int i = ROOT; i < count; i++)
		{
			nodes[i].left = (short)(i * 2);
			nodes[i].right = (short)(i * 2 + 1);
		}
		for (int i = 0; i < count; i++)
		{
			nodes[i].symbol = -1;
			nodes[count + i].symbol = (short)i;
			nodes[count + i].left = -1;
			nodes[count + i].right = -1;
			leaves[i] = (short)(count + i);
		}
		computeWeight(ROOT);

		if (lowBits != 0)
		{
			// raise the starting weights of symbols 256, 257 and of the last two symbols but one
			update(leaves[1 << (LOWER_SYMBOL_STORE_BITS - 1)]);  // symbol 256
			update(leaves[(1 << (LOWER_SYMBOL_STORE_BITS - 1)) + 1]); // symbol 257
			// Each update also runs the swap step, so these symbols drift toward the root and get
			// shorter codes.
			for (int i = 0; i < 12; i++)
				update(leaves[count - 3]);
			for (int i = 0; i < 6; i++)
				update(leaves[count - 2]);
		}
		else
		{
			// give every symbol two extra weight updates
			for (int r = 0; r < 2; r++)
			{
				for (int i = 0; i < count; i++)
				{
					update(leaves[i]);
				}
			}
		}
	}

	public void update(int leaf)
	{
		int p = leaf;
		while (p != ROOT)
		{
			int weight = nodes[p].weight;
			int swapWith = p - 1;
			// swap with the first node of the same weight to keep the nodes ordered by weight
			if (nodes[swapWith].weight == weight)
			{
				while (nodes[--swapWith].weight == weight) ;
				swapWith++;
				if (swapWith > ROOT)
				{
					swapNodes(p, swapWith);
					p = swapWith;
				}
			}
			nodes[p].weight = weight + 1;
			p = nodes[p].parent;
		}
		// The loop exits on reaching the root before incrementing it, so the root is incremented
		// here.
		nodes[p].weight++;
	}

	private int computeWeight(int n)
	{
		if (nodes[n].symbol < 0)
			nodes[n].weight = computeWeight(nodes[n].left) + computeWeight(nodes[n].right);
		return nodes[n].weight;
	}

	private void swapNodes(int n1, int n2)
	{
		short p1 = nodes[n1].parent;
		short p2 = nodes[n2].parent;
		// Contents move between positions but each position keeps its parent; children links and
		// the leaves map are then pointed at the new indices.
		Node t = nodes[n1].copy();
		nodes[n2].copyTo(nodes[n1]);
		t.copyTo(nodes[n2]);
		nodes[n1].parent = p1;
		nodes[n2].parent = p2;
		short smb = nodes[n1].symbol;
		if (smb < 0)
		{
			nodes[nodes[n1].left].parent = (short)n1;
			nodes[nodes[n1].right].parent = (short)n1;
		}
		else
			leaves[smb] = (short)n1;
		smb = nodes[n2].symbol;
		if (smb < 0)
		{
			nodes[nodes[n2].left].parent = (short)n2;
			nodes[nodes[n2].right].parent = (short)n2;
		}
		else
			leaves[smb] = (short)n2;
	}

	static class Node extends com.aspose.font.internal.runtime.Struct {
		public short parent;
		public short left;
		public short right;
		public short symbol;
		public int weight;

		public void copyTo(Node n)
		{
			n.parent = parent;
			n.left = left;
			n.right = right;
			n.symbol = symbol;
			n.weight = weight;
		}
		public Node copy()
		{
			Node t = new Node();
			copyTo(t);
			return t;
		}


		private boolean matchesFields(Node sameFields)
		{
			return sameFields.parent == parent &&
					sameFields.left == left &&
					sameFields.right == right &&
					sameFields.symbol == symbol &&
					sameFields.weight== weight;
		}
		@Override
		public Object clone() {
			return copy();
		}
		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);
			if (com.aspose.font.internal.system.ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (com.aspose.font.internal.system.ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (obj instanceof Node == false) {
				return false;
			}
			return matchesFields((Node)obj);
		}

		public static boolean isEqual(Node x, Node y) {
			return x.equals(y);
		}

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Node)target);
        }
    }
}
