/*
 * Decrypts one Type 1 charstring while the base parser scans its bytes. The parser finds the data
 * between a start marker ("RD" or "-|", with or without a space) and an end marker. begin creates
 * a buffer sized by the byte limit and turns decryption on, and countByte decrypts each counted
 * byte within the limit. finish then copies the decrypted bytes into getDecodedBytes. reset clears
 * the result and replaces the cipher, so the next parse starts from a newly constructed cipher.
 */
package com.aspose.font;

import java.util.Arrays;

import com.aspose.font.internal.system.Buffer;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.text.Encoding;

class Type1CharStringDecoder extends SourceBackedParser implements IndexCursor {
    public Type1CharStringDecoder(AfmTokenReader afmTokenReader, SourceBackedParser parent) {
        super(afmTokenReader, parent);
        setLookahead(true);
        startMarkers = new byte[][] { Encoding.getInstance().getBytes("RD "),
                Encoding.getInstance().getBytes("-| "), Encoding.getInstance().getBytes("RD"),
                Encoding.getInstance().getBytes("-|") };

        endMarkers = new byte[][] {
                Encoding.getInstance().getBytes(" ND\r"), Encoding.getInstance().getBytes(" ND\n"),
                Encoding.getInstance().getBytes(" |-\r"), Encoding.getInstance().getBytes(" |-\n"),
                Encoding.getInstance().getBytes("ND\r"), Encoding.getInstance().getBytes("ND\n"),
                Encoding.getInstance().getBytes("|-\r"), Encoding.getInstance().getBytes("|-\n"),
                Encoding.getInstance().getBytes(" noaccess def"), Encoding.getInstance().getBytes("noaccess def")
        };

        delimiters = new byte[] { 0x20, 0x0a };
        // Arrays.binarySearch in countByte requires this array to be sorted.
        Arrays.sort(delimiters);
    }

    private byte[] decodedBytes;

    private byte[] delimiters;

    private int byteLimit;

    private int position;

    private boolean decrypting;

    private CharStringBuffer charStringBuffer;

    private Type1Cipher decrypter;

    public byte[] getDecodedBytes() {
        return decodedBytes;
    }

    @Override
    public int getLength() {
        return position;
    }

    @Override
    public void setLength(int length) {
        position = length;
    }

    /**
     * The IndexCursor index is the byte limit that countByte checks against and that begin uses to
     * size the buffer.
     */
    @Override
    public int getIndex() {
        return byteLimit;
    }

    @Override
    public void setIndex(int index) {
        byteLimit = index;
    }

    @Override
    public void reset() {
        decodedBytes = null;
        charStringBuffer = null;
        decrypter = new Type1Cipher(1);
        super.reset();
    }

    @Override
    protected void countByte(int aByte) {
        int byteLimit = getIndex();
        // Bytes are counted from offset: with offset 100 and limit 4, bytes 100 to 103 stay within
        // it and byte 104 gives 5 > 4, which stops decryption until the next begin.
        if (aByte - offset + 1 > byteLimit) {
            decrypting = false;
            if (Arrays.binarySearch(delimiters, data[aByte]) == -1) {
                final String message = "Procedure parsing error: byte limit is exceeded at position {0}";
                throw new FontParsingException2(MessageFormatter.format(message, new Object[] { aByte }));
            }
        }

        if (decrypting) {
            byte plainByte = decrypter.decrypt(data[aByte]);
            charStringBuffer.write(plainByte);
        }

        super.countByte(aByte);
    }

    @Override
    protected void begin() {
        super.begin();
        charStringBuffer = new CharStringBuffer(getIndex());
        decrypting = true;
    }

    @Override
    protected void finish() {
        // The first getSource().getIndex() decrypted bytes are left out of the result, so a buffer
        // of 10 bytes with index 4 yields 6 bytes.
        decodedBytes = new byte[charStringBuffer.getLength() - getSource().getIndex()];
        Buffer.blockCopy(Buffer.toArray(charStringBuffer.getBuffer()), getSource().getIndex(),
                Buffer.toArray(decodedBytes), 0, charStringBuffer.getLength() - getSource().getIndex());
        super.finish();
    }
}
