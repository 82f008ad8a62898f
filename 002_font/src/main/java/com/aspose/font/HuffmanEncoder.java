/*
 * Writes each symbol as the adaptive Huffman code read off a shared HuffmanTree, one bit per edge
 * with true for a right child, then updates the tree so later codes follow the new weights.
 */
package com.aspose.font;

class HuffmanEncoder
{
	private BitWriter writer;
	private HuffmanTree tree;

	public HuffmanEncoder(BitWriter bitWriter, int symbolCount)
	{
		writer = bitWriter;
		tree = new HuffmanTree(symbolCount);
	}

	public int codeDepth(int symbol)
	{
		short l = tree.leaves[symbol];
		int count = 0;
		do
		{
			count++;
			l = tree.nodes[l].parent;
		} while (l != HuffmanTree.ROOT);
		// Depth counts edges, e.g. depth 3 returns 196608 (3 << 16).
		return count << 16;
	}

	public void encodeSymbol(int symbol)
	{
		short leaf = tree.leaves[symbol];
		short l = leaf, p;
		boolean[] bits = new boolean[50];
		int i = 0;
		// collect the path from the leaf up to the root, then write it root first
		do
		{
			p = tree.nodes[l].parent;
			bits[i++] = tree.nodes[p].right == l;
			l = p;
		} while (l != HuffmanTree.ROOT);
		do
		{
			writer.writeBit(bits[--i]);
		} while (i > 0);
		tree.update(leaf);
	}
}
