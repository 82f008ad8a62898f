/*
 * Decodes symbols with an adaptive tree: from node 1, each set bit picks the right child and each
 * clear bit the left, until a non-negative symbol; then the tree updates at that node.
 */
package com.aspose.font;

class StateMachineDecoder {
    private BitReader bits;
    private HuffmanTree table;

    public StateMachineDecoder(BitReader bits, int contextCount) {
        this.table = new HuffmanTree(contextCount);
        this.bits = bits;
    }

    public short decodeNext() {
        short i = 1;
        short value;
        do {
            i = (bits.readBit()) ? table.nodes[i].right : table.nodes[i].left;
            value = table.nodes[i].symbol; // a negative value marks an inner node
        }
        while (value < 0);
        table.update(i);
        return value;
    }
}
