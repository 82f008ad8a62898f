/*
 * Parses one subroutine entry of Type1 font text. The entry starts at "dup" and ends at "|" or
 * "NP" followed by CR or LF, or at "put". Number, name and encoded-subroutine child nodes report
 * back through consume, which fills the shared ScanResult with the index and the bytes, and fills
 * the number stack. reset must run before parsing, because the stacks and the parse state are
 * created only there or through setValues.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.text.Encoding;

class Type1SubrsParser extends SourceBackedParser implements DoubleSupplier {
    private ScanResult parseState;
    private GenericList<Byte> byteStack;
    private GenericList<Double> numberStack;

    public Type1SubrsParser(AfmTokenReader tokenizer, SourceBackedParser parent) {
        super(tokenizer, parent);
        startMarkers = new byte[][]{Encoding.getAscii().getBytes("dup")};
        // The "put" variants that end in CR or LF come before the bare "put".
        endMarkers = new byte[][]{Encoding.getAscii().getBytes("|\r"), Encoding.getAscii().getBytes("|\n"), Encoding.getAscii().getBytes("NP\r"), Encoding.getAscii().getBytes("NP\n"), Encoding.getAscii().getBytes("put\r"), Encoding.getAscii().getBytes("put\n"), Encoding.getAscii().getBytes("put")};
        super.setChildren(new ParserNode[]{new NumberNode(this, tokenizer.getSource()), new NameNode(this, tokenizer.getSource()), new Type1SubrEncoder(tokenizer, this)});
    }

    @Override
    public GenericList<Double> getValues() {
        return this.numberStack;
    }

    @Override
    public void setValues(GenericList<Double> value) {
        this.numberStack = value;
    }

    public ScanResult getParseState() {
        return this.parseState;
    }

    public void setParseState(ScanResult value) {
        this.parseState = value;
    }

    @Override
    public void reset() {
        this.numberStack = new GenericList<>();
        this.parseState = new ScanResult();
        this.byteStack = new GenericList<>();
        super.reset();
    }

    @Override
    protected byte[] parse(int startLength, int[] endLength) {
        byte[] result = super.parse(startLength, endLength);
        if (result == null) {
            return null;
        } else {
            // Type 3 marks an entry whose returned bytes begin with "|" or "NP" followed by CR or
            // LF; anything else, including "put", gets type 2.
            if (!ByteStrings.startsWith(result, Encoding.getAscii().getBytes("|\r")) && !ByteStrings.startsWith(result, Encoding.getAscii().getBytes("|\n")) && !ByteStrings.startsWith(result, Encoding.getAscii().getBytes("NP\r")) && !ByteStrings.startsWith(result, Encoding.getAscii().getBytes("NP\n"))) {
                this.parseState.setType(2);
            } else {
                this.parseState.setType(3);
            }

            return result;
        }
    }

    @Override
    protected void countByte(int i) {
        // Each counted byte is recorded on the byte stack before the base class counts it.
        this.byteStack.add(this.data[i]);
        super.countByte(i);
    }

    @Override
    public void consume(Object node) {
        NumberNode numberNode = CastHelper.safeCast(node, NumberNode.class);
        if (numberNode != null) {
            // A number becomes the index only while the index is still Integer.MIN_VALUE. Every
            // number is pushed onto the value stack.
            if (this.parseState.getStart() == Integer.MIN_VALUE) {
                this.parseState.setStart((int) numberNode.getValue());
            }

            this.getValues().add(numberNode.getValue());
        } else {
            // Decoded subroutine bytes or a name's ASCII bytes become the entry's bytes; whichever
            // child reports last overwrites the earlier value.
            Type1SubrEncoder encoderNode = CastHelper.safeCast(node, Type1SubrEncoder.class);
            if (encoderNode != null) {
                this.parseState.setBytes(encoderNode.getDecodedBytes());
            } else {
                NameNode nameNode = CastHelper.safeCast(node, NameNode.class);
                if (nameNode != null) {
                    this.parseState.setBytes(Encoding.getAscii().getBytes(nameNode.getName()));
                }
            }
        }

        super.consume(node);
    }
}
