/*
 * Runs a greedy LZ77-style parse over a window made of a fixed preset dictionary followed by the
 * data. Each literal, short repeat and copy is coded through adaptive Huffman trees that are
 * updated after every symbol. Matches are found through a three-byte hash with chains of earlier
 * positions, seeded with the dictionary. compress writes the header and builds the trees and
 * distance codes in a fixed order, then encode drives writeCopy and writeSymbol. Each call to
 * compress replaces the writer, trees and codes.
 */
package com.aspose.font;

/**
 * The encoder that {@link Decompressor} reads back: a stream of literals, short repeats and
 * copies after the same 7168-byte preset dictionary, each symbol coded with the same adaptive
 * Huffman trees. The first bit is 0 (no marker-based run expansion), then the data length takes
 * 24 bits.
 */
class Compressor
{
    private static final int DICTIONARY_SIZE = 7168;

    /** The longest data the 24-bit length field holds. */
    private static final int MAX_LENGTH = (1 << 24) - 1;

    /** Candidates tried for each position before the longest match found so far is taken. */
    private static final int MAX_CHAIN = 64;

    private static final int HASH_BITS = 15;

    /**
     * A copy whose distance is above this is never taken, even when it is the longest match.
     */
    private final int maxCopyDistance;

    private BitWriter writer;
    private HuffmanTree literalTree;
    private HuffmanTree lengthTree;
    private HuffmanTree insertTree;
    private DistanceCodes codes;

    /**
     * A compressor whose copies may reach back over all the data and the dictionary.
     */
    Compressor()
    {
        this(Integer.MAX_VALUE);
    }

    /**
     * @param maxCopyDistance the farthest a copy may reach back from the byte it starts at
     */
    Compressor(int maxCopyDistance)
    {
        this.maxCopyDistance = maxCopyDistance;
    }

    byte[] compress(byte[] data)
    {
        // The length field holds at most 16777215 bytes.
        if (data.length > MAX_LENGTH)
        {
            throw new IllegalArgumentException("Data longer than 16 MB cannot be compressed.");
        }

        writer = new BitWriter();
        try
        {
            // The trees are built in the order the decoder builds them.
            lengthTree = new HuffmanTree(8);
            insertTree = new HuffmanTree(8);
            writer.writeBit(0);
            writer.writeBits(data.length, 24);
            // The distance codes depend on the data length, and the literal tree's size comes from
            // them, so that tree is built after them.
            codes = new DistanceCodes(data.length);
            literalTree = new HuffmanTree(codes.distanceBits);

            byte[] window = createWindow(data);
            encode(window);

            writer.flush();
            return writer.toByteArray();
        }
        finally
        {
            // The writer is disposed of even when compression throws.
            writer.dispose();
        }
    }

    /**
     * The preset dictionary followed by the data, as the decoder fills it.
     */
    private static byte[] createWindow(byte[] data)
    {
        // Window positions below DICTIONARY_SIZE hold the dictionary, and the data starts at
        // DICTIONARY_SIZE.
        byte[] window = new byte[DICTIONARY_SIZE + data.length];
        int index = 0;
        // 32 × 96 byte pairs (0,0 0,1 … 31,95) fill the first 6144 bytes.
        for (int i = 0; i < 32; ++i)
        {
            for (int j = 0; j < 96; ++j)
            {
                window[index++] = (byte) i;
                window[index++] = (byte) j;
            }
        }
        // Each byte value four times fills the remaining 1024 bytes: 256 values, ending exactly at
        // 7168.
        for (int i = 0; index < DICTIONARY_SIZE && i < 256; ++i)
        {
            window[index++] = (byte) i;
            window[index++] = (byte) i;
            window[index++] = (byte) i;
            window[index++] = (byte) i;
        }
        System.arraycopy(data, 0, window, DICTIONARY_SIZE, data.length);
        return window;
    }

    /**
     * Greedy parse: at each position the longest copy that pays is taken, else a repeat of the
     * byte 2, 4 or 6 places back, else the literal. A copy takes whole bytes before the position
     * it starts at: with distance d and length n it repeats the n bytes that end d bytes back.
     */
    private void encode(byte[] window)
    {
        // head maps a 15-bit hash to the newest position with that hash; previous links each
        // position to the next older one, and -1 ends a chain.
        int[] head = new int[1 << HASH_BITS];
        java.util.Arrays.fill(head, -1);
        int[] previous = new int[window.length];

        // The dictionary is indexed first, so the first data bytes can already copy from it.
        for (int i = 0; i + 2 < DICTIONARY_SIZE; i++)
        {
            insert(window, i, head, previous);
        }

        int pos = DICTIONARY_SIZE;
        while (pos < window.length)
        {
            int bestLength = 0;
            int bestDistance = 0;
            // With fewer than three bytes left there is nothing to hash, so only repeats or
            // literals follow.
            if (pos + 2 < window.length)
            {
                int candidate = head[hash(window, pos)];
                for (int tries = 0; candidate >= 0 && tries < MAX_CHAIN; tries++, candidate = previous[candidate])
                {
                    // The copied bytes must all lie before pos.
                    int limit = Math.min(window.length - pos, pos - candidate);
                    int length = 0;
                    while (length < limit && window[candidate + length] == window[pos + length])
                    {
                        length++;
                    }
                    // The distance counts from pos back to the last copied byte: candidate 100,
                    // length 4 and pos 110 give 110 - 103 = 7.
                    int distance = pos - (candidate + length - 1);
                    // Only a strictly longer match replaces the best, and chains run newest first,
                    // so among equal lengths the nearest candidate wins.
                    if (length >= 3 && distance <= maxCopyDistance && length > bestLength)
                    {
                        bestLength = length;
                        bestDistance = distance;
                    }
                }
            }

            if (bestLength >= 3)
            {
                writeCopy(bestLength, bestDistance);
                // Every byte of a copy is indexed, so later matches can start inside it.
                for (int i = 0; i < bestLength; i++)
                {
                    insert(window, pos + i, head, previous);
                }
                pos += bestLength;
                continue;
            }

            byte b = window[pos];
            // pos is never below DICTIONARY_SIZE, so pos - 6 always lies in the window; the
            // nearest repeat is checked first.
            if (window[pos - 2] == b)
            {
                writeSymbol(literalTree, codes.repeat2Code);
            }
            else if (window[pos - 4] == b)
            {
                writeSymbol(literalTree, codes.repeat4Code);
            }
            else if (window[pos - 6] == b)
            {
                writeSymbol(literalTree, codes.repeat6Code);
            }
            else
            {
                writeSymbol(literalTree, b & 0xFF);
            }
            insert(window, pos, head, previous);
            pos++;
        }
    }

    /**
     * Writes a copy: the length (less 2, and less one more for a distance of 512 or more) in
     * base-4 digits, the first in the copy symbol with the count of distance digits, the rest
     * through the insert tree; then distance - 1 in that many base-8 digits through the length
     * tree. Bit 4 of a length digit symbol tells that another digit follows.
     */
    private void writeCopy(int length, int distance)
    {
        // For example, length 5 at distance 600 gives 5 - 2 - 1 = 2.
        int value = length - 2 - (distance >= 512 ? 1 : 0);

        int lengthDigits = 1;
        // A value of 2 takes one base-4 digit; 20 takes three digits: 1, 1, 0.
        while (lengthDigits < 16 && (value >>> (2 * lengthDigits)) != 0)
        {
            lengthDigits++;
        }
        int distanceValue = distance - 1;
        int distanceDigits = 1;
        // Distance 600 gives 599, which is 1127 in octal: four digits.
        while (distanceDigits < 11 && (distanceValue >>> (3 * distanceDigits)) != 0)
        {
            distanceDigits++;
        }

        for (int i = lengthDigits - 1; i >= 0; i--)
        {
            int digit = (value >>> (2 * i)) & 3;
            // The flag 4 is set on every digit except the last one.
            int symbol = digit | (i > 0 ? 4 : 0);
            if (i == lengthDigits - 1)
            {
                // The first digit shares a literal-tree symbol with the distance digit count: 4
                // distance digits and symbol 5 give 256 + 24 + 5 = 285.
                writeSymbol(literalTree, 256 + 8 * (distanceDigits - 1) + symbol);
            }
            else
            {
                writeSymbol(insertTree, symbol);
            }
        }
        for (int i = distanceDigits - 1; i >= 0; i--)
        {
            // Distance digits are written most significant first.
            writeSymbol(lengthTree, (distanceValue >>> (3 * i)) & 7);
        }
    }

    /**
     * Writes the path from the root to the symbol's leaf (1 for a right branch), then updates the
     * tree the way the decoder does after reading it.
     */
    private void writeSymbol(HuffmanTree tree, int symbol)
    {
        int leaf = tree.leaves[symbol];
        // A path is never longer than the node count, so bits cannot overflow.
        int[] bits = new int[tree.nodes.length];
        int count = 0;
        // Walking up from the leaf gives the bits in reverse order, so they are written back to
        // front.
        for (int node = leaf; node != HuffmanTree.ROOT; node = tree.nodes[node].parent)
        {
            int parent = tree.nodes[node].parent;
            bits[count++] = tree.nodes[parent].right == node ? 1 : 0;
        }
        for (int i = count - 1; i >= 0; i--)
        {
            writer.writeBit(bits[i]);
        }
        // Updating after writing keeps this tree in step with the decoder's, which changes its
        // tree after each symbol it reads.
        tree.update(leaf);
    }

    private static int hash(byte[] window, int pos)
    {
        // Packs three bytes into 24 bits, multiplies by a constant and keeps the top 15 bits.
        int h = ((window[pos] & 0xFF) << 16) | ((window[pos + 1] & 0xFF) << 8) | (window[pos + 2] & 0xFF);
        return (h * 0x9E3779B1) >>> (32 - HASH_BITS);
    }

    private static void insert(byte[] window, int pos, int[] head, int[] previous)
    {
        // The last two positions of the window have no three bytes to hash.
        if (pos + 2 >= window.length)
        {
            return;
        }
        int h = hash(window, pos);
        previous[pos] = head[h];
        head[h] = pos;
    }
}
