/*
 * Decodes CFF Top DICT operators into a CffDictFieldFlags target: readOperator maps each operator
 * name to a read method, which pops its operands through readInt or the real reader and stores the
 * result on the target. When built with recording on, the operators that hold offsets (charset,
 * Encoding, CharStrings, Private, FDArray, FDSelect) are re-encoded into buffer with an offset
 * from getOffsets() added, followed by their operator bytes, and setEnabled(true) is called. A
 * FontPropertyHandler whose target is this parser clears that flag before each token and copies
 * the token's raw bytes into getFontSettings() only while it stays clear.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.StringSwitchMap;

class CffTopDictParser
    extends DictOperatorBase
    implements TextRenderingSettings {
  /**
   * Output of the recording mode; getFontSettings hands it out, and a handler whose target is this
   * parser appends raw token bytes to it as well.
   */
  private ByteStream buffer;

  private GenericList<Integer> stack;
  /**
   * Backs isEnabled and setEnabled; true means the current operator has already been written to
   * buffer by one of the recording reads.
   */
  private boolean complete;
  /**
   * Fixed at construction; when false the offset operators only update target and this class
   * writes nothing to buffer.
   */
  private boolean recording;
  private CffDictFieldFlags target;
  /**
   * Header offsets added to each recorded offset; null until setOffsets is called, so a recording
   * read before that throws NullPointerException at getOffsets().
   */
  private CffHeaderOffsets offsets;
  /**
   * A name's position here is its case number in readOperator, so a new key goes at the end with a
   * matching case, and reordering would send operators to the wrong read method.
   */
  private static final StringSwitchMap TOP_DICT_KEYS = new StringSwitchMap(
      "version", "Notice", "FullName", "FamilyName", "Weight", "FontBBox", "UniqueID",
      "XUID", "charset", "Encoding", "CharStrings", "Private", "Copyright", "isFixedPitch",
      "ItalicAngle", "UnderlinePosition", "UnderlineThickness", "PaintType", "CharstringType",
      "FontMatrix", "StrokeWidth", "SyntheticBase", "PostScript", "BaseFontName", "BaseFontBlend", "ROS",
      "CIDFontVersion", "CIDFontRevision", "CIDFontType", "CIDCount", "UIDBase", "FDArray", "FDSelect", "FontName");

  public CffTopDictParser(PropertyHandlerBase fontContext, CffDictFieldFlags target, boolean recording) {
    super(fontContext);
    this.target = target;
    buffer = new ByteStream();
    stack = new GenericList<Integer>();
    this.recording = recording;
    init();
  }

  private void init() {

  }

  @Override
  public void readOperator(String key, SourceCursor cursor) {
    // Each case calls the read method for the name at that index of TOP_DICT_KEYS.
    switch (TOP_DICT_KEYS.indexOf(key)) {
      case 0:
        readVersion();
        break;
      case 1:
        readNotice();
        break;
      case 2:
        readFullName();
        break;
      case 3:
        readFamilyName();
        break;
      case 4:
        readWeight();
        break;
      case 5:
        readFontBBox();
        break;
      case 6:
        readUniqueId();
        break;
      case 7:
        readXuid();
        break;
      case 8:
        readCharset();
        break;
      case 9:
        readEncoding();
        break;
      case 10:
        readCharStrings();
        break;
      case 11:
        readPrivate();
        break;
      case 12:
        readCopyright();
        break;
      case 13:
        readIsFixedPitch();
        break;
      case 14:
        readItalicAngle();
        break;
      case 15:
        readUnderlinePosition();
        break;
      case 16:
        readUnderlineThickness();
        break;
      case 17:
        readPaintType();
        break;
      case 18:
        readCharstringType();
        break;
      case 19:
        readFontMatrix();
        break;
      case 20:
        readStrokeWidth();
        break;
      case 21:
        readSyntheticBase();
        break;
      case 22:
        readPostScript();
        break;
      case 23:
        readBaseFontName();
        break;
      case 24:
        readBaseFontBlend();
        break;
      case 25:
        readRos();
        break;
      case 26:
        readCidFontVersion();
        break;
      case 27:
        readCidFontRevision();
        break;
      case 28:
        readCidFontType();
        break;
      case 29:
        readCidCount();
        break;
      case 30:
        readUidBase();
        break;
      case 31:
        readFdArray();
        break;
      case 32:
        readFdSelect();
        break;
      case 33:
        readFontName();
        break;
    }
  }

  // TopDict ops.

  public void readVersion() {
    // Like the other single-value reads, this takes one integer operand and stores it unchanged on
    // the target.
    target.setVersion(readInt());
  }

  public void readNotice() {
    target.setNotice(readInt());
  }

  public void readFullName() {
    target.setFullName(readInt());
  }

  public void readFamilyName() {
    target.setFamilyName(readInt());
  }

  public void readWeight() {
    target.setWeight(readInt());
  }

  public void readFontBBox() {
    // operands are popped in reverse order
    double y2 = getRealReader().nextDouble();
    double x2 = getRealReader().nextDouble();
    double y1 = getRealReader().nextDouble();
    double x1 = getRealReader().nextDouble();
    // The four pops restore source order, e.g. operands 0 -200 1000 900 give the box from (0,-200)
    // to (1000,900).
    target.setFontBBox(new FontBBox(x1, y1, x2, y2));
  }

  public void readUniqueId() {
    target.setUniqueId(readInt());
  }

  public void readXuid() {
    target.setXuid(readIntArray());
  }

  public void readCharset() {
    // readInt yields an int, so the long holds the same value and the (int) cast below is exact.
    long offset = readInt();
    target.setCharset(offset);

    // Re-emits the offset shifted by charStringsOffset, then the one-byte CFF charset operator 15;
    // e.g. offset 500 with charStringsOffset 20 writes encodeInt(520) and then 15.
    if (recording) {
      byte[] bytes = FontPropertyValue.encodeInt((int) offset + getOffsets().charStringsOffset);
      buffer.write(bytes, 0, bytes.length);
      buffer.writeByte((byte) 15);
      // Marks the operator as written so the handler does not also copy its raw bytes into buffer.
      setEnabled(true);
    }
  }

  public void readEncoding() {
    long offset = readInt();
    target.setEncoding(offset);

    // Same pattern as readCharset, with globalSubrOffset and operator byte 16.
    if (recording) {
      byte[] bytes = FontPropertyValue.encodeInt((int) offset + getOffsets().globalSubrOffset);
      buffer.write(bytes, 0, bytes.length);
      buffer.writeByte((byte) 16);
      setEnabled(true);
    }
  }

  public void readCharStrings() {
    long offset = readInt();
    target.setCharStrings(offset);

    // Same pattern, with encodingOffset and operator byte 17.
    if (recording) {
      byte[] bytes = FontPropertyValue.encodeInt((int) offset + getOffsets().encodingOffset);
      buffer.write(bytes, 0, bytes.length);
      buffer.writeByte((byte) 17);
      setEnabled(true);
    }
  }

  public void readPrivate() {
    // Two pops, last operand first, so the offset is taken before the size.
    long offset = readInt();
    long size = readInt();

    target.setPrivateSize(size);
    // The mask reads the offset as unsigned 32-bit, e.g. an int of -16 is stored as 4294967280.
    target.setPrivateOffset(offset & 0xFFFFFFFFL);

    if (recording) {
      // The offset is moved by fdArrayOffset and followed by operator byte 18.
      byte[] bytes = FontPropertyValue.encodeInt((int) offset + getOffsets().fdArrayOffset);
      buffer.write(bytes, 0, bytes.length);
      buffer.writeByte((byte) 18);
      setEnabled(true);
    }
  }

  public void readCopyright() {
    target.setCopyright(readInt());
  }

  public void readIsFixedPitch() {
    double dbl = getRealReader().nextDouble();
    target.setFixedPitch(com.aspose.font.internal.system.Convert.toBoolean(Double.valueOf(dbl)));
  }

  public void readItalicAngle() {
    target.setItalicAngle((long) readInt());
  }

  public void readUnderlinePosition() {
    target.setUnderlinePosition((long) readInt());
  }

  public void readUnderlineThickness() {
    target.setUnderlineThickness((long) readInt());
  }

  public void readPaintType() {
    target.setPaintType(readInt());
  }

  public void readCharstringType() {
    target.setCharstringType(readInt());
  }

  public void readFontMatrix() {
    // Six reals are popped last first, so dbl6 is read first; the array puts them back in operand
    // order, e.g. 0.001 0 0 0.001 0 0 becomes {0.001, 0, 0, 0.001, 0, 0}.
    double dbl6 = getRealReader().nextDouble();
    double dbl5 = getRealReader().nextDouble();
    double dbl4 = getRealReader().nextDouble();
    double dbl3 = getRealReader().nextDouble();
    double dbl2 = getRealReader().nextDouble();
    double dbl1 = getRealReader().nextDouble();
    target.setFontMatrix(new TransformationMatrix(new double[]{dbl1, dbl2, dbl3, dbl4, dbl5, dbl6}));
  }

  public void readStrokeWidth() {
    target.setStrokeWidth(readInt());
  }

  public void readSyntheticBase() {
    target.setSyntheticBase(readInt());
  }

  public void readPostScript() {
    target.setPostScript(readInt());
  }

  public void readBaseFontName() {
    target.setBaseFontName(readInt());
  }

  public void readBaseFontBlend() {

  }

  public void readRos() {
    int supplement = readInt();
    int ordering = readInt();
    int registry = readInt();

    // readInt takes the last operand first, so the operands come as supplement, ordering and
    // registry.
    target.setRosSupplement(supplement);
    target.setRosOrdering(ordering);
    target.setRosRegistry(registry);

    // Any ROS operator marks the target as a CID-keyed font, whatever its three values are.
    target.setCidFont(true);
  }

  public void readCidFontVersion() {
    target.setCidFontVersion(readInt());
  }

  public void readCidFontRevision() {
    target.setCidFontRevision(readInt());
  }

  public void readCidFontType() {
    target.setCidFontType(readInt());
  }

  public void readCidCount() {
    target.setCidCount(readInt());
  }

  public void readUidBase() {
    target.setUidBase(readInt());
  }

  public void readFdArray() {
    int offset = readInt();
    target.setFdArray(offset);

    if (recording) {
      // FDArray uses privateOffset and the two-byte escape form 12 36.
      byte[] bytes = FontPropertyValue.encodeInt(offset + getOffsets().privateOffset);
      buffer.write(bytes, 0, bytes.length);
      buffer.writeByte((byte) 12);
      buffer.writeByte((byte) 36);
      setEnabled(true);
    }
  }

  public void readFdSelect() {
    int offset = readInt();
    target.setFdSelect(offset);

    if (recording) {
      // FDSelect uses charsetOffset and the escape form 12 37.
      byte[] bytes = FontPropertyValue.encodeInt(offset + getOffsets().charsetOffset);
      buffer.write(bytes, 0, bytes.length);
      buffer.writeByte((byte) 12);
      buffer.writeByte((byte) 37);
      setEnabled(true);
    }
  }

  public void readFontName() {
    target.setFontName(readInt());
  }

  @Override
  public ByteStream getFontSettings() {
    return buffer;
  }

  @Override
  public GenericList<Integer> getFontNames() {
    return stack;
  }

  @Override
  public boolean isEnabled() {
    // Read by FontPropertyHandler after each token; true stops it copying that token's bytes.
    return complete;
  }

  @Override
  public void setEnabled(boolean value) {
    complete = value;
  }

  public CffHeaderOffsets getOffsets() {
    return offsets;
  }

  public void setOffsets(CffHeaderOffsets offsets) {
    this.offsets = offsets;
  }
}
