/*
 * Decrypts one Type 1 subroutine body as the base parser scans it, using the same start markers as
 * charstrings but ending at NP, "|" or "noaccess put" markers. begin creates a buffer sized by the
 * IndexCursor index, and countByte decrypts every counted byte with no limit check. finish then
 * copies the decrypted bytes, minus a leading run, into getDecodedBytes.
 */
package com.aspose.font;

import com.aspose.font.internal.system.Buffer;
import com.aspose.font.internal.text.Encoding;

class Type1SubrEncoder extends SourceBackedParser implements IndexCursor {

    public Type1SubrEncoder(AfmTokenReader afmTokenReader, SourceBackedParser parent) {
        super(afmTokenReader, parent);
        setLookahead(true);

        startMarkers = new byte[][] { Encoding.getInstance().getBytes("RD "),
                Encoding.getInstance().getBytes("-| "), Encoding.getInstance().getBytes("RD"),
                Encoding.getInstance().getBytes("-|") };

        endMarkers = new byte[][] {
                Encoding.getInstance().getBytes(" NP\n"), Encoding.getInstance().getBytes(" NP\r"),
                Encoding.getInstance().getBytes(" |\n"), Encoding.getInstance().getBytes(" |\r"),
                Encoding.getInstance().getBytes("NP\n"), Encoding.getInstance().getBytes("NP\r"),
                Encoding.getInstance().getBytes("|\n"), Encoding.getInstance().getBytes("|\r"),
                Encoding.getInstance().getBytes(" noaccess put"), Encoding.getInstance().getBytes("noaccess put")
        };
    }

    private byte[] decodedBytes;

    private int byteCount;

    private int position;

    private CharStringBuffer charStringBuffer;

    private Type1Cipher encrypter;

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

    @Override
    public int getIndex() {
        return byteCount;
    }

    @Override
    public void setIndex(int index) {
        byteCount = index;
    }

    @Override
    public void reset() {
        decodedBytes = null;
        charStringBuffer = null;
        // Replacing the cipher here means each parse starts from a newly constructed cipher rather
        // than one already used.
        encrypter = new Type1Cipher(1);
        super.reset();
    }

    @Override
    protected void countByte(int aByte) {
        // Decryption runs for every byte the parser counts, so the buffer grows by one byte per
        // call; begin must have created the buffer first.
        byte plainByte = encrypter.decrypt(data[aByte]);
        charStringBuffer.write(plainByte);
        super.countByte(aByte);
    }

    @Override
    protected void begin() {
        super.begin();
        charStringBuffer = new CharStringBuffer(getIndex());
    }

    @Override
    protected void finish() {
        // The leading getSource().getIndex() bytes are dropped, so 12 decrypted bytes with index 4
        // give an 8-byte result.
        decodedBytes = new byte[charStringBuffer.getLength() - getSource().getIndex()];

        Buffer.blockCopy(Buffer.toArray(charStringBuffer.getBuffer()), getSource().getIndex(),
                Buffer.toArray(decodedBytes), 0, charStringBuffer.getLength() - getSource().getIndex());
        super.finish();
    }
}
